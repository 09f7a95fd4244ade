/*
 * No-argument provider that returns the int from pagingItems.c(), boxed as an Integer. Both
 * variants return the same value.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

public final class ItemCountProvider implements kd.a_2
{
    public final int variant;
    public final androidx.paging.compose.b_2 pagingItems;

    public ItemCountProvider(androidx.paging.compose.b_2 pagingItems, int variant) {
        this.variant = variant;
        this.pagingItems = pagingItems;
    }

    @Override
    public final Object invoke() {
        int count;
        switch (this.variant) {
            case 0:
                count = this.pagingItems.c();
                break;
            default:
                count = this.pagingItems.c();
                break;
        }
        return count;
    }
}
