/*
 * Shows a channel web page in a WebView that reloads on every start. Hilt injects members in
 * onAttach before initView sets up the WebView client and the JavaScript bridge. Each load first
 * clears all cookies. It then writes the session, language, app version and platform cookies for
 * the page's host, and loads the URL only after that. A load error shows an error view whose
 * button reloads the page, and force dark follows the activity's theme.
 */
package com.mimeza.fromm.fan.ui.home.channel

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.mimeza.fromm.common.ui.view.DefaultButton
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebViewFeature
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.fan.ui.home.more.MoreJavascriptBridge
import com.mimeza.fromm.fan.ui.home.more.MoreWebViewClient
import dagger.hilt.internal.GeneratedComponentManagerHolder
import com.mimeza.fromm.fan.databinding.ChannelFragmentBinding
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.mimeza.fromm.common.ui.extension.isDarkMode
import utils.baseActivity
import java.util.Locale
import javax.inject.Inject
import web.channelPageUrl
import androidx.webkit.WebSettingsCompat

class ChannelFragment :
    BaseViewBindingFragment<ChannelFragmentBinding, ChannelViewModel>() {

    // region ViewModel

    @Inject lateinit var appSettings: InAppWebFeature

    /**
     * The getter is renamed because a property called viewModel would compile to getViewModel()
     * and clash with the override below. The factory comes from the host activity.
     */
    @get:JvmName("channelViewModel") private val viewModel : ChannelViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun getViewModel(): ChannelViewModel = viewModel

    // endregion

    // region Life Cycle

    override fun inflateBinding(): ChannelFragmentBinding {
        val view = layoutInflater.inflate(2131558505, null, false)
        // 찾지 못한 뷰를 알리기 위해 마지막으로 조회한 ID 를 기억한다
        var missingId = 2131361944
        // The children are checked in order: the button, then the container, then the WebView. The
        // chain stops at the first one that is absent, so the exception names that view.
        val button = ViewBindings.findChildViewById<DefaultButton>(view, 2131361944)
        if (button != null) {
            missingId = 2131362271
            val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362271)
            if (layout != null) {
                missingId = 2131362711
                val webView = ViewBindings.findChildViewById<WebView>(view, 2131362711)
                if (webView != null) {
                    return ChannelFragmentBinding(view as ConstraintLayout, button, layout, webView)
                }
            }
        }
        // Turns the numeric ID into its resource name, so the message says which view the layout
        // lacks.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding!!.run {
            // WebView 설정
            with(webView) {
                settings.javaScriptEnabled = true
                // appSettings is passed as a lambda, so the injected field is read only when the
                // client or bridge needs it.
                webViewClient = MoreWebViewClient(this@ChannelFragment, { appSettings }, ::showPageError)
                // Page scripts reach the bridge under the global name Fromm.
                addJavascriptInterface(MoreJavascriptBridge(this@ChannelFragment) { appSettings }, "Fromm")
                settings.domStorageEnabled = true
            }

            // The error view's button loads the page again.
            button.setOnClickListener {
                layout.visibility = View.GONE
                webView.loadUrlWithCookies(channelPageUrl())
            }

            baseActivity()?.setStatusBarVisible(true)
        }
    }

    override fun initListener() = Unit

    /** Member injection through the host activity's component, as Hilt's fragment base does it. */
    override fun onAttach(context: Context) {
        // super.onAttach runs first so that requireActivity() works. The activity's component must
        // implement ChannelFragmentInjector, or the cast fails.
        super.onAttach(context)
        ((requireActivity() as GeneratedComponentManagerHolder).generatedComponent() as ChannelFragmentInjector).injectChannelFragment(this)
    }

    /** A main-frame load error: recorded as [WebViewError], and the error view (with its reload button) shows. */
    private fun showPageError(message: String) {
        FirebaseCrashlytics.getInstance().recordException(WebViewError(message))
        binding.layout.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        val webView = binding!!.webView

        // The page loads on every start, so returning to the screen reloads it with the current
        // token.
        webView.loadUrlWithCookies(channelPageUrl())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Force dark is set when the view is created and again on each configuration change, so a
        // theme switch reaches the WebView without recreating it.
        applyForceDark()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyForceDark()
    }
    class WebViewError(message: String) : Exception(message) {
        companion object {
            const val errorCode = 0
        }
    }

    // endregion

    fun WebView.loadUrlWithCookies(url: String) {
        // The token is read on each call, so a reload picks up a token refreshed since the last
        // load.
        val token = viewModel.tokenStorage.accessToken

        // This is the language code of the default locale, for example ko for a Korean locale.
        val systemLanguage = Locale.getDefault().language
        val userAgent = "fan-1.25.1"
        val platform = "aos"

        val cookies = listOf(
            "accessToken" to token,
            "language" to systemLanguage,
            "appVersion" to userAgent,
            "platform" to platform
        )

        if (url.isBlank()) {
            loadUrl(url)
        }

        val domain = Uri.parse(url).host
        // removeAllCookies is asynchronous. Setting the cookies and loading the page inside its
        // callback keeps the removal from wiping the new cookies and makes sure the request
        // carries them.
        CookieManager.getInstance().removeAllCookies {
            cookies.forEach { (name, value) ->
                val cookieString = "$name=$value; domain=$domain; path=/"
                CookieManager.getInstance().setCookie(url, cookieString)
            }
            // Persists the cookies before the page is requested.
            CookieManager.getInstance().flush()

            loadUrl(url)
        }
    }

    fun applyForceDark() {
        // Nothing is set where force dark is unsupported. A missing activity counts as light mode.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (baseActivity()?.isDarkMode() == true) {
                binding!!.run {
                    WebSettingsCompat.setForceDark(webView.settings, 2)
                }
            } else {
                binding!!.run {
                    WebSettingsCompat.setForceDark(webView.settings, 0)
                }
            }
        }
    }
}
