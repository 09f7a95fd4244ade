/*
 * Access effect holding one EntryPoint; equality and copies follow that value.
 */
package com.mimeza.fromm.feature.live.screen.access

import livemodels.EntryPoint

data class Enter(val entryPoint: EntryPoint) : AccessEffect
