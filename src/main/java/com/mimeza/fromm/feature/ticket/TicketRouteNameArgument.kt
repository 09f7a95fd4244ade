/*
 * Declares the success route's name argument as a string type when it is passed to navArgument.
 */
package com.mimeza.fromm.feature.ticket

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** `success` 가 표시할 상품명 `name`. */
internal object TicketRouteNameArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
