package encoding

import java.util.UUID

/** A new random UUID string on every call. */
fun randomUuid(): String = UUID.randomUUID().toString()
