/*
 * Nests under VideoHelper an exception type that carries a caller-supplied message.
 */
package com.mimeza.fromm.core.android.utils.media

class VideoHelper {
    class VideoCompressException(message: String): Exception(message)
}
