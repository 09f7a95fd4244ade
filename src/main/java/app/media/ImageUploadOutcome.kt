package app.media

/**
 * What an upload gave back: the URL (or URLs) the server holds the uploaded media under.
 */
sealed class ImageUploadOutcome
