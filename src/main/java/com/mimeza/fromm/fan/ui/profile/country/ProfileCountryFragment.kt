/*
 * Shows a country list for the profile and writes the chosen code back to the profile shared
 * across the activity. On data init, the current profile's country code goes to this screen's view
 * model. That view model's state stream fills the multi-type adapter, and its event stream drives
 * navigation: back just pops, and OK stores the selected key on the shared profile and then pops.
 * Both streams are collected only while the view is at least STARTED.
 */
package com.mimeza.fromm.fan.ui.profile.country

import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import event.HolderEvent as HolderAction
import listadapter.ChatAdapter as MultiTypeAdapter
import listdelegate.AdapterDelegates
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import com.mimeza.fromm.fan.ui.profile.country.holder.CountryHeaderViewHolder
import com.mimeza.fromm.fan.ui.profile.country.holder.CountryViewHolder
import com.mimeza.fromm.fan.databinding.FragmentProfileCountryBinding
import event.BackClickedEvent
import event.OkClickedEvent
import com.mimeza.fromm.common.ui.extension.isDarkMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import item.CountryHeaderItem
import item.CountryItem
import profile.ProfileData
import ui.text.PlainText
import uistate.CountryListState

class ProfileCountryFragment : BaseViewBindingFragment<FragmentProfileCountryBinding,
        ProfileCountryViewModel>() {

    /**
     * Activity-scoped, so the update made on OK is still held by the same instance after this
     * fragment is popped.
     */
    private val profileViewModel by activityViewModels<ProfileViewModel>()

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the overriding
     * getViewModel(). The instance is still owned by this fragment, but it is built with the
     * activity's default factory.
     */
    @get:JvmName("countryViewModel") private val viewModel: ProfileCountryViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel

    /**
     * Passed to every registered holder, so clicks inside rows reach this screen's view model.
     */
    private val holderAction by lazy {
        HolderAction(viewModel)
    }

    private val adapter by lazy {
        // Each item type is registered with its view holder and the shared holder action
        val dataSet = AdapterDelegates(2)
        dataSet.add(
            CountryItem::class,
            com.mimeza.fromm.fan.ui.profile.country.holder.CountryViewHolderCreator,
            holderAction,
            CountryViewHolder.diffCallback
        )
        dataSet.add(
            CountryHeaderItem::class,
            com.mimeza.fromm.fan.ui.profile.country.holder.CountryHeaderCreator,
            holderAction,
            CountryHeaderViewHolder.diffCallback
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
            it.setRightText(PlainText(getString(R.string.btn_ok))) {
                viewModel.okBtnClicked()
            }
        }
        // Throws if the host activity is not a BaseActivity.
        binding.statusBarView.statusBarRegistry = (requireActivity() as BaseActivity).getStatusBarInfo()
    }

    override fun initData() {
        // An empty code is passed when the profile value is not ProfileData or its code is null.
        viewModel.loadData(
            countryCode = (profileViewModel.profileFlow.value as? ProfileData)?.countryCode.orEmpty()
        )
    }

    override fun observeState(): Unit = with(viewModel) {
        super.observeState()
        // Collection stops below STARTED and restarts on return.
        state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                if (it is CountryListState) {
                    adapter.submitList(it.countryList)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Any event other than these two is ignored.
                if (it == BackClickedEvent) {
                    findNavController().navigateUp()
                } else if (it is OkClickedEvent) {
                    // The update runs before navigating up, so the previous screen finds the new
                    // code already stored.
                    profileViewModel.updateCountryCode(it.selectKey)
                    findNavController().navigateUp()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Needed because with returns its last expression, and launchIn returns a Job.
        Unit
    }

    override fun onStart() {
        // Runs on every start, so the status bar style follows dark mode whenever the screen
        // returns.
        super.onStart()
        (requireActivity() as BaseActivity).statusBarColorUpdate(!requireContext().isDarkMode())
    }

}
