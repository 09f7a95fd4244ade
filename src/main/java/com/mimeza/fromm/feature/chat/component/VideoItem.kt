/*
 * A chat attachment holding a video Uri; equality and hash depend only on uri, so two items with
 * equal Uris count as the same attachment.
 */
package com.mimeza.fromm.feature.chat.component

import android.net.Uri

class VideoItem(val uri: Uri) : ChatAttachment() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoItem) return false
        if (uri != other.uri) return false
        return true
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }

    override fun toString(): String {
        return "Video(uri=$uri)"
    }
}
