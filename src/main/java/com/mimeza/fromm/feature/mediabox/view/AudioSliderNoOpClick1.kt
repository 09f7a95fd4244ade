/*
 * A stateless shared callback that does nothing when it is called.
 */
package com.mimeza.fromm.feature.mediabox.view

private object AudioSliderNoOpClick1 : Function0<Unit> {
    override fun invoke() {}
}
