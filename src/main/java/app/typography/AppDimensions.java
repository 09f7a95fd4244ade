/*
 * Holds three fixed paddings (4, 8 and 24) and gives them value semantics: equals compares them
 * pairwise through Size2D.areEqual, hashCode folds the three float hashes together, and toString
 * prints them with labels.
 */
package app.typography;

import app.common.ComposeRuntime;
import app.parcelhelpers.HashCombiner;
import app.units.Size2D;

public final class AppDimensions {
    public final float paddingSmall = 4.0f;
    public final float paddingMedium = 8.0f;
    public final float paddingLarge = 24.0f;

    @Override
    public final boolean equals(Object o) {
        // A reference to the same object returns true at once; a null or non-AppDimensions
        // argument fails the instanceof test and falls through to false.
        if (this != o) {
            if (o instanceof AppDimensions) {
                AppDimensions other = (AppDimensions) o;
                if (Size2D.areEqual(paddingSmall, other.paddingSmall)
                        && Size2D.areEqual(paddingMedium, other.paddingMedium)
                        && Size2D.areEqual(paddingLarge, other.paddingLarge)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Order matters for the result: paddingSmall's hash is scaled by 31 first, paddingMedium
        // is folded in through HashCombiner.combine, and paddingLarge's hash is added last.
        int result = Float.hashCode(paddingSmall) * 31;
        int combined = HashCombiner.combine(paddingMedium, result, 31);
        return Float.hashCode(paddingLarge) + combined;
    }

    @Override
    public final String toString() {
        String small = Size2D.format(paddingSmall);
        String medium = Size2D.format(paddingMedium);
        String large = Size2D.format(paddingLarge);
        return HashCombiner.finish(ComposeRuntime.builder("AppDimensions(paddingSmall=", small, ", paddingMedium=", medium, ", paddingLarge="), large, ")");
    }
}
