package app.media

/**
 * The original URLs of several images sent in one upload, in the order the server returned them.
 */
data class UploadedImages(val originalUrls: List<String>) : ImageUploadOutcome()
