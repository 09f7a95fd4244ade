package com.mimeza.fromm.common.compose

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable

/**
 * Base of the Compose screens with a [CommonUiComposeViewModel]: onCreate sets the content to
 * [BaseView], which draws [Content] and shows the view model's events; back goes through the view
 * model as a back event and finishes the activity.
 */
abstract class CommonUiComposeActivity : AppCompatActivity() {

    abstract fun getViewModel(): CommonUiComposeViewModel

    @Composable
    abstract fun Content()

    @Composable
    fun BaseView() {
        val viewModel = getViewModel()
        BackHandler { viewModel.activityBaseViewBackEvent() }
        UiEventHost(viewModel, onBack = { finish() }) { Content() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { onCreateContent() }
    }
}
