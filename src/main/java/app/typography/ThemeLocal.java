/*
 * Supplies the app theme to a content lambda. ThemeContent resolves a dark flag and updates, in
 * place, the ThemeColors read from LocalColors with either a dark palette or
 * ColorSchemes.defaultColors. It also reads the current AppDimensions and builds a fresh
 * AppTypography. It then passes all three, paired with their locals through a(...), to b_2.b
 * together with the content wrapped as ScreenContent index 0. The color copy is remembered and
 * redone only when h(dark) returns true or nothing is stored yet. Finally a DeferredContent with
 * index 0 is attached to the scope, so the call can be repeated with the resolved flag.
 */
package app.typography;

import androidx.compose.foundation.g_2;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.i;
import androidx.compose.runtime.j;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.q0_2;
import androidx.compose.ui.graphics.q_2;
import androidx.compose.ui.text.P_2;
import androidx.compose.ui.text.font.l_2;

import app.colors.DarkPalette;
import app.colors.ThemeColors;
import app.common.ComposeRuntime;
import app.compose.utils.ComposeHelpers;
import app.factories.DefaultValueFactory;
import app.schemes.ColorSchemes;

public abstract class ThemeLocal {
    /**
     * Assigned in the static block at the end of the class; static initializers run in textual
     * order, so LocalColors and LocalTypography are built first.
     */
    public static final O0_2 LocalDimensions;
    /**
     * Each local gets its own DefaultValueFactory, told apart by its argument: 11 for colors, 12
     * for typography and 13 for dimensions. The value ThemeContent reads from LocalColors is the
     * very object it mutates.
     */
    public static final O0_2 LocalColors = new O0_2(new DefaultValueFactory(11));
    public static final O0_2 LocalTypography = new O0_2(new DefaultValueFactory(12));

