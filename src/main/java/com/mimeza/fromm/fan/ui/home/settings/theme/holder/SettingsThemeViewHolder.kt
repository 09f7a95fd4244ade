package com.mimeza.fromm.fan.ui.home.settings.theme.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.settings.theme.SettingsThemeViewModel
import event.HolderEvent
import listadapter.BaseViewHolder
import model.ThemeItem
import text.asString

/** A screen mode row of the theme list: its title, checked when it is the fan's mode; a tap picks it. */
class SettingsThemeViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ThemeItem>(view, holderEvent) {
    private val title: TextView = view.requireViewById<TextView>(R.id.tv_theme_title)
    private val check: CheckBox = view.requireViewById<CheckBox>(R.id.check_theme)
    private var bound: ThemeItem? = null

    init {
        view.setOnClickListener { bound?.let { (holderEvent.viewModel as SettingsThemeViewModel).onItemClicked(it) } }
    }

    override fun onBindMe(item: ThemeItem) {
        bound = item
        title.text = item.title.asString(itemView.context)
        check.isChecked = item.selected
    }

    /** The row type's holder creator and diff. */
    object factory {
        fun viewHolderCreator(): (ViewGroup, HolderEvent) -> SettingsThemeViewHolder = { parent, event ->
            SettingsThemeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_settings_theme, parent, false), event)
        }

        /** Rows of the same mode are the same row; its selection is its content. */
        fun diffCallback() = object : DiffUtil.ItemCallback<ThemeItem>() {
            override fun areItemsTheSame(oldItem: ThemeItem, newItem: ThemeItem) = oldItem.themeMode == newItem.themeMode
            override fun areContentsTheSame(oldItem: ThemeItem, newItem: ThemeItem) = oldItem == newItem
        }
    }
}
