/*
 * Base for measured elements that hold a fixed width and height plus a mutable state, which also
 * selects how toString renders. Subclasses supply measure, and the companion builds Span values,
 * either from an element or as a fixed unit.
 */
package app.layout.core

import androidx.compose.runtime.A0_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.internal.f_2
import span.Span

abstract class Element(
    @JvmField
    val width: Int = 0,
    @JvmField
    val height: Int = 0,
    @JvmField
    var state: Int = 0,
) {

    abstract fun measure(state: AccessState, scope: c_2, parent: A0_2, accessState: f_2)

    override fun toString(): String {
        // State 0 prints the Kotlin class name, any other state the default representation
        return when (state) {
            0 -> javaClass.kotlin.simpleName ?: ""
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun spanOf(elem: Element): Span = Span(elem.width + elem.height, 1, 1, 0.toByte())

        @JvmStatic
        fun unit(): Span = Span(0, 1, 1, 0.toByte())
    }
}
