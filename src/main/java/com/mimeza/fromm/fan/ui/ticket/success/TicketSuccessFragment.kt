/*
 * Shows the confirmation screen after a ticket purchase. The screen shows today's date, the title
 * and price passed as navigation arguments, and a countdown message. TicketSuccessFragmentArgs
 * supplies the title and price. TicketSuccessViewModel runs the countdown: its state is collected
 * while the view is started, and the screen closes when the value reaches zero or when OK is
 * tapped. Back presses are swallowed, so those are the only two ways out.
 */
package com.mimeza.fromm.fan.ui.ticket.success

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.TicketSuccessBinding
import com.mimeza.fromm.fan.ui.ticket.TicketActivity
import com.mimeza.fromm.fan.ui.ticket.TicketSuccessFragmentArgs
import com.mimeza.fromm.fan.ui.ticket.TicketViewModel
import java.text.DateFormat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Date

class TicketSuccessFragment : BaseViewBindingFragment<TicketSuccessBinding, TicketSuccessViewModel>() {

    private val ticketViewModel by activityViewModels<TicketViewModel>()
    private val args by navArgs<TicketSuccessFragmentArgs>()
    /**
     * Scoped to this fragment but built by the activity's default factory, so the countdown
     * survives recreation only as long as the fragment's own store does.
     */
    private val viewModel by viewModels<TicketSuccessViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    companion object {
        // Countdown threshold: a value above 0 (e.g. 3) updates the message, while 0 or below
        // closes the activity.
        private const val initialIndex = 0
    }

    override fun inflateBinding(): TicketSuccessBinding {
        // Inflated with no parent and not attached; the root must be a ConstraintLayout or the
        // cast below throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_ticket_success, null, false)

        // Binds a view of the layout, failing on the first one that is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnOk = findRequired<DefaultButton>(R.id.btn_ok)
        // Views not kept in the binding are looked up only so that a layout missing them fails
        // here.
        findRequired<View>(R.id.divider)
        findRequired<Guideline>(R.id.guideline)
        findRequired<ImageView>(R.id.img_check)
        val tvContentDate = findRequired<TextView>(R.id.tv_content_date)
        findRequired<TextView>(R.id.tv_content_duration)
        val tvContentName = findRequired<TextView>(R.id.tv_content_name)
        val tvContentPurchase = findRequired<TextView>(R.id.tv_content_purchase)
        findRequired<TextView>(R.id.tv_success)
        findRequired<TextView>(R.id.tv_title_date)
        findRequired<TextView>(R.id.tv_title_duration)
        findRequired<TextView>(R.id.tv_title_name)
        findRequired<TextView>(R.id.tv_title_purchase)
        val tvTransition = findRequired<TextView>(R.id.tv_transition)
        return TicketSuccessBinding(view as ConstraintLayout, btnOk, tvContentDate, tvContentName, tvContentPurchase, tvTransition)
    }

    override fun initView() {
        binding.let {
            val currentDate = Date()
            // This is the device's current date in the default locale style, not a date taken from
            // the arguments.
            val formattedDate = DateFormat.getDateInstance().format(currentDate)
            it.tvContentDate.text = formattedDate

            it.btnOk.setOnClickListener {
                finishTicket()
            }

            // If the format string cannot be read, the fallback empty pattern yields an empty
            // price line.
            val formattedPrice = String.format(binding.root.context?.getString(R.string.price_success_info) ?: "", args.price)
            it.tvContentPurchase.text = formattedPrice
            it.tvContentName.text = args.title
        }
    }

    /** Done: the ticket screens close. */
    private fun finishTicket() {
        (activity as? TicketActivity)?.finish()
    }

    override fun initListener() {

    }

    override fun observeData() {
        ticketViewModel.let {
        }
    }

    override fun observeState() {
        super.observeState()

        viewModel.let {
            // Collection pauses below STARTED and restarts on the next start, so a countdown that
            // reaches zero while hidden closes the screen once it is visible again.
            it.countdownState.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED).onEach {
                if (it > initialIndex) {
                    binding.tvTransition.text = String.format(
                        context?.getString(R.string.ticket_auto_transition) ?: "",
                        it
                    )
                } else {
                    finishTicket()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This empty callback is tied to this fragment's lifecycle and consumes back presses while
        // the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {}

        // The countdown starts once per view model, which counts down from 4 at once; a fragment
        // recreated over a running one keeps observing it.
        if (viewModel.countdownState.value == 4) {
            viewModel.timerStart()
        }
    }

    override fun onStart() {
        super.onStart()

        // Logged on every start, so returning from the background records another page view.
        viewModel.logEvent(EventAction.VIEW_PAGE.toEventName("payment_completed"), null)
    }

    /**
     * Hands the base class this screen's view model, which super.observeState can use.
     */
    override fun getViewModel(): BaseViewModel = viewModel
}
