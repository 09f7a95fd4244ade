/*
 * Flow collector that turns each emitted index into an element of pagingItems. It fetches that
 * element with b and hands it to the handler. Both variants run the same steps and return Wc.r_2.a
 * directly.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

public final class ItemCollector implements kotlinx.coroutines.flow.i
{
    public final int variant;
    public final kd.k_2 handler;
    public final androidx.paging.compose.b_2 pagingItems;

    public ItemCollector(kd.k_2 handler, androidx.paging.compose.b_2 pagingItems, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.pagingItems = pagingItems;
    }

    @Override
    public final Object emit(Object indexObj, ad.b_2 cont)
    {
        switch (this.variant) {
            case 0:
            {
                // The emitted value must be a Number. Its int value is the index, so a long index
                // larger than the int range is truncated.
                int idx = ((Number) indexObj).intValue();
                Object item = this.pagingItems.b(idx);
                this.handler.invoke(item);
                return Wc.r_2.a;
            }
            default:
            {
                int idx = ((Number) indexObj).intValue();
                Object item = this.pagingItems.b(idx);
                this.handler.invoke(item);
                return Wc.r_2.a;
            }
        }
    }
}
