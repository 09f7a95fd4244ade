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
import androidx.navigation.navArgs
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.core.base.utils.EventAction
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.TicketActivity
import com.mimeza.fromm.fan.ui.ticket.TicketViewModel
import com.microsoft.clarity.c5.g
import com.microsoft.clarity.gm.a
import com.microsoft.clarity.gm.b
import com.microsoft.clarity.ki.z
import com.microsoft.clarity.uf.h
import com.microsoft.clarity.xn.d
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Date

class TicketSuccessFragment : a<z, TicketSuccessViewModel>() {

    private val ticketViewModel by activityViewModels<TicketViewModel>()
    private val args by navArgs<b>()
    private val viewModel by viewModels<TicketSuccessViewModel>()

    companion object {
        private const val initialIndex = 0
    }

    override fun k(): z {
        val view = layoutInflater.inflate(R.layout.fragment_ticket_success, null, false)

        // Binds a view of the layout, failing on the first one that is missing
        fun <T : View> findRequired(id: Int): T =
            com.microsoft.clarity.r2.h.d<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnOk = findRequired<DefaultButton>(R.id.btn_ok)
        // These views are only checked for presence and are not kept in the binding.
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
        // The layout root must be a ConstraintLayout, or this cast throws.
        return z(view as ConstraintLayout, btnOk, tvContentDate, tvContentName, tvContentPurchase, tvTransition)
    }

    override fun l() {
        a_2!!.let {
            // Shows the time the view is bound, not a time taken from the navigation arguments.
            val currentDate = Date()
            val formattedDate = h.D0(a_2!!.a.context, currentDate)
            it.c.text = formattedDate

            it.b.setOnClickListener {
                g.A(requireActivity() as TicketActivity, null)
            }

            val formattedPrice = String.format(a_2!!.a.context?.getString(R.string.price_success_info) ?: "", args.b)
            it.e.text = formattedPrice
            it.d.text = args.a_2
        }
    }

    override fun m() {

    }

    override fun n() {
        ticketViewModel.let {
        }
    }

    override fun o() {
        super.o()

        viewModel.let {
            // Collection pauses below STARTED, so neither the text update nor the transition runs
            // while the screen is not visible.
            it.countdownState.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED).onEach {
                // Positive values update the countdown text. Zero or below runs the same call as
                // the OK button.
                if (it > initialIndex) {
                    a_2!!.f.text = String.format(
                        context?.getString(R.string.ticket_auto_transition) ?: "",
                        it
                    )
                } else {
                    g.A(activity as TicketActivity, null)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The empty callback consumes every back press while this fragment is at least created, so
        // back cannot leave the success screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {}
    }

    override fun onStart() {
        super.onStart()

        viewModel.let {
            // This runs on every onStart, including returns from the background, not only on first
            // display.
            it.timerStart()
        }

        // The page-view event is also sent on each onStart, so returning to this screen logs it
        // again.
        d.O0(this, EventAction.VIEW_PAGE.toEvent("payment_completed"), null)
    }

    override fun p(): TicketSuccessViewModel = viewModel
}
