/*
 * Suspends collecting the view model's effects through a clipboard filter collector into block
 * until the flow ends or is cancelled.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel

suspend fun BaseViewModel<*, CopyUrl, *>.collectClipboardEvents(
    block: suspend (CopyUrl) -> Unit,
) {
    effects.collect(ClipboardEffectFilterCollector(EffectBlockCollector(0, block)))
}
