package com.mimeza.fromm.core.base.common.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseBindingFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base of the older view-binding bottom sheets (the ticket terms and goodbye sheets), on
 * [BaseBindingFragment]'s sheet: the sheet's view is [createBinding]'s root; once it is created the
 * sheet sets up its views, listeners and observers, in that order.
 */
abstract class BaseBottomSheetFragment<B : ViewBinding> : BaseBindingFragment<B>() {

    abstract fun createBinding(): ViewBinding

    @Suppress("UNCHECKED_CAST")
    override fun inflateBinding(): B = createBinding() as B

    override fun initViews() {}

    open fun setupListeners() {}

    open fun observeData() {}

    override fun onPostBind() {
        setupListeners()
        observeData()
    }

    /** The sheet opens fully expanded, without its half-open step. */
    fun initBottomSheet() {
        expandOnShow = true
    }

    private var expandOnShow = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (expandOnShow) {
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
