package com.mimeza.fromm.feature.inappweb.web

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.mimeza.fromm.core.platform.web.CommonWebView
import com.mimeza.fromm.core.platform.web.CommonWebViewState
import com.mimeza.fromm.feature.inappweb.InAppWebFeature

/**
 * The web view screen: a [CommonWebView] that [WebViewScreenEffect] loads [url] into with the
 * cookies [WebViewViewModel] fetched; the page state goes back to the view model, which shows a
 * spinner while loading and a retry on error. Links the page opens in-app go to the in-app
 * browser.
 */
@Composable
internal fun WebViewScreen(url: String, viewModel: WebViewViewModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val webView = remember(viewModel) {
        CommonWebView(
            context,
            { link -> InAppWebFeature().open(context, link) },
            { pageState ->
                viewModel.action(
                    when (pageState) {
                        CommonWebViewState.Loading -> WebLoading
                        CommonWebViewState.Success -> WebLoaded
                        CommonWebViewState.Error -> WebError
                    }
                )
            },
        )
    }
    LaunchedEffect(viewModel, url) { WebViewScreenEffect(viewModel, url, webView).invoke(this) }
    val state by viewModel.state.collectAsState()
    val webState = state as WebViewState
    Box(modifier.fillMaxSize()) {
        AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
        if (webState.showLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
        if (webState.showError) {
            Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("!")
                Button(onClick = { viewModel.action(Reload) }) { Text("↻") }
            }
        }
    }
}
