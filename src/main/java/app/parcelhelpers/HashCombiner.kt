package app.parcelhelpers

import androidx.compose.runtime.Composer

/** Small shared helpers: folding field hashes, building strings, and setting a layout node's composite key hash. */
object HashCombiner {
    /** Folds a float field into a running hash: (hash(value) + result) * multiplier. */
    @JvmStatic
    fun combine(value: Float, result: Int, multiplier: Int): Int = (value.hashCode() + result) * multiplier

    /** Folds a boolean field into a running hash: (result + hash(value)) * multiplier. */
    @JvmStatic
    fun combine(result: Int, value: Boolean, multiplier: Int): Int = (result + value.hashCode()) * multiplier

    /** Appends the last value and the closing text, and returns the whole string. */
    @JvmStatic
    fun finish(builder: StringBuilder, last: String, end: String): String {
        builder.append(last)
        builder.append(end)
        return builder.toString()
    }

    /** The text, built in a StringBuilder of the given capacity. */
    @JvmStatic
    fun sizedString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    /** Remembers the composite key hash and applies it to the current node. */
    @JvmStatic
    fun <T> setCompositeKeyHash(hash: Int, composer: Composer, key: Int, block: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(key, block)
    }
}
