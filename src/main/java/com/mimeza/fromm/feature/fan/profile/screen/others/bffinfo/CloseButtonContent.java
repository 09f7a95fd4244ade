/*
 * Stateless composable body, shared through one instance, that draws a 24 by 24 close icon. The
 * icon is tinted with the theme's surfaceContainerHighest colour. When the composer lets it skip,
 * it calls the composer's O() and draws nothing.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo;

import androidx.compose.foundation.layout.U_2;
import app.colors.ThemeColors;
import app.typography.ThemeLocal;

public final class CloseButtonContent implements kd.n_2 {

	public static final CloseButtonContent instance = new CloseButtonContent();

	public CloseButtonContent() {
	}

	public final Object invoke(Object composerArg, Object changed) {
		androidx.compose.ui.s_2 modifier;
		androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
		// Draws the icon unless nothing changed and the composer may skip this group.
		if ((((Number) changed).intValue() & 3) != 2 || !((androidx.compose.runtime.n_2) composer).y()) {
			modifier = U_2.h(androidx.compose.ui.p_2.b, 24, 24);
			// The painter comes from a fixed drawable resource id through the composer.
			I.b_2 closeIcon = K5.b_2.x(2131231173, 0, composer);
			// The colour is read from the ThemeLocal.localColors composition local on every draw,
			// so the tint follows theme changes.
			long tint = ((ThemeColors) ((androidx.compose.runtime.n_2) composer).k(ThemeLocal.localColors)).surfaceContainerHighest();
			androidx.compose.material3.t_2.a(
					closeIcon,
					"close",
					modifier,
					tint,
					composer,
					432,
					0);
		} else {
			((androidx.compose.runtime.n_2) composer).O();
		}
		return Wc.r_2.a;
	}
}
