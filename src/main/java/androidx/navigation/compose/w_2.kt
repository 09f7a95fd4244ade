/*
 * Reads the current value of state holder b and derives a result chosen by a. Variant 0 keeps only
 * back stack entries whose destination's a_3 is "composable", 1 counts reply items, and any other
 * value returns the stored Boolean.
 */
package androidx.navigation.compose

import androidx.compose.runtime.N0_2
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import h2.NavBackStackEntry

class w_2(val b: N0_2, val a: Int) : () -> Any? {
    override fun invoke(): Any? {
        fun composableEntries(s: N0_2): Any? {
            val destinations = s.value as List<*>
            val dest = ArrayList<Any?>()
            for (element_ in destinations) {
                // A new list is built on each call and keeps the original order; for example,
                // entries [composable, other, composable] give a two-element list.
                if ((element_ as NavBackStackEntry).b.a_3 == "composable") {
                    dest.add(element_)
                }
            }
            return dest
        }

        fun replyCount(s: N0_2): Any? {
            val composeState = s
            val destinations = (composeState.value as ArtiReplyState).items.size
            return destinations
        }

        fun currentFlag(s: N0_2): Any? {
            val composeState = s
            val value = composeState.value as Boolean
            return value
        }

        return when (a) {
            0 -> composableEntries(b)
            1 -> replyCount(b)
            else -> currentFlag(b)
        }
    }
}
