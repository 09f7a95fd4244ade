/*
 * Theme action that carries a url string, compared by value.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme

data class GoToWeb(val url: String) : ThemeAction
