package com.mimeza.fromm.core.base.mvi

import com.microsoft.clarity.ah.f

/**
 * Chaining always continues, whatever the result's kind or value.
 */
private val performChaining: (f) -> Boolean = { true }
