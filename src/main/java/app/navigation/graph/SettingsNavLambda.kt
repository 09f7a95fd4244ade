/*
 * Packs several unrelated callbacks into one function object: a settings menu router, a tap
 * handler that copies ranges of text, a media-permission result handler, a text-field change
 * filter, a drag-and-drop list builder, a hashtag insertion step, a back-stack restore step and a
 * sign-up navigation graph. Each instance holds up to five captured values in first through fifth,
 * and kind decides how invoke casts them and what it does with its single argument. The caller
 * must pass values of the types the chosen branch casts to, or invoke fails at the cast. Any kind
 * other than 0 to 6 builds the sign-up graph, and every branch returns Unit.
 */
package app.navigation.graph

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.S_2
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimeza.fromm.core.platform.media.MediaDownloader
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.settings.SettingsActivity
import com.mimeza.fromm.feature.fan.settings.screen.main.Alarm
import com.mimeza.fromm.feature.fan.settings.screen.main.AutoPay
import com.mimeza.fromm.feature.fan.settings.screen.main.Close
import com.mimeza.fromm.feature.fan.settings.screen.main.DisplayOptions
import com.mimeza.fromm.feature.fan.settings.screen.main.GlobalSetting
import com.mimeza.fromm.feature.fan.settings.screen.main.HelpCenter
import com.mimeza.fromm.feature.fan.settings.screen.main.LaunchScreen
import com.mimeza.fromm.feature.fan.settings.screen.main.MyEmoticon
import com.mimeza.fromm.feature.fan.settings.screen.main.Notice
import com.mimeza.fromm.feature.fan.settings.screen.main.ServiceTerms
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsNavigation
import com.mimeza.fromm.feature.fan.settings.screen.main.Version
import com.mimeza.fromm.feature.fan.settings.screen.main.Withdrawal
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserUiState
import com.mimeza.fromm.feature.inappweb.component.DragAndDropState
import com.mimeza.fromm.feature.mediadetail.MediaDetailLambda
import config.UrlManager
import downloads.downloadMedia
import hashtag.HashTagQuery
import lazykeys.ItemKeyLambda
import media.MediaItem
import navigation.ScreenLauncher
import navruntime.BackStackController
import java.net.URLEncoder
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Shared function object; [kind] selects which of the captured behaviours runs.
 */
class SettingsNavLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // The type of arg also depends on kind, so a mismatch between kind and arg fails here just
        // like a wrong captured value.
        when (kind) {
            0 -> {
                val navController = first as NavController
                val urlManager = second as UrlManager
                val linkLauncher = third as ExternalLinkLauncher
                val activity = fourth as SettingsActivity
                val screenLauncher = fifth as ScreenLauncher
                // The settings branch maps each menu choice to one of three outcomes: pushing an
                // in-app route, opening an address through linkLauncher, or acting on the activity
                // itself.
                val nav = arg as SettingsNavigation
                when (nav) {
                    is Alarm -> navController.navigate("alarm?isPreviewed=${nav.isPreviewed}")
                    is GlobalSetting -> navController.navigate("global-setting?isChinaEnabled=${nav.isChinaEnabled}")
                    is AutoPay -> {
                        // The email is URL-encoded so that it stays one intact query value; for
                        // example "a+b@x" becomes "a%2Bb%40x".
                        val encodedEmail = URLEncoder.encode(nav.email, "utf-8")
                        // Environment ordinals 0 through 3 each pick a fixed auto-pay address; any
                        // other ordinal throws NoWhenBranchMatchedException and nothing is opened.
                        val autoPayUrl = when (urlManager.environment.ordinal) {
                            0 -> "https://store-dev.artistshop.example/auto-pay"
                            1 -> "https://store-qa.artistshop.example/auto-pay"
                            2 -> "https://store-stage.artistshop.example/auto-pay"
                            3 -> "https://store.artistshop.example/auto-pay"
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // logout=true and the encoded email are appended as query parameters, and
                        // the page opens through linkLauncher rather than the nav graph.
                        linkLauncher.openUrl("$autoPayUrl?logout=true&email=$encodedEmail", activity)
                    }
                    MyEmoticon -> navController.navigate("my-emoticon")
                    DisplayOptions -> navController.navigate("display-options")
                    // The notice page is built from urlManager.baseUrl(), so it follows whatever
                    // base the manager currently reports.
                    Notice -> linkLauncher.openUrl("${urlManager.baseUrl()}/notice", activity)
                    // No route is pushed here; the activity and the flag true go straight to
                    // screenLauncher.
                    LaunchScreen -> screenLauncher.launch(activity, true)
                    ServiceTerms -> navController.navigate("service-terms")
                    // Only a default locale language of exactly "ko" selects the Korean help page;
                    // every other language gets the English one.
                    HelpCenter -> linkLauncher.openUrl(
                        if (Locale.getDefault().language == "ko") "https://support.example/hc/ko"
                        else "https://support.example/hc/en-us",
                        activity
                    )
                    is Version -> navController.navigate("version?latestVersion=" + nav.latestVersion)
                    Withdrawal -> navController.navigate("withdrawal")
                    // Close finishes the hosting activity instead of popping a route, so the whole
                    // settings screen goes away.
                    Close -> activity.finish()
                }
            }

            1 -> {
                // The tap branch treats ranges as inclusive character index ranges into text and
                // arg as the tap position.
                val ranges = first as List<IntRange>
                val onClick = second as () -> Any?
                val layoutResult = third as MutableState<TextLayoutResult?>
                val clipboardManager = fourth as androidx.compose.ui.platform.N0_2
                val text = fifth as String
                val position = arg as Offset
                // The layout is read when the tap arrives; while it is still null, the tap does
                // nothing at all, neither copying nor calling onClick.
                val layout = layoutResult.value
                if (layout != null) {
                    val offset = layout.getOffsetForPosition(position)
                    // The first range containing the offset wins, so if ranges overlap, the
                    // earlier one in the list decides what is copied.
                    val range = ranges.firstOrNull { offset in it }
                    if (range != null) {
                        // Copy failures are ignored.
                        try {
                            // Ranges are inclusive, hence last + 1: with text "see abc" and range
                            // 4..6, a tap at offset 5 copies "abc". A range past the end of text
                            // throws, which the catch absorbs.
                            val selected = text.substring(range.first, range.last + 1)
                            (clipboardManager as S_2).a(selected)
                        } catch (e: Exception) {
                        }
                    } else {
                        // A tap that lands outside every range falls back to the general click
                        // action.
                        onClick()
                    }
                }
            }

            2 -> {
                // The permission branch receives the grant result as arg.
                val downloader = first as MediaDownloader
                val media = second as MediaItem
                val onResult = third as (Any?) -> Any?
                val context = fourth as Context
                val deniedState = fifth as MutableState<Boolean>
                if (arg as Boolean) {
                    // On grant, media.path is downloaded, and completion is handled by a
                    // MediaDetailLambda of kind 0 holding the context and onResult.
                    downloadMedia(downloader, media.path, MediaDetailLambda(0, context, onResult))
                } else {
                    // On denial only the flag is set; no download starts and onResult is never
                    // called.
                    deniedState.value = true
                }
            }

            3 -> {
                // The text-field branch stores each new value and reports it only when text or
                // selection really changed.
                val onValueChange = first as (String, Int, Int) -> Any?
                val skipNextChange = second as MutableState<Boolean>
                val textFieldValue = third as MutableState<TextFieldValue>
                val lastText = fourth as MutableState<String>
                val lastSelection = fifth as MutableState<TextRange>
                val newTextFieldValueState = arg as TextFieldValue
                // The skip flag swallows exactly one change and clears itself; the swallowed value
                // is not even written to textFieldValue.
                if (skipNextChange.value) {
                    skipNextChange.value = false
                } else {
                    // The field state is updated before the comparison, so the field shows the
                    // latest value even when the callback stays silent.
                    textFieldValue.value = newTextFieldValueState
                    val newText = newTextFieldValueState.text
                    val newSelection = newTextFieldValueState.selection
                    val textUnchanged = lastText.value == newText
                    val selectionUnchanged = lastSelection.value == newSelection
                    lastText.value = newText
                    lastSelection.value = newSelection
                    // Either difference fires the callback: going from "ab" with cursor 2 to "abc"
                    // with cursor 3 calls onValueChange("abc", 3, 3), while a repeat of the same
                    // text and selection calls nothing.
                    if (!textUnchanged || !selectionUnchanged) {
                        onValueChange(newText, newSelection.start, newSelection.end)
                    }
                }
            }

            4 -> {
                // The list branch adds rows to the LazyListScope passed as arg.
                val items = first as List<Any?>
                val dragState = second as DragAndDropState
                val onItemClick = third as (Any?) -> Any?
                val onItemRemove = fourth as (Any?) -> Any?
                val onAddClick = fifth as () -> Any?
                val scope = arg as LazyListScope
                // Each item gets one row keyed by ItemKeyLambda(10); every row also gets the full
                // list and the shared drag state.
                scope.itemsIndexed(items, key = ItemKeyLambda(10)) { index, item ->
                    DragAndDropItem(
                        index = index,
                        item = item,
                        items = items,
                        state = dragState,
                        onClick = onItemClick,
                        onRemove = onItemRemove
                    )
                }
                // The footer with the add action appears only when there is at least one item, so
                // an empty list shows neither rows nor footer.
                if (items.isNotEmpty()) {
                    scope.item {
                        DragAndDropFooter(items = items, onClick = onAddClick)
                    }
                }
            }

            5 -> {
                // The hashtag branch replaces the tag being typed with the chosen name, then
                // closes the picker.
                val editorState = first as InAppBrowserUiState
                val onDismiss = second as () -> Any?
                val hashTagState = third as MutableState<HashTagQuery>
                val onContentChange = fourth as (String, Int, Int) -> Any?
                val hashTagInput = fifth as MutableState<HashTagQuery>
                val hashTagName = arg as String
                val originalContent = editorState.content
                val range = hashTagState.value.range
                var replaced: Triple<String, Int, Int>? = null
                // Without a stored range the content is left alone, but the reset and dismiss
                // below still run.
                if (range != null) {
                    // The stored range excludes the leading '#'.
                    val start = range.first + 1
                    // end is exclusive: for content "hi #ab", range 3..5 and name "abc", indices 4
                    // and 5 are replaced, giving "hi #abc " with the cursor at 4 + 3 + 1 = 8.
                    val end = range.last + 1
                    // If the content has changed since the range was recorded and the indices are
                    // out of bounds, runCatching turns the exception into null and the edit is
                    // skipped.
                    replaced = runCatching {
                        val newContent = originalContent.replaceRange(start, end, "$hashTagName ")
                        // The cursor lands just after the inserted name and its trailing space, as
                        // a collapsed selection.
                        val cursor = start + hashTagName.length + 1
                        Triple(newContent, cursor, cursor)
                    }.getOrNull()
                }
                if (replaced != null) {
                    onContentChange(replaced.first, replaced.second, replaced.third)
                }
                // Both query states go back to EMPTY and onDismiss runs whether or not a
                // replacement happened.
                val reset = HashTagQuery.EMPTY
                hashTagInput.value = reset
                hashTagState.value = reset
                onDismiss()
            }

            6 -> {
                // The back-stack branch collects the entries up to and including the given one and
                // hands them to the controller along with that entry.
                val navigated = first as Ref.BooleanRef
                val entries = second as ArrayList<NavBackStackEntry>
                val lastNavigatedIndex = third as Ref.IntRef
                val controller = fourth as BackStackController
                val args = fifth as Bundle?
                val entry = arg as NavBackStackEntry
                // The flag is set before the lookup, so the caller sees a navigation even when the
                // entry is not in the list.
                navigated.element = true
                val entryIndex = entries.indexOf(entry)
                val restoredEntries: List<NavBackStackEntry> = if (entryIndex != -1) {
                    // Each call takes the entries from lastNavigatedIndex up to the found entry
                    // and then advances the index: with five entries and a start of 0, an entry at
                    // index 2 yields indices 0 to 2 and moves the index to 3; an entry at 4 then
                    // yields 3 and 4.
                    val nextIndex = entryIndex + 1
                    entries.subList(lastNavigatedIndex.element, nextIndex).also {
                        lastNavigatedIndex.element = nextIndex
                    }
                } else {
                    // An entry missing from the list yields no extra entries and leaves
                    // lastNavigatedIndex unchanged.
                    emptyList()
                }
                controller.addEntryToBackStack(entry.destination, args, entry, restoredEntries)
            }

            else -> {
                // The final branch registers the sign-up routes on the NavGraphBuilder passed as
                // arg.
                val navController = first as NavController
                val onTermsAgreed = second as (Any?) -> Any?
                val onAuthenticated = third as (Any?) -> Any?
                val startApp = fourth as () -> Any?
                val onEmailVerified = fifth as (Any?) -> Any?
                val builder = arg as NavGraphBuilder

                builder.composable("intro") {
                    AppIntroScreen(navController = navController)
                }
                builder.composable("terms") {
                    TermsScreen(
                        navController = navController,
                        onNextClick = onTermsAgreed
                    )
                }
                // direction is parsed as a Direction enum value and isMarketingAgree as a boolean,
                // both from placeholders in the route string.
                builder.composable(
                    "email?direction={direction}&isMarketingAgree={isMarketingAgree}",
                    arguments = listOf(
                        navArgument("direction") { type = NavType.EnumType(Direction::class.java) },
                        navArgument("isMarketingAgree") { type = NavType.BoolType }
                    )
                ) {
                    EmailScreen(
                        navController = navController,
                        onAuthenticated = onAuthenticated
                    )
                }
                builder.composable(
                    "password?direction={direction}&email={email}&isMarketingAgree={isMarketingAgree}&verifiedKey={verifiedKey}",
                    arguments = listOf(
                        navArgument("direction") { type = NavType.EnumType(Direction::class.java) },
                        navArgument("email") { type = NavType.StringType },
                        navArgument("isMarketingAgree") { type = NavType.BoolType },
                        navArgument("verifiedKey") {
                            // verifiedKey is the only argument in this graph declared nullable, so
                            // the password route may carry no key, while email stays a plain
                            // string.
                            type = NavType.StringType
                            nullable = true
                        }
                    )
                ) {
                    // The password screen gets startApp as its create-profile action, the same
                    // function the welcome screen uses to start.
                    PasswordScreen(
                        navController = navController,
                        onAuthenticated = onAuthenticated,
                        onCreateProfileClick = startApp
                    )
                }
                builder.composable(
                    "verify-email?direction={direction}&email={email}&isMarketingAgree={isMarketingAgree}",
                    arguments = listOf(
                        navArgument("direction") { type = NavType.EnumType(Direction::class.java) },
                        navArgument("email") { type = NavType.StringType },
                        navArgument("isMarketingAgree") { type = NavType.BoolType }
                    )
                ) {
                    // Only the verify-email screen receives onEmailVerified; the other screens
                    // report through onAuthenticated.
                    VerifyEmailScreen(
                        navController = navController,
                        onAuthenticated = onAuthenticated,
                        onVerified = onEmailVerified
                    )
                }
                builder.composable("phone") {
                    PhoneVerificationScreen(
                        navController = navController,
                        onAuthenticated = onAuthenticated
                    )
                }
                builder.composable("welcome") {
                    // The welcome screen takes no navController and can only call startApp.
                    WelcomeScreen(
                        onStartClick = startApp
                    )
                }
            }
        }
        // Every branch ends here, so callers always get Unit no matter which behaviour ran.
        return Unit
    }
}
