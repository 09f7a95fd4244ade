package com.mimeza.fromm.core.architecture.mvi

/** Marker of an intent a screen hands to its view model. */
interface MviIntent
