/*
 * Draws a single fixed layout inside a scope, as a function object that fits a content slot taking
 * scope, composer and change flags. Both branches of invoke run the same steps, so the two shared
 * instances give the same output and differ only in their variant value.
 */
package app.chat.dispatch

import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.p_2

// Content passed to BaseChatTopBar; both variants emit the same layout.
class ChatTopBar(val variant: Int) : (T_2, j, Int) -> Unit {

    /**
     * Two prebuilt instances, one per variant, exposed as static fields to Java callers.
     */
    companion object {
        @JvmField
        val content1 = ChatTopBar(0)

        @JvmField
        val content2 = ChatTopBar(1)
    }

    override fun invoke(scope: T_2, composer: j, changed: Int) {
        when (variant) {
            0 -> {
                var changed = changed
                // If neither bit 2 nor bit 4 is set, bit 4 or bit 2 is filled in from the
                // composer's check on scope. For example, changed 16 becomes 20 or 18.
                if ((changed and 6) == 0) {
                    changed =
                        changed or (if ((composer as n_2).g(scope)) 4 else 2)
                }
                // Mask 19 keeps bits 1, 2 and 16. The result is 18 only when bits 2 and 16 are set
                // and bit 1 is clear, so 18 may skip drawing while 20 always draws.
                if ((changed and 19) == 18 && (composer as n_2).y()) {
                    composer.O()
                } else {
                    b_2.e(composer, T_2.b(scope, p_2.b))
                }
            }

            else -> {
                var changed = changed
                if ((changed and 6) == 0) {
                    changed =
                        changed or (if ((composer as n_2).g(scope)) 4 else 2)
                }
                if ((changed and 19) == 18 && (composer as n_2).y()) {
                    composer.O()
                } else {
                    b_2.e(composer, T_2.b(scope, p_2.b))
                }
            }
        }
    }
}
