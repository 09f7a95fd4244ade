package com.mimeza.fromm.common.compose.extensions.modifier

import androidx.compose.runtime.M_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2

import kotlin.jvm.internal.Lambda

internal class NoRippleClickableComposed(private val onClick: Function0<Any>) : Lambda<Any>(3),
  Function3<Any?, Any?, Any?, Any> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    val modifier = p1 as androidx.compose.ui.o_2
    val composer = p2 as l_2

    // Opens the group that the final end call closes. Every start must stay paired with an end.
    composer.S(469003662)
    if (m_2.L()) {
      m_2.c0("com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable.<anonymous> (Clickable.kt:15)")
    }
    // Remembered cutter shared by every click of this modifier
    composer.S(691815073)
    var cutterValue = composer.I()
    val empty: M_2 = g_2.a
    // The cutter is created on first composition only and then stored, so recompositions reuse it
    // and its state is kept.
    if (cutterValue === empty) {
      cutterValue = MultipleEventsCutterImpl()
      composer.e0(cutterValue)
    }
    val multipleEventsCutter = cutterValue as MultipleEventsCutter
    composer.s(false)
    // Remembered interaction source
    composer.S(691815183)
    val sourceValue = composer.I()
    // The stored interaction source is reused when present, so it stays the same object across
    // recompositions.
    val interactionSource = (if (sourceValue === empty)
      androidx.privacysandbox.ads.adservices.java.internal.a_2.f(composer) else sourceValue)
        as androidx.compose.foundation.interaction.l_2
    composer.s(false)
    val clickableModifier = androidx.compose.foundation.g_2.h(
      modifier,
      interactionSource,
      null,
      false,
      null,
      NoRippleClickCutter(
        multipleEventsCutter = multipleEventsCutter,
        onClick = onClick
      ),
      28
    )
    if (m_2.L()) {
      m_2.b0()
    }
    // Closes the outer group opened at the top of this method.
    composer.s(false)
    return clickableModifier
  }
}
