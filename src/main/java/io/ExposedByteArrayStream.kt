/*
 * Exposes the stream's internal buffer array directly, including capacity beyond the bytes
 * written.
 */
package io

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray {
        return this.buf
    }
}
