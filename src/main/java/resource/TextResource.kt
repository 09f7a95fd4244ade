package resource

import androidx.annotation.StringRes
import ui.text.ResourceText
import ui.text.UiText

/** A text the older screens show from the app's string resources: a [ResourceText] without arguments. */
data class TextResource(@StringRes val resId: Int) : UiText by ResourceText(resId)
