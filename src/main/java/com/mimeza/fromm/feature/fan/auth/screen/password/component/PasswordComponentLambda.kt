/*
 * Builds, for a given MessageManageLevel, a composable ColumnScope block for a bottom sheet: a 40
 * dp top spacer, a run of ManageAction calls chosen by the level's ordinal, and a 1 dp full-width
 * divider in the theme's divider color. The lambda is returned rather than run, so the caller has
 * to invoke it inside a column.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.live.component.ManageAction
import com.mimeza.fromm.feature.live.component.MessageManageLevel
import theme.LocalColors

/**
 * Content of the message manage bottom sheet: the actions offered for the given level,
 * followed by a divider.
 */
fun messageManageSheetContent(
    level: MessageManageLevel,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onThirdAction: () -> Unit,
    onFourthAction: () -> Unit,
    onFifthAction: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Spacer(modifier = Modifier.height(40.dp))

    when (level.ordinal) {
        // The branches key on the enum ordinal, so reordering MessageManageLevel's constants
        // changes which actions appear. Ordinal 0 offers all five callbacks and is the only branch
        // that uses onSecondAction.
        0 -> {
            ManageAction(2131231085, stringResource(2131951773), onFirstAction)
            ManageAction(2131231082, stringResource(2131951769), onSecondAction)
            ManageAction(2131231083, stringResource(2131951771), onThirdAction)
            ManageAction(2131231086, stringResource(2131951774), onFourthAction)
            ManageAction(2131231084, stringResource(2131951772), onFifthAction)
        }

        // Ordinals 1 to 3 each keep the third action, and ordinal 3 shows it alone. Any ordinal
        // above 3 falls to the else branch and throws.
        1 -> {
            ManageAction(2131231083, stringResource(2131951771), onThirdAction)
            ManageAction(2131231084, stringResource(2131951772), onFifthAction)
        }

        2 -> {
            ManageAction(2131231083, stringResource(2131951771), onThirdAction)
            ManageAction(2131231086, stringResource(2131951774), onFourthAction)
        }

        3 -> {
            ManageAction(2131231083, stringResource(2131951771), onThirdAction)
        }

        else -> throw NoWhenBranchMatchedException()
    }

    Spacer(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(LocalColors.current.divider, RectangleShape)
    )
}
