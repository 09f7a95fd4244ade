/*
 * Shows a bottom sheet that asks the user to accept the paid-ticket terms and reports the answer
 * to whoever opened it. Taps on the buttons and the terms row go to TicketAgreeViewModel, which
 * emits events on eventFlow. observeData turns each event into an action: a fragment result
 * carrying the IS_AGREED boolean followed by dismissal, or opening the terms web page. The agree
 * button is enabled only while the checkbox is ticked.
 */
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
import android.content.Intent
import android.net.Uri
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.core.base.common.fragment.BaseBottomSheetFragment
import com.mimeza.fromm.core.url.Environment
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.TicketAgreeBinding
import com.mimeza.fromm.fan.ui.ticket.TicketViewModel
import com.mimeza.fromm.fan.utils.BuildEnv
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale

class TicketAgreeBottomSheetFragment :
    BaseBottomSheetFragment<TicketAgreeBinding>() {

    /**
     * The ViewModel is scoped to this fragment but built with the activity's default factory.
     */
    private val viewModel: TicketAgreeViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private val ticketViewModel: TicketViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBottomSheet()
    }

    // Inflates the layout and binds its required views
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_ticket_agree, null, false)
        // missingId is moved forward before each lookup, so a null lookup names the exact missing
        // view. For example, if btn_agree and btn_cancel are found but checkbox is not, the
        // exception names checkbox.
        var missingId = R.id.btn_agree
        val btnAgree = ViewBindings.findChildViewById<DefaultButton>(view, R.id.btn_agree)
        if (btnAgree != null) {
            missingId = R.id.btn_cancel
            val btnCancel = ViewBindings.findChildViewById<DefaultButton>(view, R.id.btn_cancel)
            if (btnCancel != null) {
                missingId = R.id.checkbox
                val checkbox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.checkbox)
                if (checkbox != null) {
                    missingId = R.id.img_arrow
                    // img_arrow, tv_content, tv_required and tv_title are only checked for
                    // presence; none of them is passed into the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_arrow) != null) {
                        missingId = R.id.layout_terms
                        val layoutTerms = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_terms)
                        if (layoutTerms != null) {
                            missingId = R.id.tv_content
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_content) != null) {
                                missingId = R.id.tv_required
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_required) != null) {
                                    missingId = R.id.tv_title
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout, otherwise a ClassCastException is
                                        // thrown.
                                        return TicketAgreeBinding(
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

    override fun initViews() {
        /*no-op*/
    }

    override fun setupListeners() {
        // The binding must already exist when this runs, otherwise the non-null assertion throws.
        val binding = binding!!
        binding.btnAgree.setOnClickListener { viewModel.onClickAgree() }
        binding.btnCancel.setOnClickListener { viewModel.onClickCancel() }
        // Sets the button from the checkbox's current state once, which covers a restored checked
        // state. After that, the listener below keeps the two in step.
        binding.btnAgree.isEnabled = binding.checkbox.isChecked
        binding.checkbox.setOnCheckedChangeListener { _, isChecked -> binding.btnAgree.isEnabled = isChecked }
        binding.layoutTerms.setOnClickListener { viewModel.onClickTerms() }
    }

    override fun observeData() {
        // Events are collected only while the view lifecycle is at least STARTED. Collection is
        // launched in the view's scope, so it stops when the view is destroyed.
        viewModel.eventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    TicketAgreeEvent.Agreed -> notifyAndDismiss(true)
                    TicketAgreeEvent.Cancelled -> notifyAndDismiss(false)
                    TicketAgreeEvent.ShowTerms -> showTermsWebPage()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showTermsWebPage() {
        // A PRODUCTION build uses the production host, and every other environment uses the QA
        // host.
        val baseUrl = when (BuildEnv.current) {
            Environment.PRODUCTION -> EN_URL_PRD
            else -> EN_URL_DEV
        }

        // Only the Korean language code gets the plain path. For example, "ko" yields baseUrl +
        // "/terms/paid", while "en" or any other language yields baseUrl + "/en/terms/paid".
        openUrl(
            if (Locale.getDefault().language != LANGUAGE_KR) "$baseUrl/en$TERM_URL_PAID"
            else "$baseUrl${TERM_URL_PAID}"
        )
    }

    private fun notifyAndDismiss(isAgreed: Boolean) {
        // The result is set before dismissing so the caller listening on FROM_TICKET_AGREE
        // receives the choice. Both agree and cancel go through here, so a result is sent either
        // way.
        setFragmentResult(FROM_TICKET_AGREE, Bundle().apply { putBoolean(IS_AGREED, isAgreed) })

        dismiss()
    }

    private fun openUrl(url: String) {
        // Hands the URL to whichever activity handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        const val LANGUAGE_KR = "ko"
        private const val EN_URL_PRD = "https://portal.example"
        private const val EN_URL_DEV = "https://portal-qa.example"
        private const val TERM_URL_PAID = "/terms/paid"

        /**
         * These keys are public so the caller can register a listener for FROM_TICKET_AGREE and
         * read IS_AGREED.
         */
        const val FROM_TICKET_AGREE = "TicketAgreeFragment"
        const val IS_AGREED = "isAgreed"
    }
}
