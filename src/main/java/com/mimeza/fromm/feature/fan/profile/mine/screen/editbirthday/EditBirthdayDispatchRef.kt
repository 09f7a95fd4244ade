/*
 * Bound function reference that casts its receiver to EditBirthdayViewModel and forwards each
 * action to dispatch; a receiver of another type fails the cast.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import kotlin.jvm.internal.FunctionReferenceImpl

private class EditBirthdayDispatchRef(
    p1: Int,
    private val p2: Any?,
    type: Class<out Any?>,
    name: String?,
    sig: String?,
    p5: Int,
) : FunctionReferenceImpl(p1, p2, type, name, sig, p5),(EditBirthdayAction) -> Unit {
    override fun invoke(p1: EditBirthdayAction) = (p2 as EditBirthdayViewModel).dispatch(p1)
}
