/*
 * Declares the success route's price argument as a string, so the price arrives as text rather
 * than a number.
 */
package com.mimeza.fromm.feature.ticket

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** `success` 가 표시할 가격 문자열 `price`. */
internal object TicketRoutePriceArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
