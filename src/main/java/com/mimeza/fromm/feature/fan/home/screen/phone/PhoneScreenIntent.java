/*
 * Marker interface that adds no members and only makes its implementers PhoneScreenAction
 * subtypes.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone;

public interface PhoneScreenIntent extends PhoneScreenAction {
}
