/*
 * Bundles many one-argument functions into one class, with kind choosing the branch. Each branch
 * casts its argument to one fixed type, so a wrong type throws ClassCastException, and then
 * returns a derived value, a new view or transition, or Unit. Kinds 16 and 17 work as a pair, with
 * 16 installing a new kind-17 instance as its draw step. Any kind outside 0 to 28 returns its
 * Context argument only when it is an Activity, and null otherwise.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.chat.model.ChatMessage3
import app.ui.common.UiHelpers
import app.feed.FeedBoard
import app.theme.SettingsArtiThemeItem
import viewmodel.DefaultViewModel
import com.mimeza.fromm.core.platform.media.MediaPicker.Fail
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction
import com.mimeza.fromm.feature.frienddetail.screen.goodbye.GoodbyeAction
import com.mimeza.fromm.feature.inappweb.util.InAppWebEvent
import com.mimeza.fromm.feature.inappweb.util.ChannelMediaPicker.Fail as ChannelFail
import com.mimeza.fromm.feature.live.component.LiveColors

class ChatRoomLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(jArg: Any?): Any? {
        when (kind) {
            0 -> { val p0 = jArg as ChatMessage3; return p0.key; }
            1 -> { val p0 = jArg as Int; val size = ChatRoomScreen.defaultSize; return Unit; }
            2 -> { val p0 = jArg as ChatMessage3; return p0.key; }
            // Adds one and returns the result as text, for example 0 gives "1" and 9 gives "10".
            3 -> { val p0 = jArg as Int; return p0.inc().toString(); }
            4 -> { val p0 = jArg as ChatMessage3; return p0.key; }
            5 -> { val p0 = jArg as Context; return TextView(p0); }
            6 -> { val p0 = jArg as ProfileAction; return Unit; }
            7 -> { val p0 = jArg as ProfileAction; return Unit; }
            8 -> { val p0 = jArg as Fail; return Unit; }
            9 -> { val p0 = jArg as SettingsArtiThemeItem; return p0.artiThemeInfo.theme.id; }
            10 -> { val p0 = jArg as GoodbyeAction; return Unit; }
            11 -> { val p0 = jArg as Int; return Unit; }
            12 -> { val p0 = jArg as WebView; return Unit; }
            13 -> { val p0 = jArg as FeedBoard; return p0.id; }
            14 -> { val p0 = jArg as InAppWebEvent; return Unit; }
            15 -> { val p0 = jArg as ChannelFail; return Unit; }
            // Builds the draw result from a new kind-17 instance, which fills a rectangle with the
            // overlay colour.
            16 -> { val p0 = jArg as CacheDrawScope; return p0.onDrawWithContent(ChatRoomLambda(17) as ContentDrawScope.() -> Unit); }
            17 -> { val p0 = jArg as ContentDrawScope; p0.drawRect(LiveColors.overlay); return Unit; }
            // Wraps the text in braces after a fixed leading character, for example abc becomes
            // that character followed by {abc}.
            18 -> { val p0 = jArg as String; return StringBuilder().append("\u318d").append('{').append(p0).append('}').toString(); }
            // Builds a WebView that fills the parent's width and wraps its height, fits wide pages
            // to the screen, and sends a user agent ending in the Android release and device
            // model.
            19 -> { val p0 = jArg as Context; val webView = WebView(p0); webView.setLayoutParams(ViewGroup.LayoutParams(-1, -2)); webView.setWebViewClient(WebViewClient()); webView.getSettings().setLoadWithOverviewMode(true); webView.getSettings().setUseWideViewPort(true); webView.getSettings().setCacheMode(-1); webView.getSettings().setUserAgentString("Fromm(fan-1.40.1;android;" + Build.VERSION.RELEASE + ";" + Build.MODEL + ")"); webView.setClipToOutline(true); return webView; }
            // Replaces each match with as many spaces as it has characters, so a three-character
            // match becomes three spaces and the text keeps its length; kinds 21 and 22 are
            // identical.
            20 -> { val p0 = jArg as MatchResult; return " ".repeat(p0.value.length); }
            21 -> { val p0 = jArg as MatchResult; return " ".repeat(p0.value.length); }
            22 -> { val p0 = jArg as MatchResult; return " ".repeat(p0.value.length); }
            23 -> { val p0 = jArg as AnimatedContentTransitionScope<*>; return UiHelpers.createDefaultExitTransition(); }
            24 -> { val p0 = jArg as AnimatedContentTransitionScope<*>; return UiHelpers.createDefaultEnterTransition(); }
            // Returns the base context one wrapper level down, or null when the context is not a
            // ContextWrapper; kinds 26 and 28 give the same result.
            25 -> { val p0 = jArg as Context; return if (p0 is ContextWrapper) p0.getBaseContext() else null; }
            26 -> { val p0 = jArg as Context; return if (p0 is ContextWrapper) p0.getBaseContext() else null; }
            27 -> { val p0 = jArg as CreationExtras; return DefaultViewModel(); }
            28 -> { val p0 = jArg as Context; return (if (p0 is ContextWrapper) p0 else null)?.getBaseContext(); }
            else -> { val p0 = jArg as Context; return if (p0 is Activity) p0 else null; }
        }
    }
}
