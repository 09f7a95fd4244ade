/*
 * Wraps a single theme id string, with no checks on it.
 */
package com.mimeza.fromm.domain.fan.usecase

data class ArtiThemeIdValue(val themeId: String)
