/*
 * Splash effect that carries a title and a content string for the splash screen.
 */
package com.mimeza.fromm.fan.ui.splash

data class ServiceCheck(
    val title: String,
    val content: String,
) : ExecuteEffect
