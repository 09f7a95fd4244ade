/*
 * Bundles header, optional leb128 and data byte arrays; equality compares array references.
 */
package media.obu

data class Obu(
    val header: ByteArray,
    val leb128: ByteArray?,
    val data: ByteArray,
)
