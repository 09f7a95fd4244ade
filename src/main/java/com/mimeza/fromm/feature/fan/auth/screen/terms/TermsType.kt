package com.mimeza.fromm.feature.fan.auth.screen.terms

import androidx.annotation.StringRes
import com.mimeza.fromm.fan.R

/**
 * The terms a fan agrees to before signing up (TermsItem names the type; the first commit lacks
 * it): its title, whether sign-up needs it, and the page with the full text. The titles, the
 * required flags and the pages are the ones the older terms step (fan/ui/login/terms) lists, in its
 * order; the last one, the optional marketing consent, is the choice sign-up carries on.
 */
enum class TermsType(@StringRes val titleResId: Int, val isRequired: Boolean, val url: String) {
    SERVICE(R.string.terms_title1, true, "https://policies.example/a85ef18a4e514a60a2b7060e185c8047"),
    PRIVACY(R.string.terms_title2, true, "https://policies.example/c9d2915db0194ecb8fe880ea77ea4162"),
    MARKETING(R.string.terms_title4, false, "https://policies.example/b5872b58b13f400bb0c7ddeb0ff04791"),
}
