/*
 * Draws the best-friend info screen from a State<ProfileAction>. It shows a top bar whose back
 * button sends ChatHiddenMessageViewHolder, then a body that swaps between a loading placeholder
 * and AddArtiBottomSheet by status, then at most one dialog chosen by the dialog field, then a
 * LoadingIndicator when isLoading is set. Every user callback goes back through
 * viewModel.launchAction, so this class only reads state and emits actions and never changes the
 * state itself. stateDelegate.value is read again at each use, so the body, the dialog and the
 * indicator each see the state that is current when that part runs.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo

import androidx.compose.foundation.g_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.material3.w_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.f_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.components.dialog.ConfirmDialog
import com.mimeza.fromm.common.compose.components.dialog.InfoDialog
import com.mimeza.fromm.common.compose.components.dialog.MessageDialog
import com.mimeza.fromm.common.compose.components.progress.LoadingIndicator
import com.mimeza.fromm.common.compose.components.topbar.TopBar
import com.mimeza.fromm.common.compose.components.topbar.TopBarSlot
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.feature.fan.profile.others.view.AddArtiBottomSheet
import com.mimeza.fromm.feature.fan.profile.others.view.AddArtiBottomSheetLoading
import palette.FrommColors
import resources.stringResource
import status.ProfileFavoriteState

/**
 * Implemented as a (Composer, Int) -> Unit so it can be passed where a composable lambda is
 * expected; viewModel and stateDelegate are captured once and shared by every nested lambda below.
 */
