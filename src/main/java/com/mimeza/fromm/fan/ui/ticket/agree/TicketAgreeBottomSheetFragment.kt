package com.mimeza.fromm.fan.ui.ticket.agree

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.TicketViewModel
import com.mimeza.fromm.fan.utils.BuildEnv
import com.microsoft.clarity.xn.d
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale

class TicketAgreeBottomSheetFragment :
    com.microsoft.clarity.pl.a<com.microsoft.clarity.ki.d>() {

    private val viewModel: TicketAgreeViewModel by viewModels()

    private val ticketViewModel: TicketViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        p()
    }

    // Inflates the layout and binds its required views
    override fun s(): com.microsoft.clarity.w5.a {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_ticket_agree, null, false)
        // Tracks the ID of the view about to be looked up, so the exception below can name the
        // first one missing from the layout.
        var missingId = R.id.btn_agree
        val btnAgree = com.microsoft.clarity.r2.h.d<DefaultButton>(view, R.id.btn_agree)
        if (btnAgree != null) {
            missingId = R.id.btn_cancel
            val btnCancel = com.microsoft.clarity.r2.h.d<DefaultButton>(view, R.id.btn_cancel)
            if (btnCancel != null) {
                missingId = R.id.checkbox
                val checkbox = com.microsoft.clarity.r2.h.d<AppCompatCheckBox>(view, R.id.checkbox)
                if (checkbox != null) {
                    missingId = R.id.img_arrow
                    // This view is only checked for presence and is not kept in the binding, like
                    // tv_content, tv_required and tv_title below.
                    if (com.microsoft.clarity.r2.h.d<ImageView>(view, R.id.img_arrow) != null) {
                        missingId = R.id.layout_terms
                        val layoutTerms = com.microsoft.clarity.r2.h.d<LinearLayout>(view, R.id.layout_terms)
                        if (layoutTerms != null) {
                            missingId = R.id.tv_content
                            if (com.microsoft.clarity.r2.h.d<TextView>(view, R.id.tv_content) != null) {
                                missingId = R.id.tv_required
                                if (com.microsoft.clarity.r2.h.d<TextView>(view, R.id.tv_required) != null) {
                                    missingId = R.id.tv_title
                                    if (com.microsoft.clarity.r2.h.d<TextView>(view, R.id.tv_title) != null) {
                                        return com.microsoft.clarity.ki.d(
                                            view as ConstraintLayout,
                                            btnAgree,
                                            btnCancel,
                                            checkbox,
                                            layoutTerms
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun u() {
        /*no-op*/
    }

    override fun t() {
        val binding = H!! as com.microsoft.clarity.ki.d
        binding.b.setOnClickListener { viewModel.postAgreementEvent(true) }
        binding.c.setOnClickListener { viewModel.postAgreementEvent(false) }
        // The agree button is enabled only while the checkbox is checked.
        binding.d.setOnCheckedChangeListener { _, isChecked -> binding.b.isEnabled = isChecked }
        binding.e.setOnClickListener { viewModel.postTermsEvent() }
    }

    override fun v() {
        viewModel.eventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    com.microsoft.clarity.ql.a.b -> notifyAndDismiss(true)
                    com.microsoft.clarity.ql.a.a -> notifyAndDismiss(false)
                    com.microsoft.clarity.ql.a.c -> showTermsWebPage()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showTermsWebPage() {
        // Only the PRD flavor uses the production base URL. Every other flavor falls back to the
        // QA host.
        val baseUrl = when (com.microsoft.clarity.hm.a.a_2) {
            BuildEnv.BuildFlavor.PRD -> EN_URL_PRD
            else -> EN_URL_DEV
        }

        d.w0(
            this,
            if (Locale.getDefault().language != LANGUAGE_KR) "$baseUrl/en$TERM_URL_PAID"
            else "$baseUrl${TERM_URL_PAID}"
        )
    }

    private fun notifyAndDismiss(isAgreed: Boolean) {
        // Both agree and cancel post a result under the same key, so the listener gets IS_AGREED
        // either way. The result is set before the dismiss call.
        setFragmentResult(FROM_TICKET_AGREE, Bundle().apply { putBoolean(IS_AGREED, isAgreed) })

        d.v0(this)
    }

    companion object {
        const val LANGUAGE_KR = "ko"
        private const val EN_URL_PRD = "https://portal.example"
        private const val EN_URL_DEV = "https://portal-qa.example"
        private const val TERM_URL_PAID = "/terms/paid"

        /**
         * These keys are public so the listener side can read the result with the same request key
         * and bundle key.
         */
        const val FROM_TICKET_AGREE = "TicketAgreeFragment"
        const val IS_AGREED = "isAgreed"
    }
}
