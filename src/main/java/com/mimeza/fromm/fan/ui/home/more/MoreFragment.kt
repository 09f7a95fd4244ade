/*
 * Shows a web page inside a WebView and adds two native actions: one opens the notice list, the
 * other opens a how-to-use page. initView turns on JavaScript and DOM storage, installs the client
 * and a script bridge, wires both click handlers, then calls loadMoreUrl. loadMoreUrl picks a host
 * from BuildEnv and a language path from the device locale, and keeps that base in webBaseUrl for
 * the how-to-use button. It then passes the page URL and token query pairs to
 * CookieRemovalCallback, which runs after every cookie is cleared. Force dark is set again when
 * the view is created and on each configuration change.
 */
package com.mimeza.fromm.fan.ui.home.more

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.channel.CookieRemovalCallback
import links.UrlManager
import com.mimeza.fromm.fan.utils.BuildEnv
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManagerHolder
import com.mimeza.fromm.fan.databinding.FragmentMoreBinding
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.mimeza.fromm.common.ui.extension.isDarkMode
import java.util.Locale
import javax.inject.Inject
import utils.baseActivity

@AndroidEntryPoint
class MoreFragment : BaseViewBindingFragment<FragmentMoreBinding, MoreViewModel>() {

    /**
     * Opens the how-to-use page; the button below passes it the activity and webBaseUrl.
     */
    @Inject
    lateinit var navigator: InAppWebFeature

    @Inject
    lateinit var settingsStore: UrlManager

    override fun inflateBinding(): FragmentMoreBinding = FragmentMoreBinding.inflate(layoutInflater)
    /**
     * The view model lives in this fragment's store but is built by the activity's default
     * factory, which is how Hilt supplies TokenStorage; the JvmName stops the generated getter
     * from clashing with the getViewModel() override.
     */
    @get:JvmName("moreViewModel") private val viewModel: MoreViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel

    override fun initView() {
        with( binding as FragmentMoreBinding) {
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = MoreWebViewClient(fragment = this@MoreFragment)
            // Page scripts can reach the bridge's exposed methods through a global object named
            // Fromm.
            webView.addJavascriptInterface(MoreJavascriptBridge(fragment = this@MoreFragment), "Fromm")
            // Without DOM storage the page's localStorage and sessionStorage calls fail.
            webView.settings.domStorageEnabled = true
            imageView.setOnClickListener {
                try {
                    // The pop animations mirror the forward ones, so going back slides the notice
                    // list out to the right.
                    val navOptions = NavOptions.Builder()
                        .setEnterAnim(R.anim.slide_in_right)
                        .setExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_in_left)
                        .setPopExitAnim(R.anim.slide_out_right)
                        .build()
                    findNavController().navigate(
                        R.id.action_moreFragment_to_noticeListFragment,
                        null,
                        navOptions
                    )
                } catch (e: Exception) {
                    Log.e("WEBVIEW1612", "[EXCEPTION]: ${e.message}")
                }
            }

            button.setOnClickListener {
                // webBaseUrl has already been set, because loadMoreUrl runs at the end of
                // initView, before any click can happen.
                navigator.openHowToUse(requireActivity(), webBaseUrl)
            }
            loadMoreUrl(webView)
        }
    }
    override fun observeState() { }

    /** Member injection through the host activity's component, as Hilt's fragment base does it. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((requireActivity() as GeneratedComponentManagerHolder).generatedComponent() as MoreFragmentInjector).injectMoreFragment(this)
    }
    class WebViewError(message: String) : Exception(message)

    /**
     * This runs only when the activity handles the change itself instead of being recreated; in
     * that case it is the one path by which a day/night switch reaches the WebView.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyForceDark()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because binding.webView has to exist before its settings can be changed.
        applyForceDark()

    }


    /** The more page's web base with its language path, set by [loadMoreUrl]. */
    private var webBaseUrl = ""

    /**
     * For example, with language "ja" and ordinal 2 the base is the stage host plus "/ja", and the
     * page URL becomes that base plus /more?email=<userName>. Any language other than ko or ja,
     * "zh" included, gets "/en".
     */
    fun loadMoreUrl(webView: WebView) {
        val language = Locale.getDefault().language
        // Server environment by ordinal: 0 dev, 1 qa, 2 stage, 3 production
        val baseUrl = when(language){
            "ko" -> when (BuildEnv.current.ordinal) {
                0 -> "https://message-dev.fanapp.example"
                1 -> "https://message-qa.fanapp.example"
                2 -> "https://message-stage.fanapp.example"
                3 -> "https://message.fanapp.example"
                else -> throw NoWhenBranchMatchedException()
            } + "/ko"
            "ja" -> when (BuildEnv.current.ordinal) {
                0 -> "https://message-dev.fanapp.example"
                1 -> "https://message-qa.fanapp.example"
                2 -> "https://message-stage.fanapp.example"
                3 -> "https://message.fanapp.example"
                else -> throw NoWhenBranchMatchedException()
            } + "/ja"
            else -> when (BuildEnv.current.ordinal) {
                0 -> "https://message-dev.fanapp.example"
                1 -> "https://message-qa.fanapp.example"
                2 -> "https://message-stage.fanapp.example"
                3 -> "https://message.fanapp.example"
                else -> throw NoWhenBranchMatchedException()
            } + "/en"
        }
        webBaseUrl = baseUrl
        // appendQueryParameter percent-encodes the user name, so characters such as "@" and "+"
        // are safe in the query.
        val originalUrl = Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("more")
            .appendQueryParameter("email",viewModel.tokenStorage.userName)
            .build()
            .toString()
        // These pairs are not appended to originalUrl; only CookieRemovalCallback receives them,
        // together with the host and the URL.
        val queryParams = listOf(
            "accessToken" to viewModel.tokenStorage.accessToken,
            "language" to Locale.getDefault().language,
            "appVersion" to "fan-1.25.1",
            "platform" to "aos"
        )


        val cookieManager = CookieManager.getInstance()
        if (originalUrl.isBlank()) {
            webView.loadUrl(originalUrl)
        }
        // removeAllCookies is asynchronous and calls the callback once the cookies are cleared, so
        // its work runs after removal and not on this line; orEmpty ensures a URL without a host
        // never passes null.
        cookieManager.removeAllCookies(CookieRemovalCallback(Uri.parse(originalUrl).host.orEmpty(), queryParams, webView, originalUrl))
    }

    /**
     * The mode is set both ways on every call, so switching back to light mode clears an earlier
     * FORCE_DARK_ON. WebViews without the FORCE_DARK feature are left as they are.
     */
    fun applyForceDark() {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) return

        // If no base activity is found, the page is treated as light mode and force dark is turned
        // off.
        val isNight = (this).baseActivity()?.isDarkMode() ?: false
        if (isNight) {
            WebSettingsCompat.setForceDark(
                (binding as FragmentMoreBinding).webView.settings,
                WebSettingsCompat.FORCE_DARK_ON
            )
        } else {
            WebSettingsCompat.setForceDark(
                (binding as FragmentMoreBinding).webView.settings,
                WebSettingsCompat.FORCE_DARK_OFF
            )
        }
    }

}
