/*
 * A bottom sheet that shows the goodbye info layout and closes when its OK button is tapped.
 * createBinding inflates the layout by hand, checks that the required children exist, and wraps it
 * in GoodbyeInfoBinding. onCreate runs initBottomSheet after the base setup, and setupListeners
 * reads the binding that createBinding produced.
 */
package com.mimeza.fromm.fan.ui.ticket.goodbye

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.core.base.common.fragment.BaseBottomSheetFragment
import com.mimeza.fromm.fan.databinding.GoodbyeInfoBinding

class TicketGoodbyeInfoBottomSheetFragment :
    BaseBottomSheetFragment<GoodbyeInfoBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBottomSheet()
    }

    override fun initViews() {

    }

    override fun observeData() {

    }

    override fun setupListeners() {
        // The non-null assertion throws if this runs while no binding is set.
        binding!!.btnOk.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(): ViewBinding {
        // The layout is inflated with no parent, so its root gets no layout params from a
        // container.
        val view = layoutInflater.inflate(R.layout.bottom_sheet_goodbye_info, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.btn_ok
        val btnOk = ViewBindings.findChildViewById<DefaultButton>(view, R.id.btn_ok)
        // The children are checked in the order btn_ok, tv_content, tv_title. missingId is moved
        // ahead before each check, so when one is absent the exception names that first absent
        // view.
        if (btnOk != null) {
            missingId = R.id.tv_content
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_content) != null) {
                missingId = R.id.tv_title
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                    // The text views are only checked for presence: the binding keeps just the
                    // root and btnOk. The cast throws if the layout's root is not a
                    // ConstraintLayout.
                    return GoodbyeInfoBinding(view as ConstraintLayout, btnOk)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
