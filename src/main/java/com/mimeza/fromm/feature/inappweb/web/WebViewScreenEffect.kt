/*
 * Connects a web view screen to its view model when invoked with a coroutine scope. One coroutine
 * collects the view model's effects and handles LoadUrl, and another dispatches OnLaunch with the
 * screen's url. Both run on Dispatchers.Main.immediate and end when the given scope is cancelled.
 */
package com.mimeza.fromm.feature.inappweb.web

import com.mimeza.fromm.core.platform.web.CommonWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class WebViewScreenEffect(
    private val viewModel: WebViewViewModel,
    private val url: String,
    private val webView: CommonWebView,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // Effects other than LoadUrl are ignored here.
        val loadBlock: suspend (WebEffect) -> Unit = { effect ->
            if (effect is LoadUrl) {
                WebViewScreenLoadEffect(webView, effect)
            }
        }
        // Collects only web effects on the main thread
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect(EffectCollector(FlowCollector { loadBlock(it) }))
        }

        val launchAction = OnLaunch(url = url)
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.dispatchAction(launchAction)
        }
    }
}
