package com.mimeza.fromm.feature.fan.auth.screen.email

import com.mimeza.fromm.core.architecture.mvi.MviEffect

/** The email screen's effects (ToPassword, ToVerifyEmail). */
interface EmailEffect : MviEffect
