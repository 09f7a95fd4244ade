/*
 * An action carrying a selected image path, which runAction hands to applyBackgroundImage. It
 * compares, hashes and prints by that path alone.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

internal class OnImageSelectedAction(
    val imagePath: String,
) : ChatBackgroundAction {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnImageSelectedAction) return false
        if (imagePath != other.imagePath) return false
        return true
    }

    override fun hashCode(): Int {
        return imagePath.hashCode()
    }

    override fun toString(): String {
        return "OnImageSelected(imagePath=$imagePath)"
    }
}
