/*
 * A single two-argument function whose kind picks the work: kind 0 calls SelectionIndicator with
 * the stored value, kind 1 searches text for the first of several delimiters, and any other kind
 * calls BackHandlerEffect with the stored function. The flag is passed on to those composables,
 * but in kind 1 it switches on case-insensitive matching.
 */
package app.ui.compose

import androidx.compose.runtime.j
import androidx.compose.ui.s_2
import composables.SelectionIndicator
import handlers.BackHandlerEffect

class DelimitedRangeFinder : (Any?, Any?) -> Any? {
    private var kind: Int = 0
    private var flag: Boolean = false
    private var value: Any? = null

    /**
     * Builds the delimiter search (kind 1), with flag used as the ignore-case switch.
     */
    constructor(value: List<String>, flag: Boolean) {

        this.kind = 1

        this.value = value

        this.flag = flag

    }

    /**
     * Builds one of the composable kinds chosen by i2, with z stored as the flag and o as the
     * stored value.
     */
    constructor(
        z: Boolean,
        o: Any?,
        i: Int,
        i2: Int,
    ) {

        this.kind = i2

        this.flag = z

        this.value = o

    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (kind) {
            0 -> {

                val c = this.value as s_2

                val composer = p1 as j

                val dirty = androidx.compose.runtime.b_2.D(1)

                SelectionIndicator(
                    flag,
                    c,
                    composer,
                    dirty,
                )

                return Unit

            }

            1 -> {

                @Suppress("UNCHECKED_CAST")
                val values = value as List<String>

                val source = p1 as CharSequence

                val startIndex = p2 as Int

                val opening = when {

                    // A case-sensitive search for one delimiter calls indexOf directly, and
                    // ignore-case or several delimiters fall back to the position scan.
                    !flag && values.size == 1 -> {

                        val delimiter = values.single()
                        val index = source.indexOf(
                            string = delimiter,
                            startIndex = startIndex,
                            ignoreCase = false,
                        )
                        if (index >= 0) Pair(index, delimiter) else null

                    }

                    else -> findDelimiter(source, values, startIndex, flag)

                }

                // Returns the start index and the delimiter length, or null when nothing matches:
                // "key=value" with ["="] from 0 gives (3, 1).
                return opening?.let { (index, delim) ->

                    Pair(
                        index, delim.length
                    )

                }

            }


            else -> {

                val c = this.value as Function2<*, *, *>

                val composer = p1 as j

                val dirty = androidx.compose.runtime.b_2.D(1)

                BackHandlerEffect(
                    flag,
                    c,
                    composer,
                    dirty,
                )

                return Unit
            }
        }
    }

    private fun findDelimiter(
        source: CharSequence,
        values: List<String>,
        startIndex: Int,
        ignoreCase: Boolean,
    ): Pair<Int, String>? {

        // Tries every position from startIndex (a negative value is clamped to 0) through
        // source.length, and at each position tries the delimiters in list order. The earliest
        // position therefore wins, and a tie goes to the earlier list entry: "a,b;c" with [";",
        // ","] gives (1, ",").
        for (i in startIndex.coerceAtLeast(0)..source.length) {

            for (delimiter in values) {

                if (source.regionMatches(
                        thisOffset = i,
                        other = delimiter,
                        otherOffset = 0,
                        length = delimiter.length,
                        ignoreCase = ignoreCase
                    )
                ) {

                    return Pair(i, delimiter)

                }
            }
        }

        return null

    }

}
