package com.mimeza.fromm.core.base.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.window.handleBoolean
import com.mimeza.fromm.common.ui.window.handleMessagePair
import com.mimeza.fromm.common.ui.window.handleToastMessage
import com.mimeza.fromm.core.base.common.activity.showUiEventDialog
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Base of the older view-binding fragments: the view is [inflateBinding]'s root; once it is
 * created it runs [onViewModelCreated], [initView], [initListener], [initData], [observeData] and [observeState], and while started shows the view
 * model's loading state on the host's progress bar, its toasts, its analytics events, and its messages and error codes
 * in a dialog; a back event (type 2) navigates up.
 */
abstract class CommonUiFragment<B : ViewBinding, VM : BaseViewModel> : Fragment() {

    private var _binding: B? = null
    val binding: B get() = _binding!!

    abstract fun inflateBinding(): B

    abstract fun getViewModel(): BaseViewModel

    /** Runs first: the subclass reads the activity-scoped view models it needs, creating them. */
    open fun onViewModelCreated() {}

    open fun initView() {}

    open fun initListener() {}

    open fun initData() {}

    /** Observes the activity-scoped view models read in [onViewModelCreated]. */
    open fun observeData() {}

    open fun observeState() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewModelCreated()
        initView()
        initListener()
        initData()
        observeData()
        observeState()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val viewModel = getViewModel()
                launch { viewModel.loadingFlow.collect { handleBoolean(it) } }
                launch { viewModel.toastEvent.collect { handleToastMessage(it) } }
                launch { viewModel.trackingFlow.collect { handleMessagePair(it) } }
                launch {
                    for (event in viewModel.uiEvents) {
                        if (event.type == 2) findNavController().navigateUp() else requireContext().showUiEventDialog(event)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
