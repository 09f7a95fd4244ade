/*
 * Stores the arguments of UiHelpers.EmoticonDetailScreen so that screen call can be replayed with
 * the Composer passed to invoke. The two strings, the three one-argument callbacks, the modifier
 * and the view model are captured once and forwarded unchanged, and VoidResult.INSTANCE is
 * returned after the call.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail;

import androidx.compose.runtime.Composer;
import callbacks.OneArgCallback;
import callbacks.TwoArgCallback;
import results.VoidResult;
import app.ui2.UiHelpers;

// Restart lambda: re-runs the emoticon detail composable with the captured arguments.
public final class EmoticonDetailContent implements TwoArgCallback {
    public final String emoticonId;
    public final String title;
    public final OneArgCallback onBack;
    public final OneArgCallback onDownload;
    public final OneArgCallback onRetry;
    public final androidx.compose.ui.s_2 modifier;
    public final EmoticonDetailViewModel viewModel;

    public EmoticonDetailContent(String emoticonId, String title, OneArgCallback onBack, OneArgCallback onDownload,
            OneArgCallback onRetry, androidx.compose.ui.s_2 modifier, EmoticonDetailViewModel viewModel, int changed) {
        this.emoticonId = emoticonId;
        this.title = title;
        this.onBack = onBack;
        this.onDownload = onDownload;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws ClassCastException when the first argument is not a Composer.
        Composer composer = (Composer) composerArg;
        // The flags always start from the constant 1, so each replay of this instance passes the
        // same value.
        int updatedFlags = androidx.compose.runtime.b_2.D(1);
        UiHelpers.EmoticonDetailScreen(emoticonId, title, onBack, onDownload, onRetry, modifier, viewModel, composer,
                updatedFlags);
        return VoidResult.INSTANCE;
    }
}
