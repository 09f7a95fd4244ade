/*
 * Carries the slider's two navigation arguments between a Bundle or SavedStateHandle and a typed
 * object. toBundle and toSavedStateHandle write the keys "adItems" and "startIndex", and
 * fromBundle and fromSavedStateHandle read those same keys back, so a key renamed on one side must
 * be renamed on the other.
 */
package com.mimeza.fromm.fan.ui.chat.imageslider

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * chat_image_slider_fragment's arguments as Safe Args generates them: the older chat room's
 * pictures (their urls, in the room's order) and the one tapped, shown first.
 */
data class ChatImageSliderFragmentArgs(
    val adItems: Array<String>,
    val startIndex: Int,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putStringArray("adItems", adItems)
        putInt("startIndex", startIndex)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("adItems", adItems)
        set("startIndex", startIndex)
    }

    /**
     * Compares the url array by content, because arrays otherwise compare by identity and two args
     * built from equal url lists would not be equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ChatImageSliderFragmentArgs && adItems.contentEquals(other.adItems) && startIndex == other.startIndex

    /**
     * Kept in step with equals: for an array whose content hash is h and a startIndex of 2, this
     * gives 31 * h + 2.
     */
    override fun hashCode(): Int = 31 * adItems.contentHashCode() + startIndex

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatImageSliderFragmentArgs {
            bundle.classLoader = ChatImageSliderFragmentArgs::class.java.classLoader
            val adItems = requireNotNull(bundle.getStringArray("adItems")) { "Required argument \"adItems\" is missing and does not have an android:defaultValue" }
            // Checked by key because getInt returns 0 for a missing key, which would open the
            // first picture without any error.
            require(bundle.containsKey("startIndex")) { "Required argument \"startIndex\" is missing and does not have an android:defaultValue" }
            return ChatImageSliderFragmentArgs(adItems, bundle.getInt("startIndex"))
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatImageSliderFragmentArgs {
            val adItems = requireNotNull(savedStateHandle.get<Array<String>>("adItems")) { "Required argument \"adItems\" is missing" }
            val startIndex = requireNotNull(savedStateHandle.get<Int>("startIndex")) { "Required argument \"startIndex\" is missing" }
            return ChatImageSliderFragmentArgs(adItems, startIndex)
        }
    }
}
