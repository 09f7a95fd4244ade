/*
 * Sets a navigation argument's type to Boolean, so it can be passed as a navArgument builder
 * block.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object BoolArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p0: NavArgumentBuilder) {
        p0.type = NavType.BoolType
    }
}
