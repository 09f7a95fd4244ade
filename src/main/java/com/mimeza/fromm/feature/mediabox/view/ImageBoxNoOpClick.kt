/*
 * A stateless shared callback that does nothing when it is called.
 */
package com.mimeza.fromm.feature.mediabox.view

private object ImageBoxNoOpClick : Function0<Unit> {
    override fun invoke() {}
}
