package com.mimeza.fromm.fan.ui.home.channel

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.fan.ui.chat.room.ChatRoomClickListener
import compat.FeatureFlags
import compat.ViewFinder
import com.mimeza.fromm.fan.databinding.ChannelFragmentBinding
import extensions.ListUtils
import feature.InAppWebFeature
import java.util.Locale
import javax.inject.Inject
import web.channelPageUrl
import websettings.ForceDarkSettings

class ChannelFragment :
    BaseViewBindingFragment<ChannelFragmentBinding, ChannelViewModel>() {

    // region ViewModel

    @Inject lateinit var appSettings: InAppWebFeature

    private val viewModel : ChannelViewModel by viewModels()

    override fun getViewModel(): ChannelViewModel = viewModel

    // endregion

    // region Life Cycle

    override fun inflateBinding(): ChannelFragmentBinding {
        // No parent and no attaching: the root is returned alone, and the views below are looked
        // up by ID inside it.
        val view = layoutInflater.inflate(2131558505, null, false)
        // 찾지 못한 뷰를 알리기 위해 마지막으로 조회한 ID 를 기억한다
        var missingId = 2131361944
        // Each lookup runs only if the one before it succeeded, so missingId always holds the
        // first view that came back null.
        val button = ViewFinder.findChildView(view, 2131361944) as DefaultButton?
        if (button != null) {
            missingId = 2131362271
            val layout = ViewFinder.findChildView(view, 2131362271) as LinearLayout?
            if (layout != null) {
                missingId = 2131362711
                val webView = ViewFinder.findChildView(view, 2131362711) as WebView?
                if (webView != null) {
                    // The root must be a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    return ChannelFragmentBinding(view as ConstraintLayout, button, layout, webView)
                }
            }
        }
        // Reached only after a lookup returned null; the numeric ID is turned into a resource name
        // for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding!!.run {
            // WebView 설정
            with(webView) {
                settings.javaScriptEnabled = true
                webViewClient = ChannelWebViewClient(this@ChannelFragment)
                // Page scripts reach ChannelJsInterface through the global object named "Fromm".
                addJavascriptInterface(ChannelJsInterface(this@ChannelFragment), "Fromm")
                settings.domStorageEnabled = true
            }

            button.setOnClickListener(
                ChatRoomClickListener(1, this@ChannelFragment, this)
            )

            ListUtils.applyWindowSettings(this@ChannelFragment, true)
        }
    }

    override fun initListener() = Unit

    override fun onStart() {
        super.onStart()
        val webView = binding!!.webView

        // onStart runs each time the fragment becomes visible, so cookies are rebuilt and the page
        // reloads on every return.
        webView.loadUrlWithCookies(channelPageUrl())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set by now, which applyForceDark needs; it runs again on configuration
        // changes to follow theme switches.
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
        // The token is read at each load, so a renewed token is sent on the next onStart.
        val token = viewModel.tokenStorage.getAccessToken()

        // Language code only, e.g. "ko" for a Korean locale.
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

        val domain = url
        // removeAllCookies is asynchronous and clears cookies for every site; setting and loading
        // inside its callback keeps the new cookies from being wiped.
        CookieManager.getInstance().removeAllCookies {
            cookies.forEach { (name, value) ->
                val cookieString = "$name=$value; domain=$domain; path=/"
                CookieManager.getInstance().setCookie(domain, cookieString)
            }
            // Cookies are flushed to storage before the page requests them.
            CookieManager.getInstance().flush()

            loadUrl(url)
        }
    }

    fun applyForceDark() {
        if (FeatureFlags.isSupported("FORCE_DARK")) {
            // A missing base activity counts as light mode and gets 0.
            if (ListUtils.findBaseActivity(this)?.isDarkMode() == true) {
                binding!!.run {
                    ForceDarkSettings.setForceDark(webView.settings, 2)
                }
            } else {
                binding!!.run {
                    ForceDarkSettings.setForceDark(webView.settings, 0)
                }
            }
        }
    }
}
