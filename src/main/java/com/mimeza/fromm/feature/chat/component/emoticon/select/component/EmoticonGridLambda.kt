/*
 * Either builds lazy grid content or places layout children, depending on variant, and reads its
 * three untyped slots differently in each case. Variant 0 adds a title row and then one
 * EmoticonGridItem per item. Variant 1 places three placeables at vertical offsets. Every other
 * variant lays out a friend list followed by empty-slot cells. The secondary constructor selects
 * variant 2 and stores items, onEmptySlotClick and onItemClick in first, second and third, which
 * matches the casts in the else branch.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component

import androidx.compose.foundation.lazy.grid.s_2
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.layout.N_2
import com.mimeza.fromm.feature.frienddetail.screen.main.EmptySlotContent
import com.mimeza.fromm.feature.frienddetail.screen.main.`FriendDetailScreenKt$MyFrommFriendSection$lambda$40$lambda$39$lambda$38$$inlined$items$default$1`
import com.mimeza.fromm.feature.frienddetail.screen.main.`FriendDetailScreenKt$MyFrommFriendSection$lambda$40$lambda$39$lambda$38$$inlined$items$default$4`
import com.mimeza.fromm.feature.frienddetail.screen.main.`FriendDetailScreenKt$MyFrommFriendSection$lambda$40$lambda$39$lambda$38$$inlined$items$default$5`
import header.TitleContent
import kotlin.math.max
import listitems.ListIndexLambda

class EmoticonGridLambda(
    @JvmField val columns: Int,
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : (Any?) -> Unit {

    constructor(
        items: List<*>,
        columns: Int,
        onItemClick: Function1<*, *>,
        onEmptySlotClick: Function0<*>
    ) : this(columns, 2, items, onEmptySlotClick, onItemClick)

    override fun invoke(p1: Any?) {
        when (variant) {
            // Emoticon grid: a title row followed by the emoticon cells.
            0 -> {
                val items = first as List<*>
                val title = second as String
                val onItemClick = third as Function1<*, *>
                val scope = p1 as s_2
                val span = androidx.navigation.compose.s_2(29)
                val header = TitleContent(title, 3)
                s_2.a(scope, span, androidx.compose.runtime.internal.a_2(header, true, 1012956854))
                val size = items.size
                val indexLambda = ListIndexLambda(1, items)
                val itemContent = EmoticonGridItem(columns, items, onItemClick)
                // The cell count equals items.size, and each cell reads from that same list, so
                // the index an EmoticonGridItem receives is always within range.
                s_2.b(
                    scope,
                    size,
                    indexLambda,
                    androidx.compose.runtime.internal.a_2(itemContent, true, -30785507),
                    12
                )
            }

            // Layout placement: columns holds the vertical offset here.
            1 -> {
                val firstPlaceable = first as N_2
                val secondPlaceable = second as N_2
                val thirdPlaceable = third as N_2
                val scope = p1 as M_2
                // With columns 100 and secondPlaceable.b 40, the second placeable gets offset 100
                // and the first and third both get 140, so those two share a position.
                M_2.g(scope, firstPlaceable, 0, columns + secondPlaceable.b)
                M_2.g(scope, secondPlaceable, 0, columns)
                M_2.g(scope, thirdPlaceable, 0, columns + secondPlaceable.b)
            }

            // Friend grid: the friends, then empty slots up to the column count.
            else -> {
                val items = first as List<*>
                val onItemClick = third as Function1<*, *>
                // The slot order differs from variant 0: here second holds the empty-slot callback
                // and third holds the item callback.
                val onEmptySlotClick = second as Function0<*>
                val scope = p1 as s_2
                val defaultLambda =
                    `FriendDetailScreenKt$MyFrommFriendSection$lambda$40$lambda$39$lambda$38$$inlined$items$default$1`.a
                val size = items.size
                val indexLambda =
                    `FriendDetailScreenKt$MyFrommFriendSection$lambda$40$lambda$39$lambda$38$$inlined$items$default$4`(
                        items,
                        defaultLambda
                    )
                val itemContent =
                    `FriendDetailScreenKt$MyFrommFriendSection$lambda$40$lambda$39$lambda$38$$inlined$items$default$5`(
                        items,
                        onItemClick
                    )
                val content = androidx.compose.runtime.internal.a_2(itemContent, true, 699646206)
                (scope as androidx.compose.foundation.lazy.grid.i).r(size, null, indexLambda, content)
                // Example: 2 friends in 4 columns gives 2 empty slots. 5 friends gives max(-1, 0)
                // = 0, so a negative count never reaches the grid.
                val emptyCount = max(columns - items.size, 0)
                val emptySlot = EmptySlotContent(0, onEmptySlotClick)
                s_2.b(
                    scope,
                    emptyCount,
                    null,
                    androidx.compose.runtime.internal.a_2(emptySlot, true, -1849910650),
                    14
                )
            }
        }
    }
}
