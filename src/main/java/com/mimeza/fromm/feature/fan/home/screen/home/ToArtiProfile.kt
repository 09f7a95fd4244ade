/*
 * In-app browser action naming an id; as a data class, two instances are equal when their ids
 * match.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

internal data class ToArtiProfile(val id: String) : InAppBrowserAction()
