// View binding of default_text_area (a <merge> layout). Kept in Kotlin because its caller,
// DefaultTextArea, passes the constructor's arguments by name.
package com.mimeza.fromm.fan.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.fan.R

class DefaultTextAreaBinding(
    private val rootView: View,
    @JvmField val dibBgDisabled: View,
    @JvmField val dibBgError: View,
    @JvmField val dibBgFocused: View,
    @JvmField val dibBgNotFocused: View,
    @JvmField val dibClickView: View,
    @JvmField val dibEditText: EditText,
    @JvmField val dibTextLabel: TextView,
) : ViewBinding {

    /**
     * The root is the parent that inflate was given, or whatever view bind was called with.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): DefaultTextAreaBinding {
            // With a non-null parent, this inflate call attaches the layout's views directly into
            // parent, so parent itself serves as the binding's root.
            inflater.inflate(R.layout.default_text_area, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): DefaultTextAreaBinding {
            // Searches for each id anywhere under rootView. T is taken from the constructor
            // parameter that the call fills, so the ids must stay in parameter order. A missing
            // view fails with its resource name.
            fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )
            return DefaultTextAreaBinding(
                rootView,
                required(R.id.dib_bg_disabled),
                required(R.id.dib_bg_error),
                required(R.id.dib_bg_focused),
                required(R.id.dib_bg_not_focused),
                required(R.id.dib_click_view),
                required(R.id.dib_edit_text),
                required(R.id.dib_text_label),
            )
        }
    }
}
