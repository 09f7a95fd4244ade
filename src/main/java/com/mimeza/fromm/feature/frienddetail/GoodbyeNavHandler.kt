/*
 * Handles Close by popping the back stack, which removes the goodbye entry so the entry beneath it
 * shows again; the pop's result is ignored.
 */
package com.mimeza.fromm.feature.frienddetail

import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.frienddetail.goodbye.GoodbyeNavEvent

internal fun GoodbyeNavHandler(
    navController: NavHostController,
): (GoodbyeNavEvent) -> Unit = { navEvent ->
    when (navEvent) {
        GoodbyeNavEvent.Close -> {
            navController.popBackStack()
        }
    }
}
