package com.mimeza.fromm.core.architecture.mvi

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.mimeza.fromm.core.base.common.activity.ComponentHolderActivity

/**
 * Base of the MVI Compose screens: onCreate reads the intent extras, then sets the content to
 * [ActivityContent].
 */
abstract class BaseComposeActivity : ComponentHolderActivity() {

    @Composable
    open fun ActivityContent() {}

    open fun readIntentExtras() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        setContent { ActivityContent() }
    }
}
