/*
 * Intent that carries a failure to the view model as a Throwable.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviIntent

data class Error(
    val throwable: Throwable,
) : MviIntent
