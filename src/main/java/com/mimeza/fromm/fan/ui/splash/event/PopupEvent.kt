/*
 * Nests a three-constant ThemeError enum inside an otherwise empty PopupEvent class.
 */
package com.mimeza.fromm.fan.ui.splash.event

class PopupEvent {
    enum class ThemeError {
        NOT_ENABLED,
        HAS_NO_FRIEND,
        HAS_NO_BEST_FRIEND;
    }
}
