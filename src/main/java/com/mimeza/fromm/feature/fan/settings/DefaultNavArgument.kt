/*
 * A stateless argument-builder callback that gives every argument it configures the same type,
 * taken from one shared value.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.Q_2

internal object DefaultNavArgument : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    // Sets the argument's type.
    val argument = builder.a
    val navType = Q_2.k
    argument.c = navType
  }
}
