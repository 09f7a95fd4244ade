/*
 * Shows a list of terms entries in a RecyclerView and opens the links the user taps. initData asks
 * the screen's view model to load. observeState then collects two of its flows against the view
 * lifecycle: terms UI state is submitted to the adapter, and URL click events go to openUrl. Rows
 * get an event handler built on that same view model.
 */
package com.mimeza.fromm.fan.ui.home.settings.terms

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.settings.terms.holder.SettingsTermsViewHolder
import state.TermsUiState
import event.UrlClickEvent
import event.HolderEvent as SettingsTermsEventHandler
import listdelegate.AdapterDelegates as TermsAdapterBuilder
import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.base.extensions.navigateBack
import com.mimeza.fromm.base.extensions.openUrl
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.TermItem
import com.mimeza.fromm.fan.databinding.FragmentSettingsTermsBinding
import listadapter.ChatAdapter as TermsRecyclerAdapter

class SettingsTermsFragment : BaseViewBindingFragment<FragmentSettingsTermsBinding, SettingsTermsViewModel>() {
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val viewModel: SettingsTermsViewModel by viewModels()
    /**
     * Lazy, so the handler is created only when the adapter is first built.
     */
    private val holderEvent by lazy { SettingsTermsEventHandler(viewModel) }

    private val adapter by lazy {
        val builder = TermsAdapterBuilder(1)
        val holderFactory = SettingsTermsViewHolder
        // Registers TermItem as the adapter's only row type, pairing it with the holder's creator,
        // the event handler and the holder's diff callback.
        builder.add(TermItem::class, holderFactory.CREATOR, holderEvent, holderFactory.DIFF)
        TermsRecyclerAdapter(builder)
    }

    override fun inflateBinding() = FragmentSettingsTermsBinding.inflate(layoutInflater)

    override fun initView() {
        logScreenViewEvent("setting_tos", "SettingsTermsFragment")
        binding.actionBar.setBackClickListener {
            navigateBack()
        }

        binding.recyclerTerms.adapter = adapter
    }

    override fun initData() {
        with(viewModel) {
            load()
        }
    }

    override fun onViewModelCreated() {
        // This screen observes nothing from the shared home view model.
        with(homeViewModel) {
        }
    }

    override fun observeState() {
        super.observeState()
        with(viewModel) {
            // flowWithLifecycle pauses collection whenever the view drops below STARTED, and the
            // view lifecycle scope cancels it when the view is destroyed.
            termItemsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
                // Emissions of any other type are ignored.
                if (it is TermsUiState) {
                    adapter.submitList(it.items)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Collected the same way, so taps arriving while the view is stopped are not handled
            // here.
            clickEventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
                if (it is UrlClickEvent) {
                    openUrl(it.url)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, not the view, so it is detached so that it
        // does not stay attached to the destroyed RecyclerView.
        binding.recyclerTerms.adapter = null
        super.onDestroyView()
    }
}
