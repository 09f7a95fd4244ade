package com.mimeza.fromm.common.ui.extension

import androidx.navigation.NavBackStackEntry

/** The destination's string argument [key]; a route that lacks it is a programming error. */
fun NavBackStackEntry.requireStringArg(key: String): String =
    requireNotNull(arguments?.getString(key)) { "missing navigation argument '$key'" }
