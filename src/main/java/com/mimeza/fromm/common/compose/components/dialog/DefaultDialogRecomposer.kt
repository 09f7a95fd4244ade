package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.AnnotatedString

internal class DefaultDialogRecomposer(
    private val title: String,
    private val body: String,
    private val annotatedBody: AnnotatedString?,
    private val confirmText: String,
    private val cancelText: String,
    private val onConfirmClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Ignores its own Int and calls DefaultDialog again with the lowest bit of changed forced on,
     * so 6 becomes 7. defaultFlags is passed through unchanged.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        DefaultDialog(
            title,
            body,
            annotatedBody,
            confirmText,
            cancelText,
            onConfirmClick,
            onCancelClick,
            composer,
            m_2.d0(1 or changed),
            defaultFlags,
        )
    }
}
