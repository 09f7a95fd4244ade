/*
 * Navigation effect that carries the font size to show when opened.
 */
package com.mimeza.fromm.feature.fan.settings.screen.displayoptions

import com.mimeza.fromm.core.model.apptheme.FontSize

data class GoToChatFontSize(val fontSize: FontSize) : DisplayOptionsEffect.Navigation
