package model

import androidx.annotation.StringRes

/** A row of the older sign-up's terms: its agreement text, whether it is required and agreed, and its page. */
data class TermsAdapterPlugin(
    @StringRes val titleResId: Int,
    val isRequired: Boolean,
    val isChecked: Boolean,
    val url: String,
)
