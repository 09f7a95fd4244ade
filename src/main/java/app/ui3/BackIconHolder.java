/*
 * Keeps one static wrapper around BackIconLambda.INSTANCE, built once when the class loads.
 */
package app.ui3;

public abstract class BackIconHolder {
    public static final androidx.compose.runtime.internal.a_2 cachedLambda = new androidx.compose.runtime.internal.a_2(BackIconLambda.INSTANCE, false, -1696228596);
}
