/*
 * An empty shared click lambda, and invoking it has no effect.
 */
package com.mimeza.fromm.feature.fan.settings.view

internal val SettingsLargeItemWithSubTitleNoOpClick: () -> Unit = { }
