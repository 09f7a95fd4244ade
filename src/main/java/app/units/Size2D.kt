package app.units

import androidx.compose.ui.unit.Dp

/** Dp's equality and text form for Java callers, which cannot name Dp's inline-class members. */
object Size2D {
    @JvmStatic
    fun areEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    @JvmStatic
    fun format(value: Float): String = Dp(value).toString()
}
