package com.mimeza.fromm.feature.mediabox.view

/**
 * Function with empty content body used as a default for callback
 * hooks within the ImageSliderItem component.
 */
internal object ImageSliderItemNoOp : Function1<Boolean, Unit> {
    /**
     * Ignores the loading flag; a single shared instance serves every call site that passes no
     * handler.
     */
    override fun invoke(p1: Boolean) {}
}
