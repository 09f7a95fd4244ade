package com.mimeza.fromm.core.architecture.mvi

/** An action a screen sends to its [BaseViewModel]. */
interface MviAction
