/*
 * Holds one static field that wraps GoodbyeCloseIconContent.INSTANCE together with false and a
 * fixed int key. The class is abstract and cannot be instantiated.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye;

/**
 * 閉じるアイコンのComposableラムダ。
 */
public abstract class GoodbyeComposables {
    public static final androidx.compose.runtime.internal.a_2 closeIconLambda = new androidx.compose.runtime.internal.a_2(
            GoodbyeCloseIconContent.INSTANCE,
            false,
            -557128595
    );
}
