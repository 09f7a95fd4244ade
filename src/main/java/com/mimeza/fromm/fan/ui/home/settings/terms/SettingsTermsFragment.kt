package com.mimeza.fromm.fan.ui.home.settings.terms

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.settings.terms.holder.SettingsTermsViewHolder
import gc.TermsUiState
import ec.UrlClickEvent
import fc.SettingsTermsEventHandler
import h8.TermsAdapterBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import za.TermItem
import com.mimeza.fromm.fan.databinding.FragmentSettingsTermsBinding
import aa.TermsRecyclerAdapter

class SettingsTermsFragment : BaseViewBindingFragment<FragmentSettingsTermsBinding, SettingsTermsViewModel>() {
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val viewModel: SettingsTermsViewModel by viewModels()
    /**
     * Lazy so the fragment-scoped view model is first read only once the fragment is attached, not
     * at construction.
     */
    private val holderEvent by lazy { SettingsTermsEventHandler(viewModel) }

    /**
     * Built once per fragment instance, so the same adapter is reattached to each new RecyclerView
     * after the view is recreated.
     */
    private val adapter by lazy {
        val builder = TermsAdapterBuilder(1)
        val holderFactory = SettingsTermsViewHolder
        builder.registerTermsItem(TermItem::class, holderFactory.viewType, holderEvent, holderFactory.creator)
        TermsRecyclerAdapter(builder)
    }

    override fun inflateBinding() = FragmentSettingsTermsBinding.inflate(layoutInflater)

    override fun initView() {
        registerResultKey(this, "setting_tos", "SettingsTermsFragment")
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
            // Collection runs only while the view is at least STARTED and is cancelled when the
            // view is destroyed, so the binding is never touched afterwards.
            termItemsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
                // Emissions of any other type are ignored.
                if (it is TermsUiState) {
                    adapter.submitTerms(it.termItems)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            clickEventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
                if (it is UrlClickEvent) {
                    openUrl(it.url)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
