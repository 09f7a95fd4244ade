package com.mimeza.fromm.fan.ui.ticket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The older ticket screens' host (fan/ui/ticket): ticket_graph's fragments over the activity's
 * [TicketViewModel], which loads the tickets on sale once when the activity is first created.
 */
@AndroidEntryPoint
class TicketActivity : BaseActivity() {
    private val viewModel: TicketViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_old_ticket)
        if (viewModel.isFirstLoad) {
            viewModel.isFirstLoad = false
            viewModel.loadPurchasableTicket()
        }
    }

    companion object {
        fun navigate(activity: Activity) {
            activity.startActivity(Intent(activity, TicketActivity::class.java))
        }
    }
}
