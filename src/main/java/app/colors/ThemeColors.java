/*
 * Bundles sixty named colors and one boolean into a single object built by one constructor. Each
 * color arrives as a raw long and is passed through ComposeRuntime.colorState, and the returned
 * h0_2 is stored in a final field of the same name, while the boolean goes through
 * androidx.compose.runtime.b_2.t instead. Getters take a color back out by calling getValue() on
 * the field, casting the result to q_2 and returning its a. They do this on every call rather than
 * keeping a separate copy. The fields are public, so callers may also use the holders directly,
 * but the references themselves cannot be reassigned after construction.
 */
package app.colors;

import androidx.compose.runtime.h0_2;
import androidx.compose.ui.graphics.q_2;

import state.ComposeRuntime;

public final class ThemeColors {

    /**
     * This is the only field not set through ComposeRuntime.colorState. It is built from the
     * constructor's final boolean argument and is assigned last.
     */
    public final h0_2 isDark;

    /**
     * Each color field is assigned exactly once in the constructor, from the parameter with the
     * same name. Declaration order here is not the parameter order, so match fields to arguments
     * by name, not by position.
     */
    public final h0_2 primary;
    public final h0_2 onPrimary;
    public final h0_2 primaryContainer;
    public final h0_2 onPrimaryContainer;

    public final h0_2 secondary;
    public final h0_2 onSecondary;
    public final h0_2 secondaryContainer;
    public final h0_2 onSecondaryContainer;

    public final h0_2 tertiary;
    public final h0_2 onTertiary;
    public final h0_2 tertiaryContainer;
    public final h0_2 onTertiaryContainer;

    public final h0_2 background;
    public final h0_2 onBackground;

    public final h0_2 surface;
    public final h0_2 onSurface;
    public final h0_2 surfaceVariant;
    public final h0_2 onSurfaceVariant;
    public final h0_2 surfaceTint;

    /**
     * These three are declared together, but the constructor receives inversePrimary among the
     * primary parameters and inverseSurface and inverseOnSurface among the surface parameters.
     */
    public final h0_2 inversePrimary;
    public final h0_2 inverseSurface;
    public final h0_2 inverseOnSurface;

    public final h0_2 error;
    public final h0_2 onError;
    public final h0_2 errorContainer;
    public final h0_2 onErrorContainer;

    public final h0_2 outline;
    public final h0_2 outlineVariant;
    public final h0_2 scrim;

    /**
     * These seven come from the constructor's surface containers group, in the same order as
     * declared here.
     */
    public final h0_2 surfaceBright;
    public final h0_2 surfaceDim;
    public final h0_2 surfaceContainer;
    public final h0_2 surfaceContainerHigh;
    public final h0_2 surfaceContainerHighest;
    public final h0_2 surfaceContainerLow;
    public final h0_2 surfaceContainerLowest;

    /**
     * The twelve fixed-role fields follow the constructor's fixed roles group in the same order,
     * four each for primary, secondary and tertiary.
     */
    public final h0_2 primaryFixed;
    public final h0_2 primaryFixedDim;
    public final h0_2 onPrimaryFixed;
    public final h0_2 onPrimaryFixedVariant;

    public final h0_2 secondaryFixed;
    public final h0_2 secondaryFixedDim;
    public final h0_2 onSecondaryFixed;
    public final h0_2 onSecondaryFixedVariant;

    public final h0_2 tertiaryFixed;
    public final h0_2 tertiaryFixedDim;
    public final h0_2 onTertiaryFixed;
    public final h0_2 onTertiaryFixedVariant;

    /**
     * The twelve fields from shadow to pressed come from the constructor's extended tokens group
     * and are passed in the same order as declared here.
     */
    public final h0_2 shadow;
    public final h0_2 scrimVariant;

    public final h0_2 secondaryVariant;
    public final h0_2 tertiaryVariant;

    public final h0_2 accentA;
    public final h0_2 accentB;

