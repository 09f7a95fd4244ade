package com.mimeza.fromm.core.base.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the older view-binding bottom sheets (the ticket terms and goodbye sheets): the sheet's
 * view is [createBinding]'s root; once it is created the sheet sets up its views, listeners and
 * observers, in that order.
 */
abstract class BaseBottomSheetFragment<B : ViewBinding> : BottomSheetDialogFragment() {
    var binding: B? = null
        private set

    abstract fun createBinding(): ViewBinding

    open fun initViews() {}

    open fun setupListeners() {}

    open fun observeData() {}

    /** The sheet opens fully expanded, without its half-open step. */
    fun initBottomSheet() {
        expandOnShow = true
    }

    private var expandOnShow = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding() as B
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (expandOnShow) {
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
        initViews()
        setupListeners()
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
