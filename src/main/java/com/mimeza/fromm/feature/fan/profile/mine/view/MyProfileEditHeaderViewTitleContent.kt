/*
 * Renders the centred title of the profile-edit header, using a string resource in the theme's
 * headerTitle style.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.wrapContentSize
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.common.compose.theme.LocalFrommTypography

class MyProfileEditHeaderViewTitleContent(private val isChanged: Boolean): @Composable () -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        val text = stringResource(R.string.profile_mine_edit_profile_title)
        // With no pending change, the title uses titleText at alpha 0.32f, so it looks dimmed.
        // Once isChanged is true, the full titleText colour is used.
        val fontColor =
            if (isChanged) LocalFrommColors.current.titleText
            else LocalFrommColors.current.titleText.copy(alpha = 0.32f)

        val fontStyle = LocalFrommTypography.current.headerTitle

        // The color argument is passed alongside style and is always specified. It therefore takes
        // precedence over any colour that headerTitle may carry.
        Text(
            modifier = Modifier
                .wrapContentSize(),
            text = text,
            color = fontColor,
            textAlign = TextAlign.Center,
            style = fontStyle
        )
    }
}
