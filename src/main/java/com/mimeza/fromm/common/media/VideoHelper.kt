/*
 * Holds only a nested exception type for video compression failures.
 */
package com.mimeza.fromm.common.media

class VideoHelper {

    class VideoCompressException(message: String) : Exception(message)

}
