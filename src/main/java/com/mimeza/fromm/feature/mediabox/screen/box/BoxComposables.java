/*
 * Holds three wrappers built once when the class loads, each around one of the shared
 * BoxContentLambda instances, so the icon, empty-audio and empty-image content can be reused.
 */
package com.mimeza.fromm.feature.mediabox.screen.box;

public abstract class BoxComposables {
    public static final androidx.compose.runtime.internal.a_2 iconLambda;
    public static final androidx.compose.runtime.internal.a_2 audioEmptyLambda;
    public static final androidx.compose.runtime.internal.a_2 imageEmptyLambda;

    static {
        BoxContentLambda boxContentLambda = BoxContentLambda.iconContent;
        // Each wrapper gets its own content instance, false and a distinct fixed integer.
        iconLambda = new androidx.compose.runtime.internal.a_2(boxContentLambda, false, 651176413);
        BoxContentLambda boxContentLambda2 = BoxContentLambda.audioEmptyContent;
        audioEmptyLambda = new androidx.compose.runtime.internal.a_2(boxContentLambda2, false, 711563002);
        BoxContentLambda boxContentLambda3 = BoxContentLambda.imageEmptyContent;
        imageEmptyLambda = new androidx.compose.runtime.internal.a_2(boxContentLambda3, false, 501231985);
    }
}
