package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import kotlin.jvm.internal.FunctionReferenceImpl

// Adapts the plain navigation callback to the suspend block expected by the effect collector.
internal class EditBirthdayNavigationRef(
    p1: Int,
    obj: Any?,
    type: Class<out Any?>,
    name: String?,
    sig: String?,
    p5: Int,
) : FunctionReferenceImpl(p1, obj, type, name, sig, p5), suspend (EditBirthdayEffect.Navigation) -> Unit {
    /**
     * The receiver must be the navigation lambda, or this cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: EditBirthdayEffect.Navigation) =
        (receiver as (EditBirthdayEffect.Navigation) -> Unit)(p1)
}
