/*
 * Draws one lazy-list item by index, with p2 as the index, p3 as the composer and p4 as the change
 * flags. Kind 0 renders a DatedEntry as a DisclaimerMessage whose click action is cached in the
 * composer, and any other kind renders an Emoticon as an EmoticonPackItem wired to onClick.
 */
package app.ui.compose

import actions.ClickAction
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import app.chat.model.Emoticon
import com.mimeza.fromm.feature.chat.component.emoticon.select.component.EmoticonPackItem
import composables.DisclaimerMessage
import entries.DatedEntry
import kd.p_2

class LazyItemRenderer(
    private val kind: Int,
    private val items: List<*>,
    private val onClick: (Any?) -> Any?,
) : p_2 {
    override fun c(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (kind) {
            0 -> {

                val index = (p2 as Number).toInt()

                val composer = p3 as j

                val changed = (p4 as Number).toInt()

                // When bits 0x30 of changed are clear, sets 32 if composer.e(index) is true and 16
                // otherwise. The skip test below needs the dirty bits under 0x91 to equal 144, so
                // changed 0 gives dirty 16 or 32 and always renders.
                val dirty = if ((changed and 0x30) == 0) {
                    changed or (if ((composer as n_2).e(index)) 32 else 16)
                } else {
                    changed
                }

                if ((dirty and 0x91) == 144 && (composer as n_2).y()) {
                    composer.O()
                } else {
                    val entry = items[index] as DatedEntry

                    val composerImpl = composer as n_2
                    composerImpl.U(642415202)
                    val click = onClick
                    // The ClickAction is rebuilt and stored with f0 only when g(click) or i(entry)
                    // is true or the slot holds the sentinel i.a. Otherwise the action cached on
                    // the previous pass is reused.
                    val invalid = composerImpl.g(click) or composerImpl.i(entry)
                    var action = composerImpl.I()
                    if (invalid || action == androidx.compose.runtime.i.a) {
                        action = ClickAction(5, click, entry)
                        composerImpl.f0(action)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onEntryClick = action as () -> Any?
                    composerImpl.p(false)

                    DisclaimerMessage(entry, null, onEntryClick, composerImpl, 0)
                }

                return Unit

            }

            else -> {

                val index = (p2 as Number).toInt()

                val composer = p3 as j

                val changed = (p4 as Number).toInt()

                val dirty = if ((changed and 0x30) == 0) {
                    changed or (if ((composer as n_2).e(index)) 32 else 16)
                } else {
                    changed
                }

                if ((dirty and 0x91) == 144 && (composer as n_2).y()) {
                    composer.O()
                } else {
                    EmoticonPackItem(
                        items[index] as Emoticon,
                        onClick,
                        null,
                        composer,
                        0
                    )
                }

                return Unit
            }
        }
    }
}
