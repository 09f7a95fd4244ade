/*
 * Wraps a country choice as a dispatcher whose updater is PhoneStateUpdate of kind 0, so applying
 * it updates a PhoneState with the new country.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

public data class SelectCountryEvent(
  val name: String,
  val phoneCountryCode: String,
  val phoneCountryCodeNumber: String,
) : StateTypeDispatcher(
      updater = PhoneStateUpdate(
        kind = 0,
        phoneCountryCode = phoneCountryCode,
        name = name,
        phoneCountryCodeNumber = phoneCountryCodeNumber,
      ),
      17,
    ) {
  /**
   * Uses the same OnSelectCountry label as SelectCountryAction, so the two print alike.
   */
  override fun toString(): String =
    "OnSelectCountry(name=$name, phoneCountryCode=$phoneCountryCode, phoneCountryCodeNumber=$phoneCountryCodeNumber)"
}
