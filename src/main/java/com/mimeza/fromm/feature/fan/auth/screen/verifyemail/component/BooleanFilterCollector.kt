/*
 * Forwards only false values to downstream and drops every true value without emitting.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail.component

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFilterCollector(
  private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (value) return
    downstream.emit(value)
  }
}
