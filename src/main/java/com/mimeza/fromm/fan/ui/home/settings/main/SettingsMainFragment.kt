package com.mimeza.fromm.fan.ui.home.settings.main

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.artitheme.ArtiThemeActivity
import com.mimeza.fromm.fan.ui.detail.DetailActivity
import com.mimeza.fromm.fan.ui.home.FlagNavigation
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.OpenUrl
import com.mimeza.fromm.fan.ui.home.RestoreDialogs
import com.mimeza.fromm.fan.ui.home.SettingsNavigation
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsAlarmViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsArtiThemeViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsAutoPaymentViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsDividerViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsFaqViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsFriendViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsLeaveViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsNoticeViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsProfileViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsRestorePurchaseViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsSupportViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsTermsViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsThemeViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsVersionViewHolder
import com.mimeza.fromm.fan.ui.leave.LeaveActivity
import com.mimeza.fromm.fan.ui.profile.ProfileActivity
import event.HolderEvent
import resource.TextResource
import state.Loaded
import delegate.TermsAdapterBuilder
import recycler.TermsRecyclerAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.internal.e_2
import kotlin.jvm.internal.k_2
import text.asString
import com.mimeza.fromm.fan.databinding.FragmentSettingsMainBinding
import item.SettingsAlarmItem
import item.SettingsArtiThemeItem
import item.SettingsAutoPaymentItem
import item.SettingsDividerItem
import item.SettingsFaqItem
import item.SettingsFriendItem
import item.SettingsLeaveItem
import item.SettingsNoticeItem
import item.SettingsProfileItem
import item.SettingsRestorePurchaseItem
import item.SettingsSupportItem
import item.SettingsTermsItem
import item.SettingsThemeItem
import item.SettingsVersionItem

