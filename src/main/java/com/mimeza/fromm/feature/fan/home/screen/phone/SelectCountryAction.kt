/*
 * Carries the country the user picked, which runAction turns into a SelectCountryEvent, and
 * toString labels it OnSelectCountry.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

/** Country picker selection. */
public data class SelectCountryAction(
  val name: String,
  val phoneCountryCode: String,
  val phoneCountryCodeNumber: String,
) : PhoneAction {
  override fun toString(): String =
    "OnSelectCountry(name=$name, phoneCountryCode=$phoneCountryCode, phoneCountryCodeNumber=$phoneCountryCodeNumber)"
}
