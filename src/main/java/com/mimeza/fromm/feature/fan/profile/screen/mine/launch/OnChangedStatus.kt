/*
 * A profile action whose only value is a changed status string.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

data class OnChangedStatus(val status: String) : ProfileAction
