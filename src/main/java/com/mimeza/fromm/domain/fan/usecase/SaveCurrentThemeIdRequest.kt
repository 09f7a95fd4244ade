/*
 * A request holding one theme id string, with no checks of its own.
 */
package com.mimeza.fromm.domain.fan.usecase

data class SaveCurrentThemeIdRequest(val themeId: String)
