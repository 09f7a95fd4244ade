/*
 * Builds a toolbar view by inflating a layout, looking up its children and wrapping them in a
 * ToolbarBinding. XML attributes then choose which left and right buttons to show, set the title
 * and optionally tint the controls white. The public setters change text, visibility and click
 * handlers through that binding. Setup runs from init, so the binding is ready before any setter
 * is called.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import androidx.viewbinding.ViewBindings as ViewLookup
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.fan.R

import com.mimeza.fromm.fan.databinding.ToolbarBinding
import listener.ToolbarClickListener
import com.mimeza.fromm.fan.R.styleable as Styleable
import ui.text.UiText

class ActionToolbar constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned once in initialize; the setters read it, so none of them may run before
     * construction finishes.
     */
    private lateinit var binding: ToolbarBinding

    init {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this)

        // a child missing from the inflated layout is reported by its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each required child is cast to its expected widget type; a missing one stops
        // construction through missingView instead of leaving the binding partly built.
        val guideEnd = ViewLookup.findChildViewById(this, R.id.guide_end) as Guideline?
            ?: missingView(R.id.guide_end)
        val guideStart = ViewLookup.findChildViewById(this, R.id.guide_start) as Guideline?
            ?: missingView(R.id.guide_start)
        val imgMore = ViewLookup.findChildViewById(this, R.id.img_more) as AppCompatImageButton?
            ?: missingView(R.id.img_more)
        val imgStar = ViewLookup.findChildViewById(this, R.id.img_star) as AppCompatImageButton?
            ?: missingView(R.id.img_star)
        val imgToolbarBack = ViewLookup.findChildViewById(this, R.id.img_toolbar_back) as AppCompatImageButton?
            ?: missingView(R.id.img_toolbar_back)
        val imgToolbarDown = ViewLookup.findChildViewById(this, R.id.img_toolbar_down) as AppCompatImageButton?
            ?: missingView(R.id.img_toolbar_down)
        val imgToolbarLeftClose = ViewLookup.findChildViewById(this, R.id.img_toolbar_left_close) as AppCompatImageButton?
            ?: missingView(R.id.img_toolbar_left_close)
        val imgToolbarRightButton = ViewLookup.findChildViewById(this, R.id.img_toolbar_right_button) as AppCompatImageButton?
            ?: missingView(R.id.img_toolbar_right_button)
        val imgToolbarSearch = ViewLookup.findChildViewById(this, R.id.img_toolbar_search) as AppCompatImageButton?
            ?: missingView(R.id.img_toolbar_search)
        val textToolbarRight = ViewLookup.findChildViewById(this, R.id.text_toolbar_right) as TextView?
            ?: missingView(R.id.text_toolbar_right)
        val textToolbarTitle = ViewLookup.findChildViewById(this, R.id.text_toolbar_title) as TextView?
            ?: missingView(R.id.text_toolbar_title)

        binding = ToolbarBinding(
            this, guideEnd, guideStart, imgMore, imgStar, imgToolbarBack, imgToolbarDown,
            imgToolbarLeftClose, imgToolbarRightButton, imgToolbarSearch, textToolbarRight,
            textToolbarTitle
        )

        // With no attrs, as when the view is built in code, typedArray is null and every setting
        // falls back to its default: both button types NONE, an empty title and no white tint.
        val typedArray = attrs?.let {
            context.obtainStyledAttributes(
                it, Styleable.ActionToolbar
            )
        }

        // The integer attribute is used as a position in RightButtonType.values(), so it must be 0
        // to 2; for example, 2 selects TEXT. The left index below must be 0 to 3.
        val rightButtonTypeIdx =
            typedArray?.getInt(
                2, ActionToolbar.DEFAULT_VALUE
            )
                ?: ActionToolbar.DEFAULT_VALUE
        val rightButtonType = ActionToolbar.RightButtonType.values()[rightButtonTypeIdx]
        val customTitleString =
            typedArray?.getString(4).orEmpty()
        val leftbuttonTypeIdx =
            typedArray?.getInt(
                1, ActionToolbar.DEFAULT_VALUE
            )
                ?: ActionToolbar.DEFAULT_VALUE
        val whiteColor = typedArray?.getBoolean(0, false) ?: false

        val leftButtonType = ActionToolbar.LeftButtonType.values()[leftbuttonTypeIdx]
        // Recycled only after every attribute has been read, because a TypedArray may not be read
        // after recycle.
        typedArray?.recycle()

        // Buttons are only ever made visible here; NONE changes nothing, so each child keeps the
        // visibility its layout gave it.
        when (rightButtonType) {
            ActionToolbar.RightButtonType.NONE -> {
            }
            ActionToolbar.RightButtonType.IMAGE -> {
                imgToolbarRightButton.visibility = View.VISIBLE
            }
            ActionToolbar.RightButtonType.TEXT -> {
                textToolbarRight.visibility = View.VISIBLE
            }
        }

        when (leftButtonType) {
            ActionToolbar.LeftButtonType.NONE -> {
            }
            ActionToolbar.LeftButtonType.BACK -> {
                imgToolbarBack.visibility = View.VISIBLE
            }
            ActionToolbar.LeftButtonType.DOWN -> {
                imgToolbarDown.visibility = View.VISIBLE
            }
            ActionToolbar.LeftButtonType.CLOSE -> {
                imgToolbarLeftClose.visibility = View.VISIBLE
            }
        }

        textToolbarTitle.text = customTitleString

        // The white tint covers the down, back, close and right buttons and the right text; the
        // title, more, star and search views keep their colors.
        if (whiteColor) {
            imgToolbarDown.setColorFilter(Color.WHITE)
            imgToolbarBack.setColorFilter(Color.WHITE)
            imgToolbarLeftClose.setColorFilter(Color.WHITE)
            imgToolbarRightButton.setColorFilter(Color.WHITE)
            textToolbarRight.setTextColor(Color.WHITE)
        }
    }

    /**
     * Sets the image and click handler only; the button is visible only if the XML right button
     * type was IMAGE.
     */
    fun setIconClickListener(@DrawableRes iconRes: Int, onClick: () -> Unit) {
        (binding.imgToolbarRightButton as AppCompatImageButton).setImageResource(iconRes)
        (binding.imgToolbarRightButton as AppCompatImageButton).setOnClickListener(ToolbarClickListener(2, onClick))
    }

    fun setRightText(text: UiText, onClick: () -> Unit) {
        binding.textToolbarRight.text = text.resolve(context)
        binding.textToolbarRight.setOnClickListener(ToolbarClickListener(4, onClick))
    }

    fun setBackClickListener(onClick: () -> Unit) {
        (binding.imgToolbarBack as AppCompatImageButton).setOnClickListener(ToolbarClickListener(3, onClick))
    }

    fun setDownClickListener(onClick: () -> Unit) {
        (binding.imgToolbarDown as AppCompatImageButton).setOnClickListener(ToolbarClickListener(1, onClick))
    }

    fun setLeftCloseClickListener(onClick: () -> Unit) {
        (binding.imgToolbarLeftClose as AppCompatImageButton).setOnClickListener(ToolbarClickListener(5, onClick))
    }

    /**
     * Unlike the other setters, this handler receives the clicked view and is not wrapped in
     * ToolbarClickListener.
     */
    fun setMoreIcon(onClick: (View) -> Unit) {
        (binding.imgMore as AppCompatImageButton).setOnClickListener { onClick(it) }
    }

    fun setMoreIconVisibility(isVisible: Boolean) {
        (binding.imgMore as AppCompatImageButton).setVisible(isVisible)
    }

    fun setRightTextVisibility(isVisible: Boolean) {
        binding.textToolbarRight.setVisible(isVisible)
    }

    fun setRightTextEnabled(isEnabled: Boolean) {
        binding.textToolbarRight.isEnabled = isEnabled
    }

    fun setLeftBackVisibility(isVisible: Boolean) {
        (binding.imgToolbarBack as AppCompatImageButton).setVisible(isVisible)
    }

    /**
     * Makes the search button visible as well as wiring its click.
     */
    fun setSearchButton(onClick: () -> Unit) {
        (binding.imgToolbarSearch as AppCompatImageButton).setVisible(true)
        (binding.imgToolbarSearch as AppCompatImageButton).setOnClickListener(ToolbarClickListener(0, onClick))
    }

    fun setStarIconVisibility(isViisble: Boolean) {
        (binding.imgStar as AppCompatImageButton).setVisible(isViisble)
    }

    /**
     * Replaces any title set from the XML attribute.
     */
    fun setTitle(title: UiText) {
        binding.textToolbarTitle.text = title.resolve(context)
    }

    companion object {
        /**
         * Index 0 selects NONE in both button enums when an attribute is absent.
         */
        private val DEFAULT_VALUE: Int = 0
    }

    /**
     * Declaration order matters: the XML attribute picks a constant by its position in values().
     */
    enum class RightButtonType {
        NONE, IMAGE, TEXT
    }

    enum class LeftButtonType {
        NONE, BACK, DOWN, CLOSE
    }
}
