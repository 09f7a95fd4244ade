/*
 * Launch signal that carries one error message string.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

data class ShowCommonError(val message: String) : LaunchSignal
