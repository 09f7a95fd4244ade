/*
 * Builds the rows of the settings list. Every row type except the divider shares one layout and
 * one base holder, which shows a fixed title and an optional right-hand value and passes a tap on.
 * Each row class only names its title string, its value if it has one, and what its tap does. Its
 * companion creator pairs the inflating factory with a diff that tells items apart by class. Most
 * rows send a SettingsNavigationEvent to the home view model's onSettingsClicked, the restore row
 * calls onRestorePurchaseClicked, and the divider has its own layout and no tap.
 */
package com.mimeza.fromm.fan.ui.home.settings.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.OpenUrl
import com.mimeza.fromm.fan.ui.home.SettingsNavigation
import com.mimeza.fromm.fan.ui.home.SettingsNavigationEvent
import event.HolderEvent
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
import listadapter.BaseViewHolder

/** A row type of the settings list: how its holder is built and how its items are told apart. */
class SettingsRowCreator<T : Any>(
    val factory: (ViewGroup, HolderEvent) -> BaseViewHolder<T>,
    val diff: DiffUtil.ItemCallback<T>,
)

/**
 * Used by every row type. Items of the same runtime class count as the same row, so each row type
 * can appear once as a distinct item; a second item of that class would be matched with the first.
 * Contents compare with ==, so a row rebinds only when its item's equals reports a difference.
 */
private fun <T : Any> equalityDiff() = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem::class == newItem::class
    /**
     * Lint flags == on an unconstrained T; here the item classes' own equals decides.
     */
    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/**
 * A settings row: its title, an optional value on the right, and a tap that the home view model
 * (the list's [HolderEvent]) turns into navigation.
 */
abstract class SettingsRowViewHolder<T : Any>(view: View, holderEvent: HolderEvent, private val titleRes: Int) :
    BaseViewHolder<T>(view, holderEvent) {
    /**
     * Both views must exist in the inflated layout, or requireViewById throws when the holder is
     * built.
     */
    private val title: TextView = view.requireViewById<TextView>(R.id.tv_settings_title)
    private val value: TextView = view.requireViewById<TextView>(R.id.tv_settings_value)
    /**
     * Null until the first bind, so the click listener ignores taps until then. Each bind replaces
     * it, so a recycled row acts on its current item.
     */
    private var bound: T? = null
    /**
     * The cast throws if the list's HolderEvent carries another view model.
     */
    protected val homeViewModel get() = holderEvent.viewModel as HomeViewModel

    init {
        view.setOnClickListener { bound?.let { onClick(it) } }
    }

    override fun onBindMe(item: T) {
        bound = item
        // The title comes from the row class, not the item, so every item of a class gets the same
        // title.
        title.setText(titleRes)
        value.text = valueOf(item)
    }

    /**
     * Rows that do not override this show an empty value.
     */
    open fun valueOf(item: T): CharSequence = ""

    abstract fun onClick(item: T)

    /**
     * Every navigating row goes through onSettingsClicked; the restore row is the only row that
     * calls the home view model another way.
     */
    protected fun navigate(event: SettingsNavigationEvent) = homeViewModel.onSettingsClicked(event)

    companion object {
        // attachToRoot is false, so the row takes the parent's layout params while RecyclerView
        // attaches it itself.
        fun inflate(parent: ViewGroup): View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_settings_menu, parent, false)

        // Wraps a row constructor so each type needs only that: the factory inflates the shared
        // layout, and each call makes its own equalityDiff.
        fun <T : Any> creator(build: (View, HolderEvent) -> BaseViewHolder<T>) =
            SettingsRowCreator({ parent, event -> build(inflate(parent), event) }, equalityDiff())
    }
}

class SettingsProfileViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsProfileItem>(view, holderEvent, R.string.settings_row_profile) {
    override fun onClick(item: SettingsProfileItem) = navigate(SettingsNavigation.profile)
    companion object { val creator = creator(::SettingsProfileViewHolder) }
}

class SettingsFriendViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsFriendItem>(view, holderEvent, R.string.settings_row_friend) {
    /**
     * The friend row opens SettingsNavigation.detail.
     */
    override fun onClick(item: SettingsFriendItem) = navigate(SettingsNavigation.detail)
    companion object { val creator = creator(::SettingsFriendViewHolder) }
}

class SettingsThemeViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsThemeItem>(view, holderEvent, R.string.settings_row_theme) {
    /**
     * Maps the item's themeMode to a label: "dark" shows the settings_theme_dark string. Any other
     * string, including a different case such as "Dark", shows an empty value.
     */
    override fun valueOf(item: SettingsThemeItem): CharSequence = when (item.themeMode) {
        "system" -> itemView.context.getString(R.string.settings_theme_system)
        "light" -> itemView.context.getString(R.string.settings_theme_light)
        "dark" -> itemView.context.getString(R.string.settings_theme_dark)
        else -> ""
    }
    override fun onClick(item: SettingsThemeItem) = navigate(SettingsNavigation.theme)
    companion object { val creator = creator(::SettingsThemeViewHolder) }
}

class SettingsArtiThemeViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsArtiThemeItem>(view, holderEvent, R.string.settings_row_arti_theme) {
    override fun onClick(item: SettingsArtiThemeItem) = navigate(SettingsNavigation.artiTheme)
    companion object { val creator = creator(::SettingsArtiThemeViewHolder) }
}

/** The version row shows the app's version. */
class SettingsVersionViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsVersionItem>(view, holderEvent, R.string.settings_row_version) {
    /**
     * currentVersion is shown exactly as the item holds it.
     */
    override fun valueOf(item: SettingsVersionItem): CharSequence = item.currentVersion
    override fun onClick(item: SettingsVersionItem) = navigate(SettingsNavigation.version)
    companion object { val creator = creator(::SettingsVersionViewHolder) }
}

class SettingsTermsViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsTermsItem>(view, holderEvent, R.string.settings_row_terms) {
    override fun onClick(item: SettingsTermsItem) = navigate(SettingsNavigation.terms)
    companion object { val creator = creator(::SettingsTermsViewHolder) }
}

class SettingsAlarmViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsAlarmItem>(view, holderEvent, R.string.settings_row_alarm) {
    /**
     * Passes the item's isPreviewed as the flag of a FlagNavigation; this is the one row whose
     * event carries a Boolean.
     */
    override fun onClick(item: SettingsAlarmItem) = navigate(com.mimeza.fromm.fan.ui.home.FlagNavigation(item.isPreviewed))
    companion object { val creator = creator(::SettingsAlarmViewHolder) }
}

class SettingsNoticeViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsNoticeItem>(view, holderEvent, R.string.settings_row_notice) {
    /**
     * The notice, FAQ, support and auto-payment rows each send OpenUrl with their own item's url;
     * only the title tells them apart on screen.
     */
    override fun onClick(item: SettingsNoticeItem) = navigate(OpenUrl(item.url))
    companion object { val creator = creator(::SettingsNoticeViewHolder) }
}

class SettingsFaqViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsFaqItem>(view, holderEvent, R.string.settings_row_faq) {
    override fun onClick(item: SettingsFaqItem) = navigate(OpenUrl(item.url))
    companion object { val creator = creator(::SettingsFaqViewHolder) }
}

class SettingsSupportViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsSupportItem>(view, holderEvent, R.string.settings_row_support) {
    override fun onClick(item: SettingsSupportItem) = navigate(OpenUrl(item.url))
    companion object { val creator = creator(::SettingsSupportViewHolder) }
}

class SettingsAutoPaymentViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsAutoPaymentItem>(view, holderEvent, R.string.settings_row_auto_payment) {
    override fun onClick(item: SettingsAutoPaymentItem) = navigate(OpenUrl(item.url))
    companion object { val creator = creator(::SettingsAutoPaymentViewHolder) }
}

/** The restore row asks before restoring. */
class SettingsRestorePurchaseViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsRestorePurchaseItem>(view, holderEvent, R.string.settings_row_restore_purchase) {
    /**
     * Sends no navigation event: it calls onRestorePurchaseClicked directly.
     */
    override fun onClick(item: SettingsRestorePurchaseItem) = homeViewModel.onRestorePurchaseClicked()
    companion object { val creator = creator(::SettingsRestorePurchaseViewHolder) }
}

class SettingsLeaveViewHolder(view: View, holderEvent: HolderEvent) :
    SettingsRowViewHolder<SettingsLeaveItem>(view, holderEvent, R.string.settings_row_leave) {
    override fun onClick(item: SettingsLeaveItem) = navigate(SettingsNavigation.leave)
    companion object { val creator = creator(::SettingsLeaveViewHolder) }
}

/** A divider between groups of rows. */
class SettingsDividerViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<SettingsDividerItem>(view, holderEvent) {
    /**
     * Binds nothing, because the divider's layout is static.
     */
    override fun onBindMe(item: SettingsDividerItem) {}

    companion object {
        /**
         * Built by hand because the divider inflates item_settings_divider and does not extend
         * SettingsRowViewHolder; it still shares equalityDiff.
         */
        val creator = SettingsRowCreator<SettingsDividerItem>(
            { parent, event ->
                SettingsDividerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_settings_divider, parent, false), event)
            },
            equalityDiff(),
        )
    }
}
