/*
 * Shows a header with a centered title and optional navigation and action texts at the start and
 * end. Each side text is clickable without a ripple.
 */
package com.mimeza.fromm.common.compose.components.topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mimeza.fromm.common.compose.extensions.modifier.clickableWithoutRipple

@Composable
public fun TextHeaderBar(
    title: String,
    navigationTitle: String = "",
    actionTitle: String = "",
    onClickNavigation: () -> Unit = TextHeaderBarEmptyNavigation,
    onClickAction: () -> Unit = TextHeaderBarEmptyAction,
    actionEnabled: Boolean = true,
) {
    // Box stacks its children, so each text is aligned on its own, and a long title is not pushed
    // aside by the side texts.
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = navigationTitle,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickableWithoutRipple(onClick = onClickNavigation),
        )
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
        )
        // A disabled action still shows its text and still receives clicks, but ActionIfEnabled
        // drops them without calling onClickAction.
        Text(
            text = actionTitle,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickableWithoutRipple(onClick = ActionIfEnabled(onClickAction, actionEnabled)),
        )
    }
}
