/*
 * Shows the app's current and latest version on a settings screen and offers an update button when
 * one applies. Toolbar back and update clicks go to the screen's view model, which is asked to
 * load in initData. The fragment draws Loaded states and reacts to Close and Restart events,
 * collecting both flows only while its view lifecycle is at least started.
 */
package com.mimeza.fromm.fan.ui.home.settings.version

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.base.extensions.navigateBack
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentSettingsVersionBinding
import event.SettingsVersionEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resource.TextResource
import state.SettingsVersionState
import text.resolveText

@AndroidEntryPoint
class SettingsVersionFragment : BaseViewBindingFragment<FragmentSettingsVersionBinding, SettingsVersionViewModel>() {
    /**
     * The view model is scoped to this fragment but built with the activity's default factory; the
     * JvmName renames the property getter so it does not clash on the JVM with the getViewModel
     * override below.
     */
    @get:JvmName("versionViewModel") private val viewModel: SettingsVersionViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel

    override fun inflateBinding() = FragmentSettingsVersionBinding.inflate(layoutInflater)

    override fun initView() {
        logScreenViewEvent("setting_version", "SettingsVersionFragment")

        binding.toolbar.setBackClickListener {
            viewModel.backButtonClicked()
        }

        binding.btnUpdate.setOnClickListener {
            viewModel.updateButtonClicked()
        }
    }

    override fun initData() {
        viewModel.load()
    }

    private val homeViewModel by activityViewModels<HomeViewModel>()
    override fun onViewModelCreated() {
        // Reading the lazy delegate here creates or fetches the activity-scoped HomeViewModel at
        // this setup step rather than on first use.
        homeViewModel
    }

    override fun observeState() {
        with(viewModel) {
            super.observeState()

            // States other than Loaded leave the views as they were.
            uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { state ->
                    if (state is SettingsVersionState.Loaded) {
                        // For example, a Loaded state with isUpdatable true shows title1 and the
                        // update button, while false shows title2 and hides the button.
                        val title = if (state.isUpdatable) {
                            TextResource(R.string.settings_version_title1)
                        } else {
                            TextResource(R.string.settings_version_title2)
                        }
                        binding.tvTitle.text = resolveText(title, context)
                        binding.btnUpdate.setVisible(state.isUpdatable)
                        binding.tvLatestVersion.text = state.latestVersion
                        binding.tvCurrentVersion.text = state.currentVersion
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Close pops this screen, while Restart is ignored unless the host is a HomeActivity.
            events.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { event ->
                    if (event == SettingsVersionEvent.Close) {
                        navigateBack()
                    } else if (event == SettingsVersionEvent.Restart) {
                        // The app starts over from its splash, which checks the version.
                        (activity as? HomeActivity)?.let { (it.application as FanApplication).run { resetScope(); startSplash() } }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
