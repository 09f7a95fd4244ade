/*
 * Carries the typed phone text with its selection range, and toString labels it OnPhoneChanged
 * rather than by class name.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

/** Phone textfield input event. */
public data class PhoneChangedEvent(
  val typedText: String,
  val selectionStartAt: Int,
  val selectionEndAt: Int,
) : PhoneScreenIntent {
  override fun toString(): String =
    "OnPhoneChanged(typedText=$typedText, selectionStartAt=$selectionStartAt, selectionEndAt=$selectionEndAt)"
}
