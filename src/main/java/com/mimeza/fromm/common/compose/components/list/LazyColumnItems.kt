/*
 * Fills a lazy list scope with rows, with kind picking the row family: 0 for SimpleListItem check
 * rows, 1 for rows drawn by LazyItemRenderer after a content lambda is passed to g_2.s, and
 * anything else for chat-room rows. Each branch passes items.size as the count, together with a
 * per-index content-type selector and an item renderer that share the items list and onSelected,
 * so an empty list adds no rows.
 */
package com.mimeza.fromm.common.compose.components.list

import app.ui.compose.LazyItemRenderer
import app.ui.compose.ListItemSelector
import androidx.compose.foundation.lazy.g_2
import androidx.compose.runtime.internal.a_2
import com.mimeza.fromm.feature.chat.component.emoticon.select.component.EmoticonSelectComposables
import com.mimeza.fromm.feature.fan.home.screen.chatroom.ChatRoomsItemContent
import com.mimeza.fromm.feature.fan.home.screen.chatroom.ChatRoomsItemContentTypeSelector
import com.mimeza.fromm.feature.fan.home.screen.chatroom.ChatRoomsNullContentType

class LazyColumnItems(
    val kind: Int,
    val items: List<Any>,
    val onSelected: (Any?) -> Any?
) : (g_2) -> Unit {

    override fun invoke(scope: g_2) {
        when (kind) {
            0 -> {
                // Every check-list row gets a null content type.
                val simpleCheckListNullContentType = SimpleCheckListNullContentType.instance
                val size = items.size
                val contentTypeSelector = SimpleCheckListContentTypeSelector(items, simpleCheckListNullContentType)
                val itemContent = SimpleCheckListItemContent(items, onSelected)
                scope.t(
                    size,
                    null,
                    contentTypeSelector,
                    a_2(itemContent, true, -632812321)
                )
            }
            1 -> {
                g_2.s(scope, EmoticonSelectComposables.contentLambda)
                val size = items.size
                val selector = ListItemSelector(2, items)
                val itemContent = LazyItemRenderer(1, items, onSelected)
                val composableLambda = a_2(
                    itemContent, true, 631739076
                )
                // Unlike the other branches, the count, selector and renderer go through g_2.u
                // with a trailing 4 instead of scope.t with a null key.
                g_2.u(
                    scope,
                    size,
                    selector,
                    composableLambda,
                    4
                )
            }

            else -> {
                // Chat rooms follow the same shape as kind 0, with their own selector and
                // renderer.
                val contentType = ChatRoomsNullContentType.instance
                val size = items.size
                val selector = ChatRoomsItemContentTypeSelector(items, contentType)
                val itemContent = ChatRoomsItemContent(items, onSelected)
                scope.t(
                    size,
                    null,
                    selector,
                    a_2(itemContent, true, -632812321)
                )
            }
        }
    }
}
