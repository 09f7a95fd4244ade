package com.mimeza.fromm.common.ui.extension

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves the fragment's destination: its nav controller goes up (false when nothing is above it). */
fun Fragment.navigateUp(): Boolean = findNavController().navigateUp()
