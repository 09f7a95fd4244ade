/*
 * Lets the user pick a gender for the profile. initData reads the current gender from the
 * activity-scoped ProfileViewModel and hands it to the fragment's own ProfileGenderVieModel, whose
 * ItemsLoaded states fill the RecyclerView. Toolbar clicks go to that view model, which answers
 * through eventFlow. On OkClicked the chosen gender is written back to the activity view model and
 * the fragment navigates up, while BackClicked only navigates up. The binding is built by hand so
 * that each required child view is checked.
 */
package com.mimeza.fromm.fan.ui.profile.gender

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.StatusBarView
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import com.mimeza.fromm.fan.ui.profile.gender.holder.GenderViewHolder
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.ProfileGenderBinding
import androidx.viewbinding.ViewBindings
import event.HolderEvent as GenderHolderAction
import genderevent.BackClicked
import genderevent.OkClicked
import genderstate.ItemsLoaded
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listadapter.ChatAdapter as DelegateAdapter
import listdelegate.AdapterDelegates
import profile.ProfileData
import profileoption.GenderOption as GenderItem
import ui.text.PlainText

@AndroidEntryPoint
class ProfileGenderFragment : BaseViewBindingFragment<ProfileGenderBinding, ProfileGenderVieModel>() {

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getViewModel()
     * override below. The model is still owned by this fragment but is built with the activity's
     * default factory.
     */
    @get:JvmName("genderViewModel") private val viewModel: ProfileGenderVieModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel
    private val activityViewModel by activityViewModels<ProfileViewModel>()

    /**
     * Lazy, so the view model is not touched until the adapter first needs the holder action.
     */
    private val holderAction by lazy {
        GenderHolderAction(viewModel)
    }

    /**
     * A single delegate maps GenderItem rows to GenderViewHolder, which uses its diffCallback for
     * list updates.
     */
    private val adapter by lazy {
        DelegateAdapter(
            AdapterDelegates(1).add(GenderItem::class, GenderViewHolder.CREATOR, holderAction, GenderViewHolder.diffCallback)
        )
    }

    override fun inflateBinding(): ProfileGenderBinding {
        // Inflated with no parent, so the layout's root is used as is and must be a LinearLayout
        // for the cast below.
        val view = layoutInflater.inflate(R.layout.fragment_profile_gender, null, false)
        // Every required child view must exist; the first missing one is reported by its ID.
        var missingId = R.id.action_bar
        val actionBar = ViewBindings.findChildViewById<View>(view, R.id.action_bar) as ActionToolbar?
        if (actionBar != null) {
            missingId = R.id.recycler_gender
            val recyclerGender = ViewBindings.findChildViewById<View>(view, R.id.recycler_gender) as RecyclerView?
            if (recyclerGender != null) {
                missingId = R.id.status_bar_view
                val statusBarView = ViewBindings.findChildViewById<View>(view, R.id.status_bar_view) as StatusBarView?
                if (statusBarView != null) {
                    missingId = R.id.tv_title
                    if ((ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?) != null) {
                        return ProfileGenderBinding(view as LinearLayout, actionBar, recyclerGender, statusBarView)
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name so the exception shows which view is
        // missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() = with(binding) {
        recyclerGender.adapter = adapter
        actionBar.run {
            setBackClickListener { viewModel.backBtnClicked() }
            setRightText(PlainText(getString(R.string.btn_ok))) {
                viewModel.okBtnClicked()
            }
        }
        // Assumes the host activity is a BaseActivity. Any other host fails this cast.
        statusBarView.statusBarRegistry = (requireActivity() as BaseActivity).getStatusBarInfo()
    }

    override fun initData() {
        // Falls back to NONE when the profile has not loaded as ProfileData or has no gender.
        val gender = (activityViewModel.profileFlow.value as? ProfileData)?.gender ?: com.mimeza.fromm.fan.model.Profile.Gender.NONE
        viewModel.loadData(gender)
    }

    override fun observeState(): Unit = viewModel.run {
        super.observeState()

        // Collects only while the view is at least STARTED and stops when the view is destroyed,
        // so a hidden fragment never touches the adapter.
        items.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    is ItemsLoaded -> {
                        // submitList diffs against the current list rather than redrawing every
                        // row.
                        adapter.submitList(state.items)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    BackClicked -> findNavController().navigateUp()
                    is OkClicked -> {
                        // The choice is stored in the activity-scoped view model before leaving,
                        // because this fragment's own view model goes away with it.
                        activityViewModel.updateGender(event.gender)
                        findNavController().navigateUp()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        // Runs on every start, so the setting is applied again when the user returns to this
        // screen.
        super.onStart()
        // The editor's light status bar.
        (requireActivity() as BaseActivity).statusBarColorUpdate(true)
    }

}
