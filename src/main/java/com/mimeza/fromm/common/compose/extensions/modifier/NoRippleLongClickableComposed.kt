package com.mimeza.fromm.common.compose.extensions.modifier

import androidx.compose.runtime.M_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2

import kotlin.jvm.internal.Lambda

internal class NoRippleLongClickableComposed(
  private val onLongClick: Function0<Any>,
  private val onClick: Function0<Any>
) : Lambda<Any>(3),
  Function3<Any?, Any?, Any?, Any> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    val modifier = p1 as androidx.compose.ui.o_2
    val composer = p2 as l_2

    composer.S(-2089802470)
    if (m_2.L()) {
      m_2.c0("com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable.<anonymous> (Clickable.kt:25)")
    }
    // Remembered cutter shared by the click and the long click
    composer.S(691815480)
    var cutterValue = composer.I()
    val empty: M_2 = g_2.a
    // One cutter serves both gestures, so whatever it tracks is shared between click and long
    // click rather than kept per callback.
    if (cutterValue === empty) {
      cutterValue = MultipleEventsCutterImpl()
      composer.e0(cutterValue)
    }
    val multipleEventsCutter = cutterValue as MultipleEventsCutter
    composer.s(false)
    // Remembered interaction source
    composer.S(691815598)
    val sourceValue = composer.I()
    val interactionSource = (if (sourceValue === empty)
      androidx.privacysandbox.ads.adservices.java.internal.a_2.f(composer) else sourceValue)
        as androidx.compose.foundation.interaction.l_2
    composer.s(false)
    // The long-click handler goes before the click handler. Swapping the two swaps which gesture
    // runs which callback.
    val clickableModifier = androidx.compose.foundation.g_2.j(
      modifier,
      interactionSource,
      NoRippleLongClickCutter(
        multipleEventsCutter = multipleEventsCutter,
        onLongClick = onLongClick
      ),
      NoRippleLongClickCutterClick(
        multipleEventsCutter = multipleEventsCutter,
        onClick = onClick
      )
    )
    if (m_2.L()) {
      m_2.b0()
    }
    // Closes the outer group opened at the top of this method.
    composer.s(false)
    return clickableModifier
  }
}
