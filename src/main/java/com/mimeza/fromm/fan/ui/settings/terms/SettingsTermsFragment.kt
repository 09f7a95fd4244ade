/*
 * Shows a list of terms entries in a RecyclerView and opens a term's URL when one is clicked.
 * initData asks the fragment-scoped view model to load. observeState collects two flows from it:
 * item lists are submitted to the adapter, and click events open a URL. Row events go to a
 * TermsEventHolder built on that same view model.
 */
package com.mimeza.fromm.fan.ui.settings.terms

import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.settings.terms.holder.TermsHolderFactory
import com.microsoft.clarity.adapter.ItemAdapter
import com.microsoft.clarity.adapter.ItemAdapterBuilder
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.fan.databinding.FragmentSettingsTermsBinding as SettingsTermsBinding
import com.microsoft.clarity.event.TermsClicked
import com.microsoft.clarity.extensions.navigateBack
import com.microsoft.clarity.extensions.openTerms
import com.microsoft.clarity.holder.TermsEventHolder
import com.microsoft.clarity.state.TermsItemsReady
import model.TermItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SettingsTermsFragment : BaseViewBindingFragment<SettingsTermsBinding, SettingsTermsViewModel>() {

    /**
     * Activity-scoped, so it is shared with other fragments of the host activity.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()

    private val termsViewModel by viewModels<SettingsTermsViewModel>()

    override fun getViewModel() = termsViewModel

    override fun inflateBinding(): SettingsTermsBinding {
        // Inflated with no parent and without attaching, so this view becomes the binding's root.
        val view = layoutInflater.inflate(R.layout.fragment_settings_terms, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.action_bar
        // missingId is set before each lookup, so the exception names the first absent child; for
        // example, if the action bar exists but recycler_terms does not, the message names
        // recycler_terms.
        val actionBar = com.microsoft.clarity.r2.h.d(view, R.id.action_bar) as ActionToolbar?
        if (actionBar != null) {
            missingId = R.id.recycler_terms
            val recyclerTerms = com.microsoft.clarity.r2.h.d(view, R.id.recycler_terms) as RecyclerView?
            if (recyclerTerms != null) {
                // The root must be a LinearLayout, otherwise this cast throws.
                return SettingsTermsBinding(view as LinearLayout, actionBar, recyclerTerms)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Created on first use in initView; TermItem rows get the factory's holders, span sizes and
     * holderEvent.
     */
    private val adapter by lazy {
        ItemAdapter(
            ItemAdapterBuilder().apply {
                add(
                    TermItem::class,
                    TermsHolderFactory.createFactory(),
                    holderEvent,
                    TermsHolderFactory.createSpanSize()
                )
            }
        )
    }

    private val holderEvent by lazy {
        TermsEventHolder(termsViewModel)
    }

    override fun initView() {
        // Requires the binding to be set; otherwise the !! throws.
        with(binding!!) {
            actionBar.setBackClickListener { navigateBack() }

            recyclerTerms.adapter = adapter
        }
    }

    override fun initData() {
        termsViewModel.load()
    }

    override fun observeData() {
        with(homeViewModel) {
        }
    }

    override fun observeState() {
        with(termsViewModel) {
            // Runs the base state observation before adding this fragment's collectors.
            super.observeState()

            // Collects only while the view is at least STARTED and restarts when it returns;
            // ending the view lifecycle cancels it.
            termsItemsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    if (event is TermsItemsReady) {
                        // Events of any other type are ignored.
                        adapter.submitList(event.items)
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            termsClicksFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    if (event is TermsClicked) {
                        openTerms(event.url)
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached here before the view is
        // torn down.
        binding!!.recyclerTerms.adapter = null
        super.onDestroyView()
    }
}
