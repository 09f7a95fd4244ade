/*
 * Navigation effect that carries a gender back; its toString reads as ToBack(gender=...).
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender

import com.mimeza.fromm.fan.model.Profile as FanProfile

data class BackEffect(val gender: FanProfile.Gender) : EditGenderEffect.Navigation {
    override fun toString(): String = "ToBack(gender=$gender)"
}
