package message

import androidx.annotation.StringRes

/** A message an older screen shows: a string resource or a raw text. */
sealed interface UiMessage {
    data class Resource(@StringRes val resId: Int) : UiMessage

    data class Raw(val text: String) : UiMessage
}
