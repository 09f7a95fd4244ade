package com.mimeza.fromm.feature.inappweb

import android.webkit.ValueCallback
import org.json.JSONObject

/**
 * Receives the page's answer to getVideoDimension (a JSON object with width and height) and tells
 * [onLandscape] whether the video is wider than high. An answer that is not such an object is
 * dropped.
 */
class VideoDimensionCallback(private val onLandscape: (Boolean) -> Unit) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val dimension = runCatching { JSONObject(value ?: return) }.getOrNull() ?: return
        if (!dimension.has("width") || !dimension.has("height")) return
        onLandscape(dimension.getDouble("width") > dimension.getDouble("height"))
    }
}