class SettingsMainFragment : BaseViewBindingFragment<FragmentSettingsMainBinding, SettingsMainViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Lazy because it reads homeViewModel, which needs the fragment to be attached to its
     * activity.
     */
    private val holderEvent by lazy { HolderEvent(homeViewModel) }

    /**
     * Built lazily on first access, which happens in initViews. Every item class that
     * settingsState can emit must be registered here with its view type and factory.
     */
    private val adapter by lazy {
        val builder = TermsAdapterBuilder(1).apply {
            add(
                SettingsDividerItem::class,
                SettingsDividerViewHolder.creator.viewType,
                holderEvent,
                SettingsDividerViewHolder.creator.factory
            )
            add(
                SettingsFaqItem::class,
                SettingsFaqViewHolder.creator.viewType,
                holderEvent,
                SettingsFaqViewHolder.creator.factory
            )
            add(
                SettingsFriendItem::class,
                SettingsFriendViewHolder.creator.viewType,
                holderEvent,
                SettingsFriendViewHolder.creator.factory
            )
            add(
                SettingsLeaveItem::class,
                SettingsLeaveViewHolder.creator.viewType,
                holderEvent,
                SettingsLeaveViewHolder.creator.factory
            )
            add(
                SettingsNoticeItem::class,
                SettingsNoticeViewHolder.creator.viewType,
                holderEvent,
                SettingsNoticeViewHolder.creator.factory
            )
            add(
                SettingsProfileItem::class,
                SettingsProfileViewHolder.creator.viewType,
                holderEvent,
                SettingsProfileViewHolder.creator.factory
            )
            add(
                SettingsSupportItem::class,
                SettingsSupportViewHolder.creator.viewType,
                holderEvent,
                SettingsSupportViewHolder.creator.factory
            )
            add(
                SettingsTermsItem::class,
                SettingsTermsViewHolder.creator.viewType,
                holderEvent,
                SettingsTermsViewHolder.creator.factory
            )
            add(
                SettingsThemeItem::class,
                SettingsThemeViewHolder.creator.viewType,
                holderEvent,
                SettingsThemeViewHolder.creator.factory
            )
            add(
                SettingsArtiThemeItem::class,
                SettingsArtiThemeViewHolder.creator.viewType,
                holderEvent,
                SettingsArtiThemeViewHolder.creator.factory
            )
            add(
                SettingsVersionItem::class,
                SettingsVersionViewHolder.creator.viewType,
                holderEvent,
                SettingsVersionViewHolder.creator.factory
            )
            add(
                SettingsAlarmItem::class,
                SettingsAlarmViewHolder.creator.viewType,
                holderEvent,
                SettingsAlarmViewHolder.creator.factory
            )
            add(
                SettingsRestorePurchaseItem::class,
                SettingsRestorePurchaseViewHolder.creator.viewType,
                holderEvent,
                SettingsRestorePurchaseViewHolder.creator.factory
            )
            add(
                SettingsAutoPaymentItem::class,
                SettingsAutoPaymentViewHolder.creator.viewType,
                holderEvent,
                SettingsAutoPaymentViewHolder.creator.factory
            )
        }
        TermsRecyclerAdapter(builder)
    }

    /**
     * Fragment-scoped; this is the instance handed to the base class, while all observed state
     * comes from homeViewModel.
     */
    private val viewModel: SettingsMainViewModel by viewModels()

    /**
     * Scoped to the host activity, so settings state and navigation and dialog events are shared
     * with it and with sibling fragments.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    override fun onViewModelCreated() {
    }

    override fun inflateBinding(): FragmentSettingsMainBinding {
        // Inflated with no parent and attachToRoot false; the root is then cast to LinearLayout,
        // so the layout's root must stay a LinearLayout.
        val view = layoutInflater.inflate(
            R.layout.fragment_settings_main, null, false
        )

        // Holds the ID of the view being looked up, so that the exception below names whichever
        // required view was missing first.
        var missingId = R.id.rv_settings
        val rvSettings = view.findViewById<RecyclerView>(R.id.rv_settings)
        if (rvSettings != null) {
            missingId = R.id.tv_main_title
            val tvMainTitle = view.findViewById<TextView>(R.id.tv_main_title)
            if (tvMainTitle != null) {
                // Only the RecyclerView is kept in the binding, but the title view must also exist
                // or inflation is treated as a failure.
                return FragmentSettingsMainBinding(view as LinearLayout, rvSettings)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initView() {
        e_2.C(this, "setting", "SettingsMainFragment")
        binding.rvSettings.adapter = adapter
    }

    override fun initData() {
        // Creates the shared activity view model early
        homeViewModel
    }

    override fun observeState() {
        super.observeState()

        // flowWithLifecycle pauses collection while the view is below STARTED, and launchIn on the
        // view lifecycle scope cancels it when the view is destroyed, so a recreated view collects
        // afresh.
        homeViewModel.settingsState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Non-Loaded states are ignored, so the last submitted list stays on screen while
                // loading or on error.
                if (it is Loaded)
                    adapter.submitItems(it.items)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        homeViewModel.navigationEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                when (it) {
                    SettingsNavigation.profile -> {
                        // Assumes the host is HomeActivity; the cast throws if the fragment is
                        // hosted elsewhere.
                        ProfileActivity.start(activity as HomeActivity, null, null, "settings")
                    }

                    SettingsNavigation.terms -> {
                        k_2.d0(this, ActionOnlyNavDirections(R.id.action_to_terms))
                    }

                    SettingsNavigation.theme -> {
                        k_2.d0(this, ActionOnlyNavDirections(R.id.action_to_theme))
                    }

                    SettingsNavigation.version -> {
                        k_2.d0(this, ActionOnlyNavDirections(R.id.action_to_version))
                    }

                    is OpenUrl -> {
                        k_2.i0(this, it.url)
                    }

                    SettingsNavigation.detail -> {
                        val homeActivity = activity as HomeActivity
                        homeActivity.startActivity(Intent(homeActivity, DetailActivity::class.java))
                        // Must come right after startActivity so the slide animation applies to
                        // this transition.
                        homeActivity.overridePendingTransition(R.anim.slide_in_to_left, R.anim.hold_out)
                    }

                    SettingsNavigation.leave -> {
                        val homeActivity = activity as HomeActivity
                        homeActivity.startActivity(Intent(homeActivity, LeaveActivity::class.java))
                        homeActivity.overridePendingTransition(R.anim.slide_in_to_left, R.anim.hold_out)
                    }

                    is FlagNavigation -> {
                        k_2.d0(
                            this,
                            FlagDirections(it.flag)
                        )
                    }

                    SettingsNavigation.artiTheme -> {
                        val homeActivity = activity as HomeActivity
                        homeActivity.startActivity(Intent(homeActivity, ArtiThemeActivity::class.java))
                        homeActivity.overridePendingTransition(R.anim.slide_in_to_left, R.anim.hold_out)
                    }

                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Dialogs are shown through parentFragmentManager, and each kind gets its own tag, so the
        // two dialogs can be told apart.
        homeViewModel.dialogEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                when (it) {
                    RestoreDialogs.restorePurchase -> {
                        DefaultDialog().also { dialog ->
                            dialog.dialogTag = "RestorePurchaseDialog"
                            val builder = DefaultDialogBuilder(dialog)
                            builder.message(
                                TextResource(R.string.settings_purchase_restore_popup_message)
                                    .asString(context)
                            )
                            builder.negativeButton(
                                TextResource(R.string.btn_cancel)
                                    .asString(context)
                            )
                            builder.positiveButton(
                                R.color.key_on_secondary_and_tertiary,
                                TextResource(R.string.btn_restore_purchase)
                                    .asString(context)
                            )
                            builder.onNegativeClick {
                                it.dismiss()
                            }
                            // Dismisses first, then starts the restore; its result comes back
                            // through this flow, for example as restoreFail.
                            builder.dialog.onPositiveClick = {
                                it.dismiss()
                                homeViewModel.restorePurchase()
                            }
                            builder.dialog.showDialog(parentFragmentManager)
                        }
                    }

                    RestoreDialogs.restoreFail -> {
                        DefaultDialog().also { dialog ->
                            dialog.dialogTag = "RestoreFailDialog"
                            val builder = DefaultDialogBuilder(dialog)
                            builder.message(
                                TextResource(R.string.settings_purchase_restore_fail_message)
                                    .asString(context)
                            )
                            builder.negativeButton(
                                TextResource(R.string.btn_cancel)
                                    .asString(context)
                            )
                            builder.positiveButton(
                                R.color.key_on_secondary_and_tertiary,
                                TextResource(R.string.settings_purchase_restore_fail_inquiry)
                                    .asString(context)
                            )
                            builder.onNegativeClick {
                                it.dismiss()
                            }
                            // Dismisses, then opens the inquiry page instead of retrying the
                            // restore.
                            builder.dialog.onPositiveClick = {
                                it.dismiss()
                                k_2.i0(
                                    this,
                                    "https://help.example/purchase-restore-inquiry"
                                )
                            }
                            builder.dialog.showDialog(parentFragmentManager)
                        }
                    }

                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Returns the fragment-scoped view model, not the shared one.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
