/*
 * Moves the video screen's three required arguments (videoUrl, thumbnailUrl, duration) into and
 * out of a Bundle or a SavedStateHandle under the same keys. Each writer puts every key its reader
 * requires, so toBundle/fromBundle and toSavedStateHandle/fromSavedStateHandle round-trip. A
 * missing argument makes either reader throw IllegalArgumentException with a message naming it.
 */
package com.mimeza.fromm.fan.ui.chat.video

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * chat_video_fragment's arguments as Safe Args generates them: the video, its still and its
 * length (ms), given by the older chat room's video row.
 */
data class ChatVideoFragmentArgs(
    val videoUrl: String,
    val thumbnailUrl: String,
    val duration: Long,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("videoUrl", videoUrl)
        putString("thumbnailUrl", thumbnailUrl)
        putLong("duration", duration)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("videoUrl", videoUrl)
        set("thumbnailUrl", thumbnailUrl)
        set("duration", duration)
    }

    companion object {
        /**
         * JvmStatic lets Java callers write ChatVideoFragmentArgs.fromBundle(bundle) without going
         * through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatVideoFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ChatVideoFragmentArgs::class.java.classLoader
            // getString gives null for an absent key, and requireNotNull turns that into
            // IllegalArgumentException carrying the message.
            val videoUrl = requireNotNull(bundle.getString("videoUrl")) { "Required argument \"videoUrl\" is missing and does not have an android:defaultValue" }
            val thumbnailUrl = requireNotNull(bundle.getString("thumbnailUrl")) { "Required argument \"thumbnailUrl\" is missing and does not have an android:defaultValue" }
            // getLong returns 0 for an absent key, so presence is checked first; a duration of 0
            // that was actually put still passes.
            require(bundle.containsKey("duration")) { "Required argument \"duration\" is missing and does not have an android:defaultValue" }
            return ChatVideoFragmentArgs(videoUrl, thumbnailUrl, bundle.getLong("duration"))
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatVideoFragmentArgs {
            val videoUrl = requireNotNull(savedStateHandle.get<String>("videoUrl")) { "Required argument \"videoUrl\" is missing" }
            val thumbnailUrl = requireNotNull(savedStateHandle.get<String>("thumbnailUrl")) { "Required argument \"thumbnailUrl\" is missing" }
            // Unlike the Bundle path, an absent value reads as null here, so requireNotNull alone
            // catches it.
            val duration = requireNotNull(savedStateHandle.get<Long>("duration")) { "Required argument \"duration\" is missing" }
            return ChatVideoFragmentArgs(videoUrl, thumbnailUrl, duration)
        }
    }
}
