/*
 * Declares a suspending upload of one ComposeHelpers value to the FROMM or CHANNEL target, with a
 * ProgressListener, yielding an ImageUploadOutcome.
 */
package com.mimeza.fromm.domain.media.repositories

import app.compose.util.ComposeHelpers
import app.media.ImageUploadOutcome
import upload.ProgressListener

interface UploadRepository {
    enum class UploadTarget { FROMM, CHANNEL }

    suspend fun upload(target: UploadTarget, media: ComposeHelpers, progressListener: ProgressListener): ImageUploadOutcome
}
