/*
 * Maps an index to a title string for an element of pagingItems. Both variants look up the element
 * with b, cast it to u8.v_2 and return its c() string.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

public final class ItemTitleProvider implements kd.k_2
{
    public final int variant;
    public final androidx.paging.compose.b_2 pagingItems;

    public ItemTitleProvider(androidx.paging.compose.b_2 pagingItems, int variant) {
        this.variant = variant;
        this.pagingItems = pagingItems;
    }

    @Override
    public final Object invoke(Object arg)
    {
        int variant = this.variant;
        // The argument must be an Integer. Null fails on unboxing, and another type throws
        // ClassCastException.
        int index = (Integer) arg;
        switch (variant) {
            case 0:
            {
                u8.v_2 msgData = (u8.v_2) this.pagingItems.b(index);
                if (msgData != null) {
                    String apiTitle = msgData.c();
                    if (apiTitle != null) {
                        return apiTitle;
                    }
                }
                // An empty string comes back when the element or its c() is null, so callers never
                // receive null.
                return "";
            }
            default:
            {
                u8.v_2 msgData = (u8.v_2) this.pagingItems.b(index);
                if (msgData != null) {
                    String apiTitle = msgData.c();
                    if (apiTitle != null) {
                        return apiTitle;
                    }
                }
                return "";
            }
        }
    }
}
