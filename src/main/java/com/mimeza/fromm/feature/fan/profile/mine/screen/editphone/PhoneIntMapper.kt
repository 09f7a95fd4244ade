/*
 * Same conversion as IntValueMapper: casts to Number and truncates to Int, throwing on null or
 * non-Number input.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

internal object PhoneIntMapper : (Any?) -> Int {
    override fun invoke(value: Any?): Int = (value as Number).toInt()
}
