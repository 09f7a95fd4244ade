package com.mimeza.fromm.fan.ui.detail.selectgoodbye

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder.ContentViewHolder
import com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder.FooterViewHolder
import com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder.HeaderViewHolder
import com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder.MessageViewHolder
import com.microsoft.clarity.ki.g
import com.microsoft.clarity.qi.e1
import com.microsoft.clarity.qi.f1
import com.microsoft.clarity.qi.g1
import com.microsoft.clarity.qi.h1
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectGoodbyeFragment : com.microsoft.clarity.yj.a<g, SelectGoodbyeViewModel>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private val viewModel: SelectGoodbyeViewModel by viewModels()

    /**
     * This is lazy so that p() is read only on first use, not at construction.
     */
    private val eventHandler by lazy { com.microsoft.clarity.ak.a(p()) }

    private val adapter by lazy {
        // All four item classes share one eventHandler, so their clicks reach the same view model.
        com.microsoft.clarity.rg.a().apply {
            a(
                e1::class,
                ContentViewHolder.x(), eventHandler, ContentViewHolder.w(),
            )
            a(
                f1::class,
                HeaderViewHolder.x(), eventHandler, HeaderViewHolder.w(),
            )
            a(
                g1::class,
                FooterViewHolder.x(), eventHandler, FooterViewHolder.w(),
            )
            a(
                h1::class,
                MessageViewHolder.x(), eventHandler, MessageViewHolder.w(),
            )
        }.let { com.microsoft.clarity.rg.c(it) }
    }

    // Inflates the layout and binds the required views, failing on the first missing one
    override fun k(): com.microsoft.clarity.w5.a {
        val view = layoutInflater.inflate(R.layout.detail_select_goodbye, null, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // view that was not found. If btn_save is absent, the message carries btn_save's resource
        // name.
        var missingId = R.id.action_bar
        val actionBar = com.microsoft.clarity.r2.h.d(view, R.id.action_bar) as ActionToolbar?
        if (actionBar != null) {
            missingId = R.id.btn_save
            val btnSave = com.microsoft.clarity.r2.h.d(view, R.id.btn_save) as DefaultButton?
            if (btnSave != null) {
                missingId = R.id.rv_content
                val rvContent = com.microsoft.clarity.r2.h.d(view, R.id.rv_content) as RecyclerView?
                if (rvContent != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws even when
                    // all three views exist.
                    return g(view as ConstraintLayout, actionBar, btnSave, rvContent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun l() {
        with(a_2!!) {
            d.adapter = adapter

            c.run {
                setOnClickListener { p().onClickSave() }
            }

            b.run {
                setDownClickListener {
                    p().onClickDown()
                }
            }
        }
    }

    override fun m() {
        p().load()
    }

    override fun o() {
        val model = p()
        super.o()
        // Collection runs only while the view is at least STARTED. It is tied to the view's
        // lifecycle scope, so each recreated view starts its own collector.
        model.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
            when (it) {
                is com.microsoft.clarity.bk.a -> {
                    adapter.g(it.a_2)
                    // The save button's enabled state follows the same state object that fills the
                    // list, so both change together.
                    a_2!!.c.isEnabled = it.b
                }
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Events reaching a non-started view are not handled by this collector.
        model.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
            when (it) {
                is com.microsoft.clarity.zj.a -> com.microsoft.clarity.xn.d.v0(this)
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun p(): SelectGoodbyeViewModel = viewModel
}
