/*
 * When invoked, returns the result of l() on one of two objects reached through the grid state's d
 * field.
 */
package com.mimeza.fromm.feature.favorite.screen;

import functions.Function0;

public final class ItemCountLambda implements Function0 {

    @Override
    public final Object invoke() {
        // Index 0 reads through c; every other index, negative ones included, reads through b.
        switch (this.index) {
            case 0:
                return lazyGridState.d.c.l();

            default:
                return lazyGridState.d.b.l();

        }
    }

    public final int index;
    public final androidx.compose.foundation.lazy.grid.x_2 lazyGridState;

    public ItemCountLambda(androidx.compose.foundation.lazy.grid.x_2 lazyGridState, int index) {
        super();
        this.index = index;
        this.lazyGridState = lazyGridState;
    }
}
