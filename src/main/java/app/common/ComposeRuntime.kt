package app.common

/** String helpers the Java data classes use for their text forms. */
object ComposeRuntime {
    /** A builder holding the given parts in order, for HashCombiner.finish to close. */
    @JvmStatic
    fun builder(vararg parts: String): StringBuilder = StringBuilder().apply { parts.forEach(::append) }
}
