/*
 * Carries out reply-list side effects: it jumps the reply list to its top, moves the message pager
 * to a page, places the list on a fan reply above the keyboard, copies message text to the
 * clipboard, or hides the keyboard. Each ReplyListEffect picks one branch, and a value outside
 * these five throws NoWhenBranchMatchedException. The fan-reply branch reads the cooldown state
 * and the viewport height when it runs, not when it is built, and may suspend to wait for the
 * keyboard before it computes the offset.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import android.content.ClipData
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import app.dispatch2.JsonChatMapper
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReplyScreenScrollEffectLambda(
    private val replyListState: LazyListState,
    private val artiPagerState: PagerState,
    private val keyboardController: SoftwareKeyboardController?,
    private val density: Density,
    private val isImeVisible: Boolean,
    private val thisComposableLifecycle: CoroutineScope,
    private val clipboard: Clipboard,
    private val focusRequester: FocusRequester,
    private val stateDelegate: State<ReplyState>,
    private val viewportHeightWithKeyboardDelegate: IntState
) : suspend (ReplyListEffect) -> Unit {
    override suspend fun invoke(sideEffect: ReplyListEffect) {
        if (sideEffect == ScrollToTop) {
            // Jumps to item 0 with no extra offset.
            replyListState.requestScrollToItem(0, 0)
        } else {
            if (sideEffect is ScrollToArtiMessage) {
                artiPagerState.requestScrollToPage(sideEffect.index)
            } else {
                if (sideEffect is ScrollToFanReply) {
                    // Falls back to 0 when itemOffset finds nothing for the reply id.
                    val index = JsonChatMapper.itemOffset(replyListState, sideEffect.replyId) ?: 0

                    // The keyboard is shown only while the user is not cooling down; the scroll
                    // below happens in both cases.
                    if (!stateDelegate.value.you.isCoolingDown) {
                        keyboardController?.show()
                    }

                    // Begins as ReplyScrollPadding converted to whole pixels with the current
                    // density.
                    var targetOffset = with(density) { ReplyScrollPadding.toPx() }.roundToInt()
                    // Give the keyboard time to open before measuring the viewport
                    if (!isImeVisible) {
                        delay(500L)
                    }

                    // Example: a viewport of 1200, padding of 48 and index of 100 give -(1200 - 48
                    // - 100) = -1052, so the value is negative whenever the viewport exceeds
                    // padding plus index.
                    targetOffset = -(viewportHeightWithKeyboardDelegate.intValue - targetOffset - index)
                    // Any exception thrown by f() is caught and dropped, so a failure there does
                    // not leave this handler.
                    runCatching {
                        replyListState.f(sideEffect.replyId, targetOffset)
                    }
                } else {
                    if (sideEffect is CopyMessage) {
                        // The clip label is empty and only the message text is copied.
                        val clipData = ClipData.newPlainText("", sideEffect.message)
                        clipboard.setClipEntry(ClipEntry(clipData))
                    } else {
                        if (sideEffect != HideKeyboard) {
                            throw NoWhenBranchMatchedException()
                        }

                        // With a null controller no keyboard call is made, and only the focus call
                        // below runs.
                        keyboardController?.hide()

                        focusRequester.b()
                    }
                }
            }
        }
    }
}
