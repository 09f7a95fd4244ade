/*
 * Holds one shared composable wrapper built from CloseButtonContent.instance, a false flag and a
 * fixed key, so every user gets the same object.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo;

public abstract class BffInfoComposables {

	public static final androidx.compose.runtime.internal.a_2 closeButtonComposable = new androidx.compose.runtime.internal.a_2(
			CloseButtonContent.instance,
			false,
			-832511142);
}
