/*
 * Builds the goodbye destination's content: a GoodbyeDialog whose dismiss request pops the back
 * stack through GoodbyeNavHandler, with showDialog passed through unchanged.
 */
package com.mimeza.fromm.feature.frienddetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.frienddetail.goodbye.GoodbyeDialog

internal fun GoodbyeScreenContent(
    showDialog: (Any) -> Unit,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        GoodbyeDialog.Content(
            onDismissRequest = GoodbyeNavHandler(
                navController = navController,
            ),
            showDialog = showDialog,
        )
    }

/**
 * Route string that the graph registers for the goodbye destination; FriendDetailNavHandler
 * navigates with the same text.
 */
internal const val FRIEND_DETAIL_GOODBYE_ADDRESS = "goodbye"
