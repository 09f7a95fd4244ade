package com.mimeza.fromm.core.model.exceptions

/** An emoticon's image or thumbnail could not be fetched. */
sealed class DownloadEmoticonException : Exception() {
    data object ImageDownloadFailed : DownloadEmoticonException()
    data object ThumbnailDownloadFailed : DownloadEmoticonException()
}
