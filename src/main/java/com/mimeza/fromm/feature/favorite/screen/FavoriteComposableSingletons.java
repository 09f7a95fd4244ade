/*
 * Creates one static a_2 from FavoriteIconComposable.INSTANCE, false and a fixed number. It is
 * built once at class load and shared by every use.
 */
package com.mimeza.fromm.feature.favorite.screen;

public abstract class FavoriteComposableSingletons {

    public static final androidx.compose.runtime.internal.a_2 iconLambda = new androidx.compose.runtime.internal.a_2(FavoriteIconComposable.INSTANCE, false, 1174759754);

    public FavoriteComposableSingletons() {

    }
}
