/*
 * Composable that forwards each argument unchanged to SelectGoodbyeScreenContent, so the screen
 * body can be rendered from plain state instead of a view model.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.Friend

/**
 * saveable, goodbyeSlot and both friend lists are passed as given, with no filtering or counting
 * here.
 */
@Composable
private fun SelectGoodbyeScreenContentComposable(
    saveable: Boolean,
    goodbyeSlot: Int,
    selectedGoodbyeFriends: List<Friend>,
    unselectedFriends: List<Friend>,
    modifier: Modifier,
    scrollState: ScrollState,
    onAction: (SelectGoodbyeAction) -> Unit,
) = SelectGoodbyeScreenContent(
    saveable = saveable,
    goodbyeSlot = goodbyeSlot,
    selectedGoodbyeFriends = selectedGoodbyeFriends,
    unselectedFriends = unselectedFriends,
    modifier = modifier,
    scrollState = scrollState,
    onAction = onAction,
)
