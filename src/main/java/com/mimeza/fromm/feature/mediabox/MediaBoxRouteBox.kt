/*
 * Shows the box route. MediaBoxScreen gets the tab title and room, and its events go to
 * MediaBoxBoxNavHandler, which opens a slider route or calls onClickBack. The animated scope and
 * back-stack entry are accepted but not read.
 */
package com.mimeza.fromm.feature.mediabox

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxScreen

class MediaBoxRouteBox(
    private val tabName: String,
    private val chatRoomId: String,
    private val onClickBack: () -> Unit,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MediaBoxScreen(
            tabTitle = tabName,
            chatRoomId = chatRoomId,
            onNav = MediaBoxBoxNavHandler(onClickBack, navController),
        )
    }
}
