/*
 * Intent that carries one URL string for the copy action.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.core.architecture.mvi.MviIntent

data class CopyUrl(val url: String) : MviIntent
