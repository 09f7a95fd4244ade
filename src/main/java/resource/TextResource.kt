package resource

import androidx.annotation.StringRes

/** A text the older screens show from the app's string resources. */
data class TextResource(@StringRes val resId: Int)
