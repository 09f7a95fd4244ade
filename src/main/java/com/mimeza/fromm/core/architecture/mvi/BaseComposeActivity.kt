package com.mimeza.fromm.core.architecture.mvi

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable

/**
 * Base of the MVI Compose screens: onCreate reads the intent extras, then sets the content to
 * [ActivityContent].
 */
abstract class BaseComposeActivity : AppCompatActivity() {

    @Composable
    open fun ActivityContent() {}

    open fun readIntentExtras() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        setContent { ActivityContent() }
    }
}
