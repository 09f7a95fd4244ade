/*
 * Starts four coroutines in the caller's scope, each collecting viewModel.effects filtered to one
 * effect type: sheet effects drive show and hide on the two sheet states, navigation effects go to
 * the navigation callback, copy requests write to the clipboard and copy success shows a snackbar.
 * All run on Dispatchers.Main.immediate, so work starts without a re-dispatch when already on the
 * main thread. The collectors are independent of each other and end when the scope is cancelled.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import android.view.View
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Collects the view model's effects of each kind on the main dispatcher while the screen is active.
 */
class ArtiProfileScreenEffects(
    private val viewModel: ArtiProfileViewModel,
    private val addSheetState: ModalBottomSheetState,
    private val moreSheetState: ModalBottomSheetState,
    private val navigation: Function1<ArtiProfileNavigation, Unit>,
    private val clipboardManager: ClipboardManager,
    private val snackBarHostState: SnackBarHostState,
    private val view: View
) : Function1<CoroutineScope, Unit> {
    override fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main.immediate) {
            // Sheet show and hide suspend until the sheet animation ends, so a new sheet effect
            // waits for the previous one to finish.
            viewModel.effects.filterIsInstance<ArtiProfileSheetEffect>().collect {
                when (it) {
                    HideLoading -> addSheetState.hide()
                    ShowTicketDetail -> moreSheetState.hide()
                    ShowArtistList -> addSheetState.show()
                    ShowLoading -> moreSheetState.show()
                }
            }
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.filterIsInstance<ArtiProfileNavigation>().collect { navigation(it) }
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.filterIsInstance<CopyToClipboard>().collect { if (it is CopyToClipboard) {
                clipboardManager.setText(AnnotatedString(it.text))
            } }
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.filterIsInstance<CopySuccess>().collect { if (it == CopySuccess) {
                // The message text is read from resources each time an effect arrives.
                val sign = view.context.getString(R.string.copy_success)
                snackBarHostState.showSnackbar(sign)
            } }
        }
    }
}
