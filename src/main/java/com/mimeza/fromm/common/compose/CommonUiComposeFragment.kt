package com.mimeza.fromm.common.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Base of the Compose fragments: the view is a ComposeView showing [BaseView], which draws
 * [FragmentContent] and the view model's events; back goes through the view model as a back
 * event and navigates up.
 */
abstract class CommonUiComposeFragment<VM : CommonUiComposeViewModel> : Fragment() {

    abstract fun getViewModel(): CommonUiComposeViewModel

    @Composable
    abstract fun FragmentContent()

    @Composable
    fun BaseView() {
        val viewModel = getViewModel()
        BackHandler { viewModel.fragmentBaseViewBackEvent() }
        UiEventHost(viewModel, onBack = { findNavController().navigateUp() }) { FragmentContent() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { onCreateViewContent() } }
}
