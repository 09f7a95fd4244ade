package com.mimeza.fromm.common.compose.extensions.modifier

import androidx.compose.foundation.H_2
import androidx.compose.foundation.J_2
import androidx.compose.foundation.interaction.l_2
import androidx.compose.runtime.M_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.semantics.g_2

import kotlin.jvm.internal.Lambda

/**
 * A null indication or interaction source is filled from the composition. A caller-supplied one is
 * used as is.
 */
internal class SingleClickableComposed(
  private val indication: H_2?,
  private val interactionSource: l_2?,
  private val enabled: Boolean,
  private val onClickLabel: String?,
  private val role: g_2?,
  private val onClick: Function0<Any>
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    val modifier = p1 as androidx.compose.ui.o_2
    val composer = p2 as androidx.compose.runtime.l_2

    composer.S(-551106173)
    if (m_2.L()) {
      m_2.c0("com.mimeza.fromm.common.compose.extensions.modifier.singleClickable.<anonymous> (Clickable.kt:50)")
    }
    // Remembered cutter that drops repeated clicks
    composer.S(1951206147)
    var cutterValue = composer.I()
    val empty: M_2 = androidx.compose.runtime.g_2.a
    // The cutter is created on first composition only, so its state survives recompositions.
    if (cutterValue === empty) {
      cutterValue = MultipleEventsCutterImpl()
      composer.e0(cutterValue)
    }
    val multipleEventsCutter = cutterValue as MultipleEventsCutter
    composer.s(false)
    val baseModifier = androidx.compose.ui.l_2.a
    // Falls back to the indication provided by the composition
    composer.S(1951206388)
    val resolvedIndication = indication ?: (composer.l(J_2.a) as H_2)
    composer.s(false)
    var resolvedInteractionSource = interactionSource
    // The remember group is opened and closed only inside this branch, so start and end calls stay
    // paired whether or not a source was supplied.
    if (resolvedInteractionSource == null) {
      composer.S(1951206476)
      val sourceValue = composer.I()
      resolvedInteractionSource = (if (sourceValue === empty)
        androidx.privacysandbox.ads.adservices.java.internal.a_2.f(composer) else sourceValue) as l_2
      composer.s(false)
    }
    val clickableModifier = androidx.compose.foundation.g_2.g(
      baseModifier,
      resolvedInteractionSource,
      resolvedIndication,
      enabled,
      onClickLabel,
      role,
      SingleClickCutter(multipleEventsCutter, onClick)
    )
    if (m_2.L()) {
      m_2.b0()
    }
    // Closes the outer group opened at the top of this method.
    composer.s(false)
    return clickableModifier
  }
}
