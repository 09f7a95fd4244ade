/*
 * Shows the theme choices in a RecyclerView and passes theme changes from the screen's view model
 * to the activity-scoped home view model. inflateBinding builds the binding by hand, initView
 * attaches the adapter, and initData asks the view model to load. observeState collects two flows
 * on the view's lifecycle: list states go to the adapter, and theme events go to homeViewModel.
 * Row events reach the screen view model through the event holder that is registered with the
 * adapter delegate.
 */
package com.mimeza.fromm.fan.ui.home.settings.theme

import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.settings.theme.holder.SettingsThemeViewHolder
import com.mimeza.fromm.fan.ui.settings.theme.SettingsThemeViewModel
import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.base.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentSettingsThemeBinding
import event.HolderEvent as SettingsThemeEventHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listadapter.ChatAdapter as TermsRecyclerAdapter
import listdelegate.AdapterDelegates as TermsAdapterBuilder
import model.ThemeItem
import themestate.ThemeListState

@AndroidEntryPoint
class SettingsThemeFragment : BaseViewBindingFragment<FragmentSettingsThemeBinding, SettingsThemeViewModel>() {
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Lazy, so viewModel is read only when the adapter is first built in initView, after the
     * fragment is attached and requireActivity can succeed.
     */
    private val eventHolder by lazy {
        SettingsThemeEventHolder(viewModel)
    }
    private val adapter by lazy {
        TermsRecyclerAdapter(
            TermsAdapterBuilder(1).apply {
                // Registers ThemeItem rows with their creator, event holder and diff callback;
                // submitList uses that callback to find changed rows.
                add(
                    ThemeItem::class,
                    SettingsThemeViewHolder.factory.viewHolderCreator(),
                    eventHolder,
                    SettingsThemeViewHolder.factory.diffCallback(),
                )
            }
        )
    }
    /**
     * Scoped to this fragment, but built with the activity's default factory.
     */
    private val viewModel: SettingsThemeViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun inflateBinding(): FragmentSettingsThemeBinding {
        val view = layoutInflater.inflate(R.layout.fragment_settings_theme, null, false)
        // id holds the last ID looked up, so the exception names the view that was missing. For
        // example, if the toolbar is found but the recycler is not, it names recycler_theme.
        var id = R.id.action_bar
        val toolbar = ViewBindings.findChildViewById<ActionToolbar>(view, id)
        if (toolbar != null) {
            id = R.id.recycler_theme
            val recyclerTheme = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerTheme != null) {
                // The root is cast to LinearLayout, so a layout with a different root type throws
                // a ClassCastException here.
                return FragmentSettingsThemeBinding(view as LinearLayout, toolbar, recyclerTheme)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // Screen key and class name for this fragment
        logScreenViewEvent("setting_theme", "SettingsThemeFragment")
        binding.recyclerTheme.adapter = adapter
        (binding.recyclerTheme.itemAnimator as? SimpleItemAnimator)?.run { supportsChangeAnimations = false }
        // Back navigation from this screen
        binding.toolbar.setBackClickListener { navigateBack() }
    }

    override fun initData() {
        viewModel.load()
    }

    override fun onViewModelCreated() {
        homeViewModel
    }

    override fun observeState() {
        super.observeState()
        // flowWithLifecycle collects only while the view is at least STARTED, and the scope ends
        // with the view.
        viewModel.themeEventsFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { themeMode ->
                // The use case has stored and applied the picked mode; the home's settings list
                // then shows it.
                homeViewModel.onThemeChanged(themeMode)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.themeStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                if (state is ThemeListState) {
                    adapter.submitList(state.items)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Hands the base class the same fragment-scoped instance.
     */
    override fun getViewModel(): BaseViewModel = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