    /**
     * The changed bits decide both whether the body runs and whether darkTheme is kept. Here
     * content is only handed on, to ScreenContent and DeferredContent, and is not invoked
     * directly.
     */
    public static final void ThemeContent(boolean darkTheme, androidx.compose.runtime.internal.a_2 content, j composerArg, int changed) {
        boolean dark = darkTheme;
        n_2 composer = (n_2) composerArg;
        composer.W(-829950150);
        // OR-ing in 2 and masking with 19 keeps bits 0, 1 and 4. Example: changed 16 gives 18, the
        // only result that can lead to O(); changed 0 gives 2 and changed 17 gives 19, so both run
        // the body.
        int dirty = (changed | 2) & 19;
        // Even at 18 the body runs when y() returns false.
        if (dirty != 18 || !composer.y()) {
            composer.Q();
            int forcedBit = changed & 1;
            // When bit 0 of changed is clear, or x() returns true, the darkTheme argument is
            // replaced by g_2.p(composer). Only with bit 0 set and x() false does the caller's
            // flag survive, with O() called instead.
            if (forcedBit == 0 || composer.x()) {
                dark = g_2.p(composer);
            } else {
                composer.O();
            }
            composer.q();
            O0_2 colorsLocal = LocalColors;
            // This is the instance currently provided for LocalColors. The copy below writes into
            // it rather than replacing it, so any holder of the same object sees the new colors.
            ThemeColors mutableColors = (ThemeColors) composer.k(colorsLocal);
            Object colors = mutableColors;
            // The group keyed 210915610 surrounds only the remembered color copy; the typography
            // below is built under its own key.
            composer.U(210915610);
            // The copy runs only when h(dark) returns true or I() returns i.a; otherwise the
            // previously stored ThemeColors is reused without any copying.
            boolean darkChanged = composer.h(dark);
            Object remembered = composer.I();
            if (darkChanged || remembered == i.a) {
                ThemeColors palette;
                if (dark) {
                    // The dark palette is a new ThemeColors built from the DarkPalette fields,
                    // with true as the final isDark argument. The arguments are positional, so
                    // their order must follow the constructor's.
                    palette = new ThemeColors(DarkPalette.primary, DarkPalette.onPrimary, DarkPalette.primaryContainer,
                            DarkPalette.onPrimaryContainer, DarkPalette.inversePrimary, DarkPalette.secondary,
                            DarkPalette.onSecondary, DarkPalette.secondaryContainer, DarkPalette.onSecondaryContainer,
                            DarkPalette.tertiary, DarkPalette.onTertiary, DarkPalette.tertiaryContainer,
                            DarkPalette.onTertiaryContainer, DarkPalette.background, DarkPalette.onBackground,
                            DarkPalette.surface, DarkPalette.onSurface, DarkPalette.surfaceVariant,
                            DarkPalette.onSurfaceVariant, DarkPalette.surfaceTint, DarkPalette.inverseSurface,
                            DarkPalette.inverseOnSurface, DarkPalette.error, DarkPalette.onError,
                            DarkPalette.errorContainer, DarkPalette.onErrorContainer, DarkPalette.outline,
                            DarkPalette.outlineVariant, DarkPalette.scrim, DarkPalette.surfaceBright,
                            DarkPalette.surfaceDim, DarkPalette.surfaceContainer, DarkPalette.surfaceContainerHigh,
                            DarkPalette.surfaceContainerHighest, DarkPalette.surfaceContainerLow,
                            DarkPalette.surfaceContainerLowest, DarkPalette.primaryFixed, DarkPalette.primaryFixedDim,
                            DarkPalette.onPrimaryFixed, DarkPalette.onPrimaryFixedVariant, DarkPalette.secondaryFixed,
                            DarkPalette.secondaryFixedDim, DarkPalette.onSecondaryFixed,
                            DarkPalette.secondaryFixedVariant, DarkPalette.tertiaryFixed, DarkPalette.tertiaryFixedDim,
                            DarkPalette.onTertiaryFixed, DarkPalette.onTertiaryFixedVariant, DarkPalette.shadow,
                            DarkPalette.scrimVariant, DarkPalette.secondaryVariant, DarkPalette.tertiaryVariant,
                            DarkPalette.accentA, DarkPalette.accentB, DarkPalette.highlight,
                            DarkPalette.highlightVariant, DarkPalette.border, DarkPalette.borderVariant,
                            DarkPalette.hover, DarkPalette.pressed, true);
                } else {
                    // The light case takes its palette from ColorSchemes.defaultColors instead.
                    palette = ColorSchemes.defaultColors();
                }
                // Throws NullPointerException if LocalColors provided null, before any field is
                // written.
                mutableColors.getClass();
                // Copy the selected palette into the colors currently provided.
                long primary = ((q_2) palette.primary.getValue()).a;
                mutableColors.primary.setValue(new q_2(primary));
                long onPrimary = palette.onPrimary();
                mutableColors.onPrimary.setValue(new q_2(onPrimary));
                long primaryContainer = palette.primaryContainer();
                mutableColors.primaryContainer.setValue(new q_2(primaryContainer));
                long onPrimaryContainer = palette.onPrimaryContainer();
                mutableColors.onPrimaryContainer.setValue(new q_2(onPrimaryContainer));
                long inversePrimary = palette.inversePrimary();
                mutableColors.inversePrimary.setValue(new q_2(inversePrimary));
                long secondary = palette.secondary();
                mutableColors.secondary.setValue(new q_2(secondary));
                long onSecondary = palette.onSecondary();
                mutableColors.onSecondary.setValue(new q_2(onSecondary));
                // ComposeRuntime.setColor takes the palette value first and the target field
                // second.
                ComposeRuntime.setColor(palette.secondaryContainer(), mutableColors.secondaryContainer);
                long onSecondaryContainer = ((q_2) palette.onSecondaryContainer.getValue()).a;
                mutableColors.onSecondaryContainer.setValue(new q_2(onSecondaryContainer));
                long tertiary = palette.tertiary();
                mutableColors.tertiary.setValue(new q_2(tertiary));
                long onTertiary = palette.onTertiary();
                mutableColors.onTertiary.setValue(new q_2(onTertiary));
                long tertiaryContainer = palette.tertiaryContainer();
                mutableColors.tertiaryContainer.setValue(new q_2(tertiaryContainer));
                long onTertiaryContainer = palette.onTertiaryContainer();
                mutableColors.onTertiaryContainer.setValue(new q_2(onTertiaryContainer));
                ComposeRuntime.setColor(palette.background(), mutableColors.background);
                long onBackground = ((q_2) palette.onBackground.getValue()).a;
                mutableColors.onBackground.setValue(new q_2(onBackground));
                ComposeRuntime.setColor(palette.surface(), mutableColors.surface);
                ComposeRuntime.setColor(((q_2) palette.onSurface.getValue()).a, mutableColors.onSurface);
                ComposeRuntime.setColor(((q_2) palette.surfaceVariant.getValue()).a, mutableColors.surfaceVariant);
                ComposeRuntime.setColor(((q_2) palette.onSurfaceVariant.getValue()).a, mutableColors.onSurfaceVariant);
                ComposeRuntime.setColor(((q_2) palette.surfaceTint.getValue()).a, mutableColors.surfaceTint);
                ComposeRuntime.setColor(((q_2) palette.inverseSurface.getValue()).a, mutableColors.inverseSurface);
                long inverseOnSurface = ((q_2) palette.inverseOnSurface.getValue()).a;
                mutableColors.inverseOnSurface.setValue(new q_2(inverseOnSurface));
                long error = palette.error();
                mutableColors.error.setValue(new q_2(error));
                long onError = palette.onError();
                mutableColors.onError.setValue(new q_2(onError));
                long errorContainer = palette.errorContainer();
                mutableColors.errorContainer.setValue(new q_2(errorContainer));
                ComposeRuntime.setColor(palette.onErrorContainer(), mutableColors.onErrorContainer);
                long outline = ((q_2) palette.outline.getValue()).a;
                mutableColors.outline.setValue(new q_2(outline));
                long outlineVariant = palette.outlineVariant();
                mutableColors.outlineVariant.setValue(new q_2(outlineVariant));
                long scrim = palette.scrim();
                mutableColors.scrim.setValue(new q_2(scrim));
                ComposeRuntime.setColor(palette.surfaceBright(), mutableColors.surfaceBright);
                long surfaceDim = ((q_2) palette.surfaceDim.getValue()).a;
                mutableColors.surfaceDim.setValue(new q_2(surfaceDim));
                ComposeRuntime.setColor(palette.surfaceContainer(), mutableColors.surfaceContainer);
                long surfaceContainerHigh = ((q_2) palette.surfaceContainerHigh.getValue()).a;
                mutableColors.surfaceContainerHigh.setValue(new q_2(surfaceContainerHigh));
                long surfaceContainerHighest = palette.surfaceContainerHighest();
                mutableColors.surfaceContainerHighest.setValue(new q_2(surfaceContainerHighest));
                long surfaceContainerLow = palette.surfaceContainerLow();
                mutableColors.surfaceContainerLow.setValue(new q_2(surfaceContainerLow));
                long surfaceContainerLowest = palette.surfaceContainerLowest();
                mutableColors.surfaceContainerLowest.setValue(new q_2(surfaceContainerLowest));
                long primaryFixed = palette.primaryFixed();
                mutableColors.primaryFixed.setValue(new q_2(primaryFixed));
                long primaryFixedDim = palette.primaryFixedDim();
                mutableColors.primaryFixedDim.setValue(new q_2(primaryFixedDim));
                long onPrimaryFixed = palette.onPrimaryFixed();
                mutableColors.onPrimaryFixed.setValue(new q_2(onPrimaryFixed));
                ComposeRuntime.setColor(palette.onPrimaryFixedVariant(), mutableColors.onPrimaryFixedVariant);
                long secondaryFixed = ((q_2) palette.secondaryFixed.getValue()).a;
                mutableColors.secondaryFixed.setValue(new q_2(secondaryFixed));
                ComposeRuntime.setColor(palette.secondaryFixedDim(), mutableColors.secondaryFixedDim);
                ComposeRuntime.setColor(((q_2) palette.onSecondaryFixed.getValue()).a, mutableColors.onSecondaryFixed);
                ComposeRuntime.setColor(((q_2) palette.secondaryFixedVariant.getValue()).a, mutableColors.secondaryFixedVariant);
                ComposeRuntime.setColor(((q_2) palette.tertiaryFixed.getValue()).a, mutableColors.tertiaryFixed);
                ComposeRuntime.setColor(((q_2) palette.tertiaryFixedDim.getValue()).a, mutableColors.tertiaryFixedDim);
                long onTertiaryFixed = ((q_2) palette.onTertiaryFixed.getValue()).a;
                mutableColors.onTertiaryFixed.setValue(new q_2(onTertiaryFixed));
                ComposeRuntime.setColor(palette.onTertiaryFixedVariant(), mutableColors.onTertiaryFixedVariant);
                ComposeRuntime.setColor(((q_2) palette.shadow.getValue()).a, mutableColors.shadow);
                long scrimVariant = ((q_2) palette.scrimVariant.getValue()).a;
                mutableColors.scrimVariant.setValue(new q_2(scrimVariant));
                long secondaryVariant = palette.secondaryVariant();
                mutableColors.secondaryVariant.setValue(new q_2(secondaryVariant));
                ComposeRuntime.setColor(palette.tertiaryVariant(), mutableColors.tertiaryVariant);
                ComposeRuntime.setColor(((q_2) palette.accentA.getValue()).a, mutableColors.accentA);
                ComposeRuntime.setColor(((q_2) palette.accentB.getValue()).a, mutableColors.accentB);
                ComposeRuntime.setColor(((q_2) palette.highlight.getValue()).a, mutableColors.highlight);
                ComposeRuntime.setColor(((q_2) palette.highlightVariant.getValue()).a, mutableColors.highlightVariant);
                long border = ((q_2) palette.border.getValue()).a;
                mutableColors.border.setValue(new q_2(border));
                ComposeRuntime.setColor(palette.borderVariant(), mutableColors.borderVariant);
                ComposeRuntime.setColor(((q_2) palette.hover.getValue()).a, mutableColors.hover);
                ComposeRuntime.setColor(((q_2) palette.pressed.getValue()).a, mutableColors.pressed);
                // isDark is copied as a Boolean. The getClass on the next line throws
                // NullPointerException if the palette holds null there, after every color has
                // already been written.
                Boolean isDarkValue = (Boolean) palette.isDark.getValue();
                isDarkValue.getClass();
                mutableColors.isDark.setValue(isDarkValue);
                // The stored value is mutableColors itself, so later passes that skip the copy get
                // the same instance back from I().
                composer.f0(colors);
            } else {
                // Reuse path: the object stored by f0 on an earlier pass.
                colors = remembered;
            }
            ThemeColors providedColors = (ThemeColors) colors;
            // Both the copy path and the reuse path reach this call, so U(210915610) is followed
            // by exactly one p(false).
            composer.p(false);
            p0_2 colorsValue = colorsLocal.a(providedColors);
            O0_2 dimensionsLocal = LocalDimensions;
            // Dimensions are left as they are: the AppDimensions currently provided is read and
            // handed straight back to LocalDimensions.
            p0_2 dimensionsValue = dimensionsLocal.a((AppDimensions) composer.k(dimensionsLocal));
            composer.U(-1216960602);
            l_2 weightPrimary;
            // Every text style has the same shape: a font size from ComposeHelpers.fontSize with
            // the composer, plus one of three weights. The primary names use l_2.e, secondary
            // l_2.d and tertiary l_2.c, and the other arguments stay 0L, 0 and 16777209.
            P_2 primary32 = new P_2(0L, ComposeHelpers.fontSize(32, composer), weightPrimary = l_2.e, 0L, 0, 0L, 16777209);
            P_2 primary30 = new P_2(0L, ComposeHelpers.fontSize(30, composer), weightPrimary, 0L, 0, 0L, 16777209);
            P_2 primary26 = new P_2(0L, ComposeHelpers.fontSize(26, composer), weightPrimary, 0L, 0, 0L, 16777209);
            P_2 primary24 = new P_2(0L, ComposeHelpers.fontSize(24, composer), weightPrimary, 0L, 0, 0L, 16777209);
            P_2 primary22 = new P_2(0L, ComposeHelpers.fontSize(22, composer), weightPrimary, 0L, 0, 0L, 16777209);
            P_2 primary20 = new P_2(0L, ComposeHelpers.fontSize(20, composer), weightPrimary, 0L, 0, 0L, 16777209);
            P_2 primary18 = new P_2(0L, ComposeHelpers.fontSize(18, composer), weightPrimary, 0L, 0, 0L, 16777209);
            l_2 weightSecondary;
            P_2 secondary18 = new P_2(0L, ComposeHelpers.fontSize(18, composer), weightSecondary = l_2.d, 0L, 0, 0L, 16777209);
            l_2 weightTertiary;
            P_2 tertiary18 = new P_2(0L, ComposeHelpers.fontSize(18, composer), weightTertiary = l_2.c, 0L, 0, 0L, 16777209);
            P_2 primary16 = new P_2(0L, ComposeHelpers.fontSize(16, composer), weightPrimary, 0L, 0, 0L, 16777209);
            P_2 secondary16 = new P_2(0L, ComposeHelpers.fontSize(16, composer), weightSecondary, 0L, 0, 0L, 16777209);
            P_2 tertiary16 = new P_2(0L, ComposeHelpers.fontSize(16, composer), weightTertiary, 0L, 0, 0L, 16777209);
            P_2 primary15 = new P_2(0L, ComposeHelpers.fontSize(15, composer), weightPrimary, 0L, 0, 0L, 16777209);
            P_2 secondary15 = new P_2(0L, ComposeHelpers.fontSize(15, composer), weightSecondary, 0L, 0, 0L, 16777209);
            P_2 tertiary15 = new P_2(0L, ComposeHelpers.fontSize(15, composer), weightTertiary, 0L, 0, 0L, 16777209);
            P_2 primary14 = new P_2(0L, ComposeHelpers.fontSize(14, composer), weightPrimary, 0L, 0, 0L, 16777209);
            P_2 tertiary14 = new P_2(0L, ComposeHelpers.fontSize(14, composer), weightTertiary, 0L, 0, 0L, 16777209);
            P_2 secondary14 = new P_2(0L, ComposeHelpers.fontSize(14, composer), weightSecondary, 0L, 0, 0L, 16777209);
            P_2 primary13 = new P_2(0L, ComposeHelpers.fontSize(13, composer), weightPrimary, 0L, 0, 0L, 16777209);
            P_2 secondary13 = new P_2(0L, ComposeHelpers.fontSize(13, composer), weightSecondary, 0L, 0, 0L, 16777209);
            P_2 tertiary13 = new P_2(0L, ComposeHelpers.fontSize(13, composer), weightTertiary, 0L, 0, 0L, 16777209);
            P_2 tertiary12 = new P_2(0L, ComposeHelpers.fontSize(12, composer), weightTertiary, 0L, 0, 0L, 16777209);
            P_2 primary12 = new P_2(0L, ComposeHelpers.fontSize(12, composer), weightPrimary, 0L, 0, 0L, 16777209);
            P_2 tertiary11 = new P_2(0L, ComposeHelpers.fontSize(11, composer), weightTertiary, 0L, 0, 0L, 16777209);
            // The two Alt styles repeat the size and weight of secondary15 and secondary14, but
            // they are separate objects filling their own AppTypography slots.
            P_2 secondary15Alt = new P_2(0L, ComposeHelpers.fontSize(15, composer), weightSecondary, 0L, 0, 0L, 16777209);
            P_2 secondary14Alt = new P_2(0L, ComposeHelpers.fontSize(14, composer), weightSecondary, 0L, 0, 0L, 16777209);
            // Typography is rebuilt on every pass through this branch, with no I()/f0 around it.
            // The arguments are positional, and secondary14 comes before tertiary14 here although
            // it is declared after it.
            AppTypography typography = new AppTypography(primary32, primary30, primary26, primary24, primary22,
                    primary20, primary18, secondary18, tertiary18, primary16, secondary16, tertiary16, primary15,
                    secondary15, tertiary15, primary14, secondary14, tertiary14, primary13, secondary13, tertiary13,
                    tertiary12, primary12, tertiary11, secondary15Alt, secondary14Alt);
            composer.p(false);
            // The three locals and their values go in one array. The content is wrapped as
            // ScreenContent index 0, which invokes the lambda with the composer and 0 when its own
            // gate lets the body run.
            androidx.compose.runtime.b_2.b(new p0_2[]{colorsValue, dimensionsValue, LocalTypography.a(typography)},
                    androidx.compose.runtime.internal.g_2.d(-373302278, new ScreenContent(content, 0), composer), composer, 56);
        } else {
            // On this skipped pass, dark keeps the caller's darkTheme.
            composer.O();
        }
        q0_2 scope = composer.s();
        if (scope != null) {
            // The DeferredContent captures the local dark, which may come from g_2.p rather than
            // the argument, and is passed the original changed. Index 0 routes it back to
            // ThemeContent.
            scope.d = new DeferredContent(dark, content, changed, 0);
        }
    }

    static {
        // Built last, so LocalDimensions is the third local created.
        O0_2 dimensionsLocal = new O0_2(new DefaultValueFactory(13));
        LocalDimensions = dimensionsLocal;
    }
}
