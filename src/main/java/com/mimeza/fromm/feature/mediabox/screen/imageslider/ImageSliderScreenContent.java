/*
 * Stores every argument of ImageSliderScreenKt.ImageSliderScreen, including the changed flags
 * given at construction, so the screen can be called again with the same inputs. Invoking it
 * ignores the incoming flag value and reuses the stored flags instead.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider;

public final class ImageSliderScreenContent implements kd.n_2 {
    public final long $baseTime;
    public final boolean $isLoading;
    public final ImageSliderViewModel $model;
    public final kd.k_2 $onEvent;
    public final kd.k_2 $onItemClick;
    public final kd.k_2 $onNavigate;
    public final String $subtitle;
    public final String $title;
    public final int $$changed;

    public ImageSliderScreenContent(long baseTime, String title, String subtitle, boolean isLoading, kd.k_2 onItemClick, kd.k_2 onEvent, kd.k_2 onNavigate, ImageSliderViewModel model, int changed) {
        this.$baseTime = baseTime;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$isLoading = isLoading;
        this.$onItemClick = onItemClick;
        this.$onEvent = onEvent;
        this.$onNavigate = onNavigate;
        this.$model = model;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // Bit 0 is forced on before b_2.D: stored flags 6 become 6 | 1 = 7, while flags already
        // odd, such as 7, stay 7.
        int updatedChanged = androidx.compose.runtime.b_2.D(this.$$changed | 1);
        // The arguments keep the constructor's order; only the composer comes from this call.
        ImageSliderScreenKt.ImageSliderScreen(this.$baseTime, this.$title, this.$subtitle, this.$isLoading, this.$onItemClick, this.$onEvent, this.$onNavigate, this.$model, (androidx.compose.runtime.j) composerArg, updatedChanged);
        return Wc.r_2.a;
    }
}
