/*
 * Holds MediaDetailScreenImpl's arguments so the screen can be invoked again with a given
 * Composer. The Int argument is ignored, and the stored changed value has its lowest bit set
 * before it is passed on, so 4 becomes 5.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import model.MediaDetailParam

// Re-runs MediaDetailScreenImpl when its recompose scope is invalidated.
internal class MediaDetailScreenRecomposeBlock(
    private val param: MediaDetailParam,
    private val snackBarHostState: SnackBarHostState,
    private val onClickBack: () -> Unit,
    private val changed: Int,
) : (androidx.compose.runtime.Composer?, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer?, unused: Int) {
        MediaDetailScreenImpl(param, snackBarHostState, onClickBack, composer, m_2.d0(changed or 1))
    }
}
