/*
 * Computes side sheet offsets from a SideSheetBehavior and a mode, draws a text field row with an
 * animated title and a placeholder hint, and checks through a Context whether the user is
 * unlocked. SideSheetOffsetHelper reads the behavior's fields on every property access, so each
 * result follows the behavior's current state. Mode 0 uses one set of formulas, and any other mode
 * value uses the second set.
 */
package app.ui4

import android.content.Context
import android.os.UserManager
import android.view.View
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.events.PrimaryTitleEvent
import app.events.SecondaryTitleEvent
import app.friends.ChatEvent
import app.typography.LocalColors
import app.typography.LocalTypography
import com.google.android.material.sidesheet.SideSheetBehavior
import kotlin.math.max

class SideSheetOffsetHelper(
    val behavior: SideSheetBehavior<*>,
    val mode: Int,
) {
    /**
     * Clamped at zero: in a non-zero mode with m=400, l=300, o=20 this gives max(0, 80) = 80, and
     * any case where l+o exceeds m yields 0.
     */
    val minOffset: Int
        get() =
            when (mode) {
                0 -> max(0, behavior.n + behavior.o)
                else -> max(0, behavior.m - behavior.l - behavior.o)
            }

    /**
     * Not clamped, so in mode 0 it is negative whenever l+o is positive, e.g. l=300, o=20 gives
     * -320.
     */
    val maxOffset: Int
        get() =
            when (mode) {
                0 -> -behavior.l - behavior.o
                else -> behavior.m
            }

    /**
     * Mode 0 measures from the view's right edge, and other modes measure from its left edge.
     */
    fun getViewOffset(view: View): Int =
        when (mode) {
            0 -> view.right + behavior.o
            else -> view.left - behavior.o
        }
}

@Composable
fun TextFieldWithTitleAndHint(
    title: String,
    label: TextFieldValue,
    hint: String,
    event: ChatEvent,
    innerTextField: @Composable () -> Unit,
    icons: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fades the title toward the color chosen by event instead of switching at once; the when has
    // a branch for only the two title events.
    val titleColor by animateColorAsState(
        targetValue =
            when (event) {
                PrimaryTitleEvent -> LocalColors.current.inversePrimary()
                SecondaryTitleEvent -> LocalColors.current.onPrimaryFixed()
            },
        label = "titleColor",
    )

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column all the width left after icons() takes its own size.
        Column(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = title,
                style = LocalTypography.current.caption1,
                color = titleColor,
            )

            Spacer(modifier = Modifier.height(4.dp))

            Box(
                modifier = Modifier,
            ) {
                // The hint shows only while the field text is empty, and it sits under
                // innerTextField because Box draws later children on top.
                if (label.text.isEmpty()) {
                    Text(
                        modifier = Modifier.padding(start = 2.dp),
                        text = hint,
                        style = LocalTypography.current.heading5SemiBold,
                        color = LocalColors.current.onSecondary(),
                    )
                }

                innerTextField()
            }
        }

        icons()
    }
}

/**
 * Gets UserManager from the Context's system services and returns its isUserUnlocked value.
 */
fun Context.isUserUnlocked2(): Boolean = this.getSystemService(UserManager::class.java).isUserUnlocked
