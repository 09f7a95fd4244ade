/*
 * Defines three bindings, one for each ticket screen. Each takes its views already found and
 * exposes them as read-only properties. None of them looks views up itself, so whoever builds one
 * must pass views from the matching layout.
 */
package com.mimeza.fromm.fan.databinding

import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultButton

/** The older ticket detail's binding (fragment_ticket_detail): toolbar, rows and the guide page. */
class TicketDetailBinding(
    private val rootView: LinearLayout,
    val actionBar: ActionToolbar,
    val recyclerTicket: RecyclerView,
    val webView: WebView,
) : ViewBinding {
    /**
     * Returns the root as a LinearLayout instead of a View, so callers can use it without a cast.
     */
    override fun getRoot(): LinearLayout = rootView
}

/** The purchase terms sheet's binding (bottom_sheet_ticket_agree). */
class TicketAgreeBinding(
    private val rootView: ConstraintLayout,
    val btnAgree: DefaultButton,
    val btnCancel: DefaultButton,
    val checkbox: AppCompatCheckBox,
    val layoutTerms: LinearLayout,
) : ViewBinding {
    /**
     * Returns the sheet's root as its ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

/** The purchase completion screen's binding (fragment_ticket_success). */
class TicketSuccessBinding(
    private val rootView: ConstraintLayout,
    val btnOk: DefaultButton,
    val tvContentDate: TextView,
    val tvContentName: TextView,
    val tvContentPurchase: TextView,
    val tvTransition: TextView,
) : ViewBinding {
    /**
     * Narrows the return type in the same way as the terms sheet, here for the completion screen's
     * root.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
