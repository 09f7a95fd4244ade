/*
 * A LaunchDismissIntent naming an image URL and whether it is a background, with hand-written
 * value equality in place of a data class.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

class ToImageDetail(
    val imageUrl: String,
    val isBackground: Boolean
) : LaunchDismissIntent {
    val downloadable = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToImageDetail) return false
        return imageUrl == other.imageUrl && isBackground == other.isBackground
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        // Because downloadable is always false, hashing it keeps equal objects' hashes equal even
        // though equals skips it.
        result = 31 * result + downloadable.hashCode()
        result = 31 * result + isBackground.hashCode()
        return result
    }

    override fun toString(): String =
        "ToImageDetail(imageUrl=$imageUrl, downloadable=$downloadable, isBackground=$isBackground)"
}
