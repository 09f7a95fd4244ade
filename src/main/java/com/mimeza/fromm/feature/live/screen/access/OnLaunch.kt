/*
 * Access intent holding one EntryPoint, compared by value as a data class.
 */
package com.mimeza.fromm.feature.live.screen.access

import livemodels.EntryPoint

data class OnLaunch(val entryPoint: EntryPoint) : AccessIntent
