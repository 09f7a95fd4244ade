package com.mimeza.fromm.fan.ui.profile.country

import action.HolderAction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.crypto.tink.internal.u_2
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import com.mimeza.fromm.fan.ui.profile.country.holder.CountryHeaderViewHolder
import com.mimeza.fromm.fan.ui.profile.country.holder.CountryViewHolder
import com.mimeza.fromm.fan.databinding.FragmentProfileCountryBinding
import event.BackClickedEvent
import event.OkClickedEvent
import extensions.isDarkTheme
import extensions.statusBarHeight
import extensions.updateStatusBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.CountryHeaderItem
import model.CountryItem
import model.getCountryCode
import navigation.navigateBack
import recycler.MultiTypeAdapter
import resource.StringResource
import uistate.CountryListState

class ProfileCountryFragment : BaseBindingFragment<FragmentProfileCountryBinding,
        ProfileCountryViewModel>() {

    /**
     * Activity-scoped so the chosen country reaches the same ProfileViewModel the profile screen
     * reads after navigating back.
     */
    private val profileViewModel by activityViewModels<ProfileViewModel>()

    override val viewModel: ProfileCountryViewModel by viewModels()

    private val holderAction by lazy {
        HolderAction(viewModel)
    }

    private val adapter by lazy {
        // Each item type is registered with its view holder and the shared holder action
        val dataSet = u_2(1)
        dataSet.a(
            CountryItem::class,
            CountryViewHolder.viewType,
            holderAction,
            CountryViewHolder.factory
        )
        dataSet.a(
            CountryHeaderItem::class,
            CountryHeaderViewHolder.viewType,
            holderAction,
            CountryHeaderViewHolder.factory
        )
        MultiTypeAdapter(dataSet)
    }

    override fun inflateBinding(): FragmentProfileCountryBinding {
        return FragmentProfileCountryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.recyclerCountry.setAdapter(adapter)
        binding.actionBar.let {
            it.setBackClickListener { viewModel.backBtnClicked() }
            it.setRightButton(StringResource(R.string.btn_ok)) {
                viewModel.okBtnClicked()
            }
        }
        binding.statusBarView.bind(statusBarHeight())
    }

    override fun loadData() {
        // Seeds the initial selection from the profile's current value at load time.
        viewModel.loadData(
            countryCode = profileViewModel.profileFlow.value.getCountryCode()
        )
    }

    override fun observeState() = with(viewModel) {
        super.observeState()
        // Tied to the view lifecycle: collection pauses below STARTED and stops when the view is
        // destroyed, so no stale binding is touched.
        state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Other state types leave the current list unchanged.
                if (it is CountryListState) {
                    adapter.submitList(it.countryList)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                if (it == BackClickedEvent) {
                    navigateBack()
                } else if (it is OkClickedEvent) {
                    // Written before navigateBack so the previous screen already sees the new code
                    // when it resumes.
                    profileViewModel.updateCountryCode(it.selectKey)
                    navigateBack()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, since another screen may have changed the status bar
        // appearance.
        updateStatusBar(!this.isDarkTheme)
    }

}