internal class BestFriendInfoContent(
    private val viewModel: BestFriendInfoViewModel,
    private val stateDelegate: State<ProfileAction>,
) : (Composer, Int) -> Unit {
    override fun invoke(outerComposer: Composer, changed: Int) {
        // The body is skipped via N() only when changed masked with 11 equals exactly 2 and A()
        // returns true; any other pattern, for example changed = 3 (3 and 11 = 3), always runs the
        // body.
        if ((changed and 11) == 2 && (outerComposer as l_2).A()) {
            outerComposer.N()
        } else {
            // Each c0 call made under L() is paired with a b0 call at the end of the same block
            // under the same check, so the two stay balanced.
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo.BestFriendInfoScreen.<anonymous> (BestFriendInfoScreen.kt:53)")
            }
            // Called with a top-bar lambda, a content lambda that receives PaddingValues, and
            // outerComposer; the trailing integer arguments are passed through as given.
            w_2.b(
                h_2.l(h_2.u(androidx.compose.ui.l_2.a)),
                f_2.b(outerComposer, -1528364290) { innerH: Composer, innerChanged: Int ->
                    if ((innerChanged and 11) == 2 && (innerH as l_2).A()) {
                        innerH.N()
                    } else {
                        if (m_2.L()) {
                            m_2.c0("com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo.BestFriendInfoScreen.<anonymous>.<anonymous> (BestFriendInfoScreen.kt:58)")
                        }
                        (TopBar(
                            null,
                            null,
                            TopBarSlot(
                                onBack = { viewModel.launchAction(ChatHiddenMessageViewHolder) },
                                title = BestFriendInfoTitle.content
                            ),
                            innerH,
                            0,
                            3
                        ))
                        if (m_2.L()) {
                            m_2.b0()
                        }
                    }
                },
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                f_2.b(outerComposer, 1044190153) { innerPadding: PaddingValues, innerH: Composer, innerChanged: Int ->
                    // Fold in whether the padding changed before deciding to skip.
                    val dirty = if ((innerChanged and 14) == 0) {
                        // Worked case: innerChanged = 16 with f(innerPadding) false gives dirty =
                        // 18, and 18 and 91 = 18, so the block may skip. If f returns true, dirty
                        // = 20 and 20 and 91 = 16, so the content is drawn again with the new
                        // padding.
                        innerChanged or (if ((innerH as l_2).f(innerPadding)) 4 else 2)
                    } else {
                        // When any of bits 2, 4 or 8 (mask 14) is already set, the caller's bits
                        // are kept and f is not consulted.
                        innerChanged
                    }
                    if ((dirty and 91) == 18 && (innerH as l_2).A()) {
                        innerH.N()
                    } else {
                        if (m_2.L()) {
                            m_2.c0("com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo.BestFriendInfoScreen.<anonymous>.<anonymous> (BestFriendInfoScreen.kt:72)")
                        }
                        // ceilApplied is true only for ProfileFavoriteState.Loading; every other
                        // status falls to the AddArtiBottomSheet branch.
                        val ceilApplied =
                            stateDelegate.value.status == ProfileFavoriteState.Loading
                        val color = androidx.compose.ui.graphics.y_2.a
                        val modifier = androidx.compose.ui.l_2.a
                        // Both branches apply innerPadding and the theme background in the same
                        // way, and each opens its own S key that it closes with s(false). Only the
                        // sheet branch adds .l(U_2.c).
                        if (ceilApplied) {
                            val composer = innerH as l_2
                            composer.S(-1998287929)
                            val modifierWithPadding =
                                h_2.o(modifier, innerPadding)
                            if (m_2.L()) {
                                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
                            }
                            // The value obtained for LocalFrommColors is cast to FrommColors, and
                            // the cast throws if anything else is provided there.
                            val frommColorsLoading = composer.l(LocalFrommColors) as FrommColors
                            if (m_2.L()) {
                                m_2.b0()
                            }
                            (AddArtiBottomSheetLoading(
                                g_2.d(
                                    modifierWithPadding,
                                    frommColorsLoading.background,
                                    color
                                ),
                                composer,
                                0,
                                0
                            ))
                            composer.s(false)
                        } else {
                            val composer = innerH as l_2
                            // The loaded branch passes the current status into the sheet. Its
                            // toggle callback only sends ToggleFavoriteAction, and any new status
                            // arrives later through stateDelegate.
                            composer.S(-1998287691)
                            val modifierWithPadding =
                                h_2.o(modifier, innerPadding)
                            if (m_2.L()) {
                                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
                            }
                            val frommColorsAddArti = composer.l(LocalFrommColors) as FrommColors
                            if (m_2.L()) {
                                m_2.b0()
                            }
                            (AddArtiBottomSheet(
                                g_2.d(
                                    modifierWithPadding,
                                    frommColorsAddArti.background,
                                    color
                                ).l(U_2.c),
                                stateDelegate.value.status,
                                { viewModel.launchAction(ToggleFavoriteAction) },
                                composer,
                                64
                            ))
                            composer.s(false)
                        }
                        if (m_2.L()) {
                            m_2.b0()
                        }
                    }
                },
                outerComposer,
                805306416,
                508
            )
            // The dialog is read once into a local, so the StartPurchase branch can use its
            // message after the smart cast. At most one dialog is drawn per pass, and unmatched
            // values, including null, reach the else branch.
            when (val dialog = stateDelegate.value.dialog) {
                // ShowPurchaseInfo draws nothing here; it only opens and closes its own key.
                ShowPurchaseInfo -> {
                    val composerPurchaseInfo = outerComposer as l_2
                    composerPurchaseInfo.S(1956034889)
                    composerPurchaseInfo.s(false)
                }

                ProfileMoreAction -> {
                    // The info dialog has a single callback, which sends DismissAction.
                    val composerFanProfileInfo = outerComposer as l_2
                    composerFanProfileInfo.S(1956034962)
                    (InfoDialog(
                        { viewModel.launchAction(DismissAction) },
                        composerFanProfileInfo,
                        0
                    ))
                    composerFanProfileInfo.s(false)
                }

                is StartPurchase -> {
                    // The text shown comes from the StartPurchase value itself, and the dialog's
                    // callback sends RetryAction.
                    val composerError = outerComposer as l_2
                    composerError.S(1956035247)
                    (MessageDialog(
                        dialog.message,
                        { viewModel.launchAction(RetryAction) },
                        composerError,
                        0
                    ))
                    composerError.s(false)
                }

                ProfileLaunchAction -> {
                    val composerReasonSelection = outerComposer as l_2
                    // The text comes from four string resources, with the third text slot left
                    // null. The first callback sends ChangeDialogAction and the second sends
                    // HideDialogAction.
                    composerReasonSelection.S(1956035581)
                    // viewModel is held in a local that both callbacks capture.
                    val vmFavoriteReason = viewModel
                    (ConfirmDialog(
                        stringResource(2132017245, composerReasonSelection, 0),
                        stringResource(2132017244, composerReasonSelection, 0),
                        null,
                        stringResource(2132017243, composerReasonSelection, 0),
                        stringResource(2132017242, composerReasonSelection, 0),
                        { vmFavoriteReason.launchAction(ChangeDialogAction) },
                        { vmFavoriteReason.launchAction(HideDialogAction) },
                        composerReasonSelection,
                        0,
                        4
                    ))
                    composerReasonSelection.s(false)
                }

                ShowBffNotice -> {
                    val composerBffNotice = outerComposer as l_2
                    // This uses the same ConfirmDialog layout as the case above, with its own
                    // strings. The first callback sends OpenSettingsAction and the second sends
                    // ConfirmPurchaseAction.
                    composerBffNotice.S(1956036444)
                    val vmSettings = viewModel
                    (ConfirmDialog(
                        stringResource(2132017256, composerBffNotice, 0),
                        stringResource(2132017255, composerBffNotice, 0),
                        null,
                        stringResource(2132017254, composerBffNotice, 0),
                        stringResource(2132017253, composerBffNotice, 0),
                        { vmSettings.launchAction(OpenSettingsAction) },
                        { vmSettings.launchAction(ConfirmPurchaseAction) },
                        composerBffNotice,
                        0,
                        4
                    ))
                    composerBffNotice.s(false)
                }

                ShowPurchaseSheet -> {
                    val composerPurchaseSheet = outerComposer as l_2
                    // This variant passes null for the fourth text and the second callback, so
                    // ReloadAction is the only action it can send.
                    composerPurchaseSheet.S(1956037294)
                    (ConfirmDialog(
                        stringResource(2132017252, composerPurchaseSheet, 0),
                        stringResource(2132017251, composerPurchaseSheet, 0),
                        null,
                        stringResource(2132017250, composerPurchaseSheet, 0),
                        null,
                        { viewModel.launchAction(ReloadAction) },
                        null,
                        composerPurchaseSheet,
                        0,
                        84
                    ))
                    composerPurchaseSheet.s(false)
                }

                else -> {
                    // Every case, even one that draws nothing, opens an S key and closes it with
                    // s(false), so S and s calls stay balanced on every path.
                    val composerNull = outerComposer as l_2
                    composerNull.S(1956037784)
                    composerNull.s(false)
                }
            }
            // isLoading is a separate flag from status == Loading, so this indicator can appear
            // alongside either body branch and alongside any dialog.
            if (stateDelegate.value.isLoading) {
                (LoadingIndicator(null, outerComposer, 0, 1))
            }
            // Closes the c0 opened at the start of this pass, under the same L() check.
            if (m_2.L()) {
                m_2.b0()
            }
        }
    }
}
