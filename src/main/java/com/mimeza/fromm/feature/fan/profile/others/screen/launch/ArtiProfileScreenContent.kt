/*
 * Composes the whole profile screen from one ArtiProfileState snapshot read through state.value:
 * the profile content, the more sheet, the add sheet, the dialog, the snackbar host and, while
 * loading, a progress overlay. Input flows back the same way for every element: each callback
 * wraps one call to viewModel.handleAction with a fixed action, or for text edits a TextChanged
 * built from the edited text and its range. The sheet states, focus requester, snackbar host state
 * and keyboard controller belong to the caller and are only passed through.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.c0
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.mimeza.fromm.common.compose.components.progress.ProgressOverlay
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarHost
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.feature.fan.profile.others.view.ArtiProfileAddSheet
import com.mimeza.fromm.feature.fan.profile.others.view.ArtiProfileContent
import com.mimeza.fromm.feature.fan.profile.others.view.ArtiProfileMoreSheet
import relation.Friend

/**
 * Screen body: profile content, the more and add sheets, dialogs, snackbar and loading overlay.
 */
class ArtiProfileScreenContent(
    private val moreSheetState: ModalBottomSheetState,
    private val addSheetState: ModalBottomSheetState,
    private val focusRequester: FocusRequester,
    private val snackBarHostState: SnackBarHostState,
    private val state: State<ArtiProfileState>,
    private val viewModel: ArtiProfileViewModel,
    private val keyboardController: SoftwareKeyboardController?
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // When the flags report no changed input and the composer allows skipping, the whole body
        // is skipped; composer is assumed non-null on this path.
        if ((changed and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace marker is opened and closed under the same isTraceInProgress check, so
            // begin and end stay paired.
            if (isTraceInProgress()) {
                c0(
                    "com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileScreen.<anonymous> (ArtiProfileLaunchScreen.kt:134)"
                )
            }
            // The seventh argument is true when the profile is not followable or the relation is
            // already Friend; followable true with a non-Friend relation is the only case that
            // gives false.
            ArtiProfileContent(
                Modifier,
                state.value.relation,
                state.value.name,
                state.value.introduction,
                state.value.avatar,
                state.value.info,
                !state.value.followable || state.value.relation is Friend,
                state.value.menu,
                { viewModel.handleAction(ClickBack) },
                { viewModel.handleAction(ClickMore) },
                { viewModel.handleAction(ShowError) },
                { viewModel.handleAction(ClickTicket) },
                { viewModel.handleAction(ClickFollow) },
                { viewModel.handleAction(DowngradeConfirm) },
                { viewModel.handleAction(ClickReport) },
                { viewModel.handleAction(ShowSuccess) },
                composer,
                android.R.string.config_systemFinancedDeviceController,
                0,
                0
            )
            // The more sheet gets only the relation from state; its visibility comes from
            // moreSheetState.
            ArtiProfileMoreSheet(moreSheetState,
                state.value.relation,
                { viewModel.handleAction(StartPurchase) },
                { viewModel.handleAction(ShowPurchaseSheet) },
                { viewModel.handleAction(ShowPurchaseInfo) },
                { viewModel.handleAction(ShowBffNotice) },
                composer,
                72,
                0)
            // Every field of state.value.sheet is passed separately, so the add sheet recomposes
            // from the same snapshot as the content above.
            ArtiProfileAddSheet(
                addSheetState,
                state.value.sheet.friend,
                state.value.sheet.nickname,
                state.value.sheet.gender,
                state.value.sheet.birthday,
                state.value.sheet.region,
                state.value.sheet.hobby,
                focusRequester,
                { text, start, end -> viewModel.handleAction(TextChanged(text, start, end)) },
                {
                    // The keyboard is hidden first, then ClickSearch is sent; with a null
                    // controller only the action is sent.
                    keyboardController?.hide()
                    viewModel.handleAction(ClickSearch)
                },
                { viewModel.handleAction(ClickShare) },
                composer,
                12582984,
                0,
            )
            // Every dialog callback maps to one fixed action; which dialog, if any, appears is
            // decided by state.value.dialog.
            ArtiProfileDialog(
                state.value.dialog,
                { viewModel.handleAction(ClickArtist) },
                { viewModel.handleAction(CancelLoading) },
                { viewModel.handleAction(ClickTicketHelp) },
                { viewModel.handleAction(ClickNotice) },
                { viewModel.handleAction(ClickPhoto) },
                { viewModel.handleAction(ClickInvite) },
                { viewModel.handleAction(ClickAvatar) },
                { viewModel.handleAction(ClickLink) },
                composer,
                0x0
            )
            SnackbarHost(
                snackBarHostState,
                composer,
                0x8
            )
            // The overlay exists only while isLoading is true and is the last element composed.
            if (state.value.isLoading) {
                ProgressOverlay(null, composer, 0x0, 0x1)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
