/*
 * Lays out the best-friend screen body inside the given padding and uses screenType to pick which
 * page to show. A full-size Column in the theme's background colour hosts either InfoScreen or
 * GoodbyeScreen, and both receive one shared modifier that scrolls and applies insets. The info
 * page's single renewal callback is split here into two outward callbacks, chosen by the renewal
 * flag the page passes back.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalColors
import model.Friend

internal class BestFriendScreenContent(
    private val screenType: String,
    private val friend: Friend,
    private val onClickGoodbye: (Long) -> kotlin.Unit,
    private val onClickDeleteAutoRenewal: (Long) -> kotlin.Unit,
    private val onClickSettingAutoRenewal: (String) -> kotlin.Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
    ) = Column(
        modifier = Modifier
            .background(
                color = LocalColors.current.background,
                shape = RectangleShape,
            )
            .padding(paddingValues = paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The navigation-bar inset sits outside the scroll viewport, while the 24dp horizontal
        // padding comes after verticalScroll and so pads the scrolling content itself.
        val modifier = Modifier
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp)
        // This is an exact string match, so any value other than info or goodbye leaves the Column
        // empty.
        if (screenType == "info") {
            InfoScreen(
                modifier = modifier,
                friend = friend,
                onClickAutoRenewal = { isAutoRenewal ->
                    if (isAutoRenewal) {
                        // True means renewal is on, so the click removes it using the friend's id.
                        onClickDeleteAutoRenewal(friend.id)
                    } else {
                        // False sends the friend's store URL to the setting callback instead.
                        onClickSettingAutoRenewal(friend.storeUrl)
                    }
                }
            )
        } else if (screenType == "goodbye") {
            GoodbyeScreen(
                modifier = modifier,
                friend = friend,
                onClickGoodbye = onClickGoodbye
            )
        }
    }
}
