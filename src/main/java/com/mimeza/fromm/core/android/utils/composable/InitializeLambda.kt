/*
 * Packages a composable block with its changed flags as a two-argument function that calls
 * Initialize, ignoring its own flags and setting the lowest bit of changed (4 becomes 5).
 */
package com.mimeza.fromm.core.android.utils.composable

import androidx.compose.runtime.Composable
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l

@Suppress("FunctionName")
internal class InitializeLambda(
    private val block: @Composable (() -> Unit),
    private val changed: Int
): (g?, Int) -> Unit {
    override fun invoke(composer: g?, flags: Int) {
        Initialize(block, composer, l.m(changed or 1))
    }
}
