/*
 * Stores the two booleans and the modifier for PasswordComponents.PasswordRequirements. When
 * invoked with a composer, it calls that method again with flags computed from the constant 1.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password.component;

import androidx.compose.runtime.j;
import androidx.compose.ui.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-runs the password requirements composable on recomposition.
public final class PasswordTextFieldContent implements Function2 {
	public final boolean showHint;
	public final s_2 modifier;
	public final boolean enabled;

	/**
	 * Only showHint, enabled and modifier are kept, and they reach PasswordRequirements in that
	 * order.
	 */
	public PasswordTextFieldContent(boolean showHint, boolean enabled, s_2 modifier, int changed) {
		this.showHint = showHint;
		this.enabled = enabled;
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(Object target, Object input) {
		j composer = (j) target;
		int updatedFlags = androidx.compose.runtime.b_2.D(1);
		PasswordComponents.PasswordRequirements(showHint, enabled, modifier, composer, updatedFlags);
		return Unit.INSTANCE;
	}
}
