/*
 * Reducer that replaces the committed title only; editedTitle is left untouched.
 */
package com.mimeza.fromm.feature.live.screen.setup


data class UpdateLiveTitle(val title: String): SetupReducer(
    { it.copy(title = title) }
)
