/*
 * A single shared function object taking no arguments whose invoke does nothing.
 */
package com.mimeza.fromm.feature.mediabox.view

internal object AudioBoxItemViewLambda1 : Function0<Unit> {
  override fun invoke() {

  }
}
