package com.mimeza.fromm.fan.ui.chat.translation

import androidx.activity.OnBackPressedCallback

/** The system back on the translation screen: it closes as its toolbar's back does (the settings are stored). */
internal class BackCallback(private val fragment: ChatTranslationFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.getViewModel().backButtonClicked()
    }
}
