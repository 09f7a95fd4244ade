package model

/** The picture the media detail screen shows: its address, whether it may be saved, and whether a background sits behind it. */
data class MediaDetailRequest(val url: String, val downloadable: Boolean, val background: Boolean) : MediaDetailParam