    public final h0_2 highlight;
    public final h0_2 highlightVariant;

    public final h0_2 border;
    public final h0_2 borderVariant;

    public final h0_2 hover;
    public final h0_2 pressed;

    /**
     * Takes sixty long colors followed by the boolean, sixty-one arguments in all, the same count
     * of longs as constants in each palette class. Every color has type long, so the compiler
     * cannot catch two arguments passed in swapped positions. For example, the fifth argument is
     * inversePrimary, not secondary as the field list would suggest, and secondary is the sixth.
     */
    public ThemeColors(
            // Primary
            long primary,
            long onPrimary,
            long primaryContainer,
            long onPrimaryContainer,
            long inversePrimary,

            // Secondary
            long secondary,
            long onSecondary,
            long secondaryContainer,
            long onSecondaryContainer,

            // Tertiary
            long tertiary,
            long onTertiary,
            long tertiaryContainer,
            long onTertiaryContainer,

            // Background
            long background,
            long onBackground,

            // Surface
            long surface,
            long onSurface,
            long surfaceVariant,
            long onSurfaceVariant,
            long surfaceTint,
            long inverseSurface,
            long inverseOnSurface,

            // Error
            long error,
            long onError,
            long errorContainer,
            long onErrorContainer,

            // Outline / system
            long outline,
            long outlineVariant,
            long scrim,

            // Surface containers
            long surfaceBright,
            long surfaceDim,
            long surfaceContainer,
            long surfaceContainerHigh,
            long surfaceContainerHighest,
            long surfaceContainerLow,
            long surfaceContainerLowest,

            // Fixed roles
            long primaryFixed,
            long primaryFixedDim,
            long onPrimaryFixed,
            long onPrimaryFixedVariant,
            long secondaryFixed,
            long secondaryFixedDim,
            long onSecondaryFixed,
            long onSecondaryFixedVariant,
            long tertiaryFixed,
            long tertiaryFixedDim,
            long onTertiaryFixed,
            long onTertiaryFixedVariant,

            // Extended tokens
            long shadow,
            long scrimVariant,
            long secondaryVariant,
            long tertiaryVariant,
            long accentA,
            long accentB,
            long highlight,
            long highlightVariant,
            long border,
            long borderVariant,
            long hover,
            long pressed,

            // Mode
            boolean isDark
    ) {
        // The assignments follow the parameter groups. Every color field is final, so Java
        // requires each to be assigned exactly once here, and a new field without a matching line
        // fails to compile.
        this.primary = ComposeRuntime.colorState(primary);
        this.onPrimary = ComposeRuntime.colorState(onPrimary);
        this.primaryContainer = ComposeRuntime.colorState(primaryContainer);
        this.onPrimaryContainer = ComposeRuntime.colorState(onPrimaryContainer);
        this.inversePrimary = ComposeRuntime.colorState(inversePrimary);

        this.secondary = ComposeRuntime.colorState(secondary);
        this.onSecondary = ComposeRuntime.colorState(onSecondary);
        this.secondaryContainer = ComposeRuntime.colorState(secondaryContainer);
        this.onSecondaryContainer = ComposeRuntime.colorState(onSecondaryContainer);

        this.tertiary = ComposeRuntime.colorState(tertiary);
        this.onTertiary = ComposeRuntime.colorState(onTertiary);
        this.tertiaryContainer = ComposeRuntime.colorState(tertiaryContainer);
        this.onTertiaryContainer = ComposeRuntime.colorState(onTertiaryContainer);

        this.background = ComposeRuntime.colorState(background);
        this.onBackground = ComposeRuntime.colorState(onBackground);

        this.surface = ComposeRuntime.colorState(surface);
        this.onSurface = ComposeRuntime.colorState(onSurface);
        this.surfaceVariant = ComposeRuntime.colorState(surfaceVariant);
        this.onSurfaceVariant = ComposeRuntime.colorState(onSurfaceVariant);
        this.surfaceTint = ComposeRuntime.colorState(surfaceTint);
        this.inverseSurface = ComposeRuntime.colorState(inverseSurface);
        this.inverseOnSurface = ComposeRuntime.colorState(inverseOnSurface);

        this.error = ComposeRuntime.colorState(error);
        this.onError = ComposeRuntime.colorState(onError);
        this.errorContainer = ComposeRuntime.colorState(errorContainer);
        this.onErrorContainer = ComposeRuntime.colorState(onErrorContainer);

        this.outline = ComposeRuntime.colorState(outline);
        this.outlineVariant = ComposeRuntime.colorState(outlineVariant);
        this.scrim = ComposeRuntime.colorState(scrim);

        // surfaceBright through surfaceContainerLowest are assigned in the order of their
        // parameters, which matches their declaration order.
        this.surfaceBright = ComposeRuntime.colorState(surfaceBright);
        this.surfaceDim = ComposeRuntime.colorState(surfaceDim);
        this.surfaceContainer = ComposeRuntime.colorState(surfaceContainer);
        this.surfaceContainerHigh = ComposeRuntime.colorState(surfaceContainerHigh);
        this.surfaceContainerHighest = ComposeRuntime.colorState(surfaceContainerHighest);
        this.surfaceContainerLow = ComposeRuntime.colorState(surfaceContainerLow);
        this.surfaceContainerLowest = ComposeRuntime.colorState(surfaceContainerLowest);

        this.primaryFixed = ComposeRuntime.colorState(primaryFixed);
        this.primaryFixedDim = ComposeRuntime.colorState(primaryFixedDim);
        this.onPrimaryFixed = ComposeRuntime.colorState(onPrimaryFixed);
        this.onPrimaryFixedVariant = ComposeRuntime.colorState(onPrimaryFixedVariant);

        this.secondaryFixed = ComposeRuntime.colorState(secondaryFixed);
        this.secondaryFixedDim = ComposeRuntime.colorState(secondaryFixedDim);
        this.onSecondaryFixed = ComposeRuntime.colorState(onSecondaryFixed);
        this.onSecondaryFixedVariant = ComposeRuntime.colorState(onSecondaryFixedVariant);

        this.tertiaryFixed = ComposeRuntime.colorState(tertiaryFixed);
        this.tertiaryFixedDim = ComposeRuntime.colorState(tertiaryFixedDim);
        this.onTertiaryFixed = ComposeRuntime.colorState(onTertiaryFixed);
        this.onTertiaryFixedVariant = ComposeRuntime.colorState(onTertiaryFixedVariant);

        this.shadow = ComposeRuntime.colorState(shadow);
        this.scrimVariant = ComposeRuntime.colorState(scrimVariant);

        this.secondaryVariant = ComposeRuntime.colorState(secondaryVariant);
        this.tertiaryVariant = ComposeRuntime.colorState(tertiaryVariant);

        this.accentA = ComposeRuntime.colorState(accentA);
        this.accentB = ComposeRuntime.colorState(accentB);

        this.highlight = ComposeRuntime.colorState(highlight);
        this.highlightVariant = ComposeRuntime.colorState(highlightVariant);

        this.border = ComposeRuntime.colorState(border);
        this.borderVariant = ComposeRuntime.colorState(borderVariant);

        this.hover = ComposeRuntime.colorState(hover);
        this.pressed = ComposeRuntime.colorState(pressed);

        // b_2 is not imported, so it is named by its full package. isDark can be set last because
        // no line above reads it.
        this.isDark = androidx.compose.runtime.b_2.t(isDark);
    }

