/*
 * Draws the body of an image-select bottom sheet: a column with a rounded top background, holding
 * two full-width 56dp text buttons and then a 16dp spacer. The first button fires onClickAlbum and
 * uses a shared content object from ImageSelectBottomSheetViewSingletons. The second fires
 * onClickDefault, and its content is built fresh from isDefaultImage so its label colour can
 * follow that flag.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

class ImageSelectBottomSheetViewContent(
    private val onClickAlbum: () -> Unit,
    private val onClickDefault: () -> Unit,
    private val isDefaultImage: Boolean,
): @Composable ColumnScope.() -> Unit {
    /**
     * None of the parameters p1, p2 and p3 is read by name. The sheet lays out its own Column
     * inside whatever scope calls it.
     */
    override fun invoke(p1: ColumnScope, p2: Composer?, p3: Int) {
        Column(
            modifier = Modifier
                .background(
                    color = LocalFrommColors.current.sheetBackground,
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
                .padding(start = 24.dp, top = 24.dp, end = 24.dp)
        ) {
            // 앨범에서 선택
            TextButton(
                onClick = onClickAlbum,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                content = ImageSelectBottomSheetViewSingletons.albumButtonContent
            )

            // 기본 이미지로 변경
            TextButton(
                onClick = onClickDefault,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                content = ImageSelectBottomSheetViewTextButtonContent(isDefaultImage)
            )

            // The Column's padding has no bottom value, so this spacer supplies the gap below the
            // last button.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
