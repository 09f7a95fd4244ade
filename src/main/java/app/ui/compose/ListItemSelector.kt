/*
 * A lambda over a list whose kind decides what it returns for an index: kinds 0 to 2 return an id
 * from the item for use as a lazy-list key, and kind 3 returns the item itself. Kind 4 takes a
 * grid scope and hands it the whole list, and any other kind returns a chat message's display
 * text.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.grid.s_2
import app.chat.model.ChatMessage3
import app.chat.model.Emoticon
import chat.EmoticonItem
import com.mimeza.fromm.feature.ticket.component.`BFFOnlyViewKt$BFFOnlyView$lambda$4$lambda$3$lambda$2$lambda$1$$inlined$items$default$1`
import com.mimeza.fromm.feature.ticket.component.`BFFOnlyViewKt$BFFOnlyView$lambda$4$lambda$3$lambda$2$lambda$1$$inlined$items$default$4`
import com.mimeza.fromm.feature.ticket.component.`BFFOnlyViewKt$BFFOnlyView$lambda$4$lambda$3$lambda$2$lambda$1$$inlined$items$default$5`
import entries.DatedEntry

class ListItemSelector(
    private val kind: Int,
    private val items: List<*>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {

                return (items[(p1 as Int)] as DatedEntry).entry.id

            }

            1 -> {

                return (items[(p1 as Int)] as EmoticonItem).id
            }

            2 -> {
                val index = p1 as Int

                // Uses the emoticon's pack id as the key, so emoticons from one pack map to the
                // same value.
                return (items[index] as Emoticon).pack.id
            }

            3 -> {
                return items[(p1 as Int)]
            }

            4 -> {
                val scope = p1 as s_2

                val contentType =
                    `BFFOnlyViewKt$BFFOnlyView$lambda$4$lambda$3$lambda$2$lambda$1$$inlined$items$default$1`.INSTANCE
                val list = items
                val size = list.size
                // The grid scope's r() gets the item count, no key, a content-type lambda built
                // from the list, and a body wrapped by a_2 with its group key.
                val itemContentType =
                    `BFFOnlyViewKt$BFFOnlyView$lambda$4$lambda$3$lambda$2$lambda$1$$inlined$items$default$4`(
                        list,
                        contentType
                    )
                val itemBody =
                    `BFFOnlyViewKt$BFFOnlyView$lambda$4$lambda$3$lambda$2$lambda$1$$inlined$items$default$5`(list)
                val itemContent = androidx.compose.runtime.internal.a_2(itemBody, true, 699646206)

                (scope as androidx.compose.foundation.lazy.grid.i).r(size, null, itemContentType, itemContent)
                return Unit
            }


            else -> {

                // An index outside the list gives null from getOrNull, and a null message or a
                // null display text gives an empty string.
                return (items.getOrNull(p1 as Int) as ChatMessage3?)?.displayText() ?: ""
            }
        }
    }
}