    /**
     * Each getter calls getValue() on the holder at call time, so it reports whatever the holder
     * yields then, not a value saved at construction. The cast to q_2 throws ClassCastException if
     * the holder yields any other type, and a null result makes reading a throw
     * NullPointerException.
     */
    public final long getOnPrimary() { return ((q_2) onPrimary.getValue()).a; }
    public final long getPrimaryContainer() { return ((q_2) primaryContainer.getValue()).a; }
    public final long getOnPrimaryContainer() { return ((q_2) onPrimaryContainer.getValue()).a; }
    public final long getInversePrimary() { return ((q_2) inversePrimary.getValue()).a; }
    public final long getSecondary() { return ((q_2) secondary.getValue()).a; }
    public final long getOnSecondary() { return ((q_2) onSecondary.getValue()).a; }
    public final long getSecondaryContainer() { return ((q_2) secondaryContainer.getValue()).a; }

    /**
     * The getters follow no fixed order relative to the fields. Each reads only the field its name
     * matches, for example getTertiary reads tertiary and getSecondaryVariant reads
     * secondaryVariant.
     */
    public final long getTertiary() { return ((q_2) tertiary.getValue()).a; }
    public final long getSecondaryVariant() { return ((q_2) secondaryVariant.getValue()).a; }
    public final long getTertiaryVariant() { return ((q_2) tertiaryVariant.getValue()).a; }
    public final long getBorderVariant() { return ((q_2) borderVariant.getValue()).a; }
    /**
     * getOnPrimaryFixedVariant and getOnPrimaryFixed read two distinct holders. The Variant suffix
     * selects a different constructor argument, not a value derived from the other.
     */
    public final long getOnPrimaryFixedVariant() { return ((q_2) onPrimaryFixedVariant.getValue()).a; }
    public final long getOnPrimaryFixed() { return ((q_2) onPrimaryFixed.getValue()).a; }
    public final long getSecondaryFixedDim() { return ((q_2) secondaryFixedDim.getValue()).a; }
    /**
     * getScrim reads scrim, not scrimVariant, and the two are separate holders built from separate
     * arguments.
     */
    public final long getScrim() { return ((q_2) scrim.getValue()).a; }
    public final long getSurfaceContainer() { return ((q_2) surfaceContainer.getValue()).a; }
    public final long getOutlineVariant() { return ((q_2) outlineVariant.getValue()).a; }
    public final long getSurfaceBright() { return ((q_2) surfaceBright.getValue()).a; }
    public final long getOnError() { return ((q_2) onError.getValue()).a; }
    public final long getErrorContainer() { return ((q_2) errorContainer.getValue()).a; }
    public final long getOnErrorContainer() { return ((q_2) onErrorContainer.getValue()).a; }
    /**
     * getError reads error, which the constructor filled from the first parameter of the error
     * group.
     */
    public final long getError() { return ((q_2) error.getValue()).a; }
    public final long getSurfaceContainerLow() { return ((q_2) surfaceContainerLow.getValue()).a; }
    public final long getPrimaryFixedDim() { return ((q_2) primaryFixedDim.getValue()).a; }
    public final long getSurfaceContainerHighest() { return ((q_2) surfaceContainerHighest.getValue()).a; }
    public final long getSurfaceContainerLowest() { return ((q_2) surfaceContainerLowest.getValue()).a; }
    public final long getPrimaryFixed() { return ((q_2) primaryFixed.getValue()).a; }
    public final long getOnTertiaryFixedVariant() { return ((q_2) onTertiaryFixedVariant.getValue()).a; }
    public final long getOnTertiary() { return ((q_2) onTertiary.getValue()).a; }
    public final long getTertiaryContainer() { return ((q_2) tertiaryContainer.getValue()).a; }
    public final long getOnTertiaryContainer() { return ((q_2) onTertiaryContainer.getValue()).a; }
    /**
     * background and surface come from different constructor groups: background stands with
     * onBackground alone, and surface leads a group of seven.
     */
    public final long getBackground() { return ((q_2) background.getValue()).a; }
    public final long getSurface() { return ((q_2) surface.getValue()).a; }

}
