/*
 * Renders the save label of the profile edit header as centered, wrap-content text, and the
 * savable flag fixed at construction decides its opacity.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.theme.FrommTheme

private class ProfileEditHeaderSaveText(
    private val savable: Boolean,
) : @Composable (RowScope, Composer?, Int) -> Unit {
    /**
     * stringResource resolves R.string.edit_profile_save on each call, so the label follows the
     * resources of the current configuration.
     */
    @Composable
    override fun invoke(
        saveScope: RowScope,
        composer: Composer?,
        changed: Int,
    ) {
        with(saveScope) {
            // Only the alpha differs between the two states: savable true gives Color.Unspecified
            // as is, false gives the same color with alpha 0.32.
            Text(
                text = stringResource(R.string.edit_profile_save),
                modifier = Modifier.wrapContentSize(),
                color = if (savable) Color.Unspecified else Color.Unspecified.copy(alpha = 0.32f),
                textAlign = TextAlign.Center,
                style = FrommTheme.typography.style,
            )
        }
    }
}
