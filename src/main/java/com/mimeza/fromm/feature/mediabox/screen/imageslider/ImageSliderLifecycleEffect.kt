/*
 * Builds a block that, given a coroutine scope, starts four collectors on the same effect flow and
 * then sends an ImageSliderInit. Each collector wraps its handler in a type filter, so an effect
 * reaches only the handler for its type, and effects of any other type are dropped. Each run of
 * the block launches a fresh set of collectors.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import android.content.Context
import androidx.activity.compose.h_2
import com.mimeza.fromm.core.platform.media.DownloadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Routes the view model's effects to their handlers on the main thread and sends the
 * initial intent once the lifecycle scope starts.
 */
fun lifecycleEffect(
    viewModel: ImageSliderViewModel,
    navigationHandler: ((ImageSliderEvent) -> Unit),
    autoPlay: Boolean,
    itemId: Long,
    sourceUrl: String,
    sourceTitle: String,
    context: Context,
    onOpen: (Context) -> (Unit),
    onClose: (Context) -> (Unit),
    mediaSource: DownloadHelper,
    backDispatcher: (h_2)
) : (CoroutineScope) -> Unit {
    return { scope ->
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(
                FlowCollector<ImageSliderEvent> { navigationHandler(it) }.UpdateFilteringCollector()
            )
        }
        scope.launch(Dispatchers.Main.immediate) {
            // The state value itself is ignored, and any ImageSliderState effect only calls onOpen
            // with the context.
            viewModel.effect.collect(
                FlowCollector<ImageSliderState> { onOpen(context) }.ShowFilteringCollector()
            )
        }
        scope.launch(Dispatchers.Main.immediate) {
            // The intent value is likewise discarded here, and only onClose runs.
            viewModel.effect.collect(
                FlowCollector<ImageSliderIntent> { onClose(context) }.SelectFilteringCollector()
            )
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(
                FlowCollector<DownloadMedia> {
                    // The media item is passed to mediaSource together with the back dispatcher
                    // and the view model.
                    mediaSource.download(it, backDispatcher, viewModel)
                }.DismissFilteringCollector()
            )
        }
        // When the block runs on the main thread, Main.immediate starts each launch at once, up to
        // its first suspension. All four collectors are therefore collecting before the init
        // action is sent.
        val init = ImageSliderInit(autoPlay, itemId, sourceUrl, sourceTitle)
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.handleAction(init)
        }
    }
}
