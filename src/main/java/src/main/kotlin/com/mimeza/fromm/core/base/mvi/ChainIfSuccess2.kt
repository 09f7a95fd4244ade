package com.mimeza.fromm.core.base.mvi

import com.microsoft.clarity.ah.c
import com.microsoft.clarity.ah.d
import com.microsoft.clarity.ah.e
import com.microsoft.clarity.ah.f

/**
 * c continues on true or any non-null non-Boolean value; d always continues, e never.
 */
private val chainIfSuccess: (f) -> Boolean = {
    when (it) {
        is c -> when (val value = it.a_2) {
            is Boolean -> value
            null -> false
            else -> true
        }
        is d -> true
        is e -> false
    }
}
