/*
 * Starts the goodbye screen's effect handling in a given coroutine scope. One coroutine passes
 * navigation effects to the navigation callback, another turns failure, limit and sent effects
 * into dialogs, and a third asks the view model to load goodbyes. All three run on
 * Dispatchers.Main.immediate, so the callbacks run on the main thread.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog2
import com.mimeza.fromm.common.compose.components.dialog.DialogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import resource.StringRes

private class GoodbyeLifecycleEffects(
    private val viewModel: SelectGoodbyeViewModel,
    private val navigation: (SelectGoodbyeEffect.Navigation) -> Unit,
    private val showDialog: (DialogAction) -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // Only Navigation effects reach this collector, and each is handed on as is.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects
                .filterIsInstance<SelectGoodbyeEffect.Navigation>()
                .collect {
                    navigation(it)
                }
        }

        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects
                .filterIsInstance<SelectGoodbyeEffect>()
                .collect {
                    // Navigation effects also pass this broader filter and fall to the else
                    // branch, so they are never shown as dialogs.
                    when (it) {
                        GoodbyeFailed -> showDialog(
                            DefaultDialog2(
                                title = StringRes(2132018166),
                                message = StringRes(2132018172),
                                confirmText = StringRes(2132018171),
                            )
                        )

                        // Uses the same message and confirm text as GoodbyeFailed; only the title
                        // differs.
                        GoodbyeLimitReached -> showDialog(
                            DefaultDialog2(
                                title = StringRes(2132018165),
                                message = StringRes(2132018172),
                                confirmText = StringRes(2132018171),
                            )
                        )

                        GoodbyeSent -> showDialog(DefaultDialog())

                        else -> Unit
                    }
                }
        }

        // Launched last, after both collectors have been started.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel
                .dispatch(LoadGoodbyes)
        }
    }
}
