/*
 * Supplies the label for the default-image button: full-width text from a string resource, styled
 * with the theme's buttonLabel. Only the colour of that style is swapped.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.common.compose.theme.LocalFrommTypography

internal class ImageSelectBottomSheetViewTextButtonContent(
    private val isDefaultImage: Boolean
): @Composable RowScope.() -> Unit {
    override fun invoke(p1: RowScope, p2: Composer?, p3: Int) {
        val text = stringResource(R.string.profile_mine_edit_profile_image_select_default_button)
        // The colour is highlight when isDefaultImage is true and optionText otherwise. Because
        // copy keeps every other field of buttonLabel, font changes made there still reach this
        // label.
        val style = if (isDefaultImage)
            LocalFrommTypography.current.buttonLabel.copy(
                color = LocalFrommColors.current.highlight
            )
        else
            LocalFrommTypography.current.buttonLabel.copy(color = LocalFrommColors.current.optionText)

        Text(text = text, modifier = Modifier.fillMaxWidth(), style = style)
    }
}
