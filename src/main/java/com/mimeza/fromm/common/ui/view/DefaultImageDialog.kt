/*
 * Shows a modal dialog with an image, an optional title, an HTML message, a confirm button, a
 * close icon and a "not show" text, and passes each click to a callback the caller supplies.
 * Callers set the public properties first and then call showWithTag, because the plain show
 * override throws. onCreateView reads those properties once when it builds the view, so changes
 * made afterwards do not appear on screen. The binding lives only from onCreateView until
 * onDestroyView clears it. A dialog recreated from saved state dismisses itself, since its
 * properties and callbacks come back at their empty defaults.
 */
package com.mimeza.fromm.common.ui.view

import com.mimeza.fromm.fan.databinding.DefaultImageDialogBinding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import androidx.viewbinding.ViewBindings as ViewLookup

class DefaultImageDialog : DialogFragment() {

    /**
     * Passed as the fragment tag by showWithTag; empty unless the caller sets it.
     */
    var dialogTag: String = ""

    var imageResId: Int = 0

    /**
     * An empty title sets the title view to GONE, so it takes no space in the layout.
     */
    var title: String = ""

    /**
     * Parsed as legacy-mode HTML, so markup such as line breaks is rendered rather than shown as
     * text.
     */
    var message: String = ""

    var buttonText: String = ""

    var notShowText: String = ""

    /**
     * Each callback receives this dialog. The listeners do not dismiss anything themselves, so a
     * callback must call dismiss if the dialog should close.
     */
    var onClickConfirm: (DialogFragment) -> Unit = {}

    var onClickCancel: (DialogFragment) -> Unit = {}

    var onClickNotShow: (DialogFragment) -> Unit = {}

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: DefaultImageDialogBinding? = null


    // show 호출을 막고 with 함수로만 다이얼로그를 띄우도록 합니다.
    override fun show(manager: FragmentManager, tag: String?) {
        throw Exception("지원하지 않는 함수입니다. with 함수를 사용하세요.")
    }

    // 실제로 사용하기 위한 함수입니다.
    fun showWithTag(manager: FragmentManager) {
        // Calls the DialogFragment implementation directly, which bypasses the throwing override
        // above.
        super.show(manager, dialogTag)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // a dialog restored from saved state is dismissed
            dismiss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558472, container, false)
        // id of the view that is looked up next, reported if it is missing
        var missingId = 2131361943
        // Each lookup is nested inside the previous one. missingId is updated before each lookup,
        // so when a lookup returns null it still holds that view's id for the error thrown at the
        // end.
        val button = ViewLookup.findChildViewById(view, 2131361943) as DefaultButton?
        if (button != null) {
            missingId = 2131362221
            val closeImage = ViewLookup.findChildViewById(view, 2131362221) as ImageView?
            if (closeImage != null) {
                missingId = 2131362232
                val imageView = ViewLookup.findChildViewById(view, 2131362232) as ImageView?
                if (imageView != null) {
                    missingId = 2131362625
                    val messageView = ViewLookup.findChildViewById(view, 2131362625) as TextView?
                    if (messageView != null) {
                        missingId = 2131362626
                        val titleView = ViewLookup.findChildViewById(view, 2131362626) as TextView?
                        if (titleView != null) {
                            missingId = 2131362676
                            val notShowView = ViewLookup.findChildViewById(view, 2131362676) as TextView?
                            if (notShowView != null) {
                                binding = DefaultImageDialogBinding(
                                    view as LinearLayout,
                                    button,
                                    closeImage,
                                    imageView,
                                    messageView,
                                    titleView,
                                    notShowView
                                )
                                // Both calls are skipped when dialog is null. The transparent
                                // window background lets the layout's own background show through.
                                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

                                binding!!.run {
                                    this.imageView.setImageResource(imageResId)
                                    this.title.visibility = when (this@DefaultImageDialog.title.isNotEmpty()) {
                                        true -> View.VISIBLE
                                        false -> View.GONE
                                    }
                                    this.title.text = this@DefaultImageDialog.title
                                    this.message.text = Html.fromHtml(this@DefaultImageDialog.message, Html.FROM_HTML_MODE_LEGACY)

                                    this.button.text = buttonText
                                    this.button.setOnClickListener { onClickConfirm.invoke(this@DefaultImageDialog) }

                                    this.closeImage.setOnClickListener { onClickCancel.invoke(this@DefaultImageDialog) }

                                    this.notShow.text = notShowText
                                    this.notShow.setOnClickListener { onClickNotShow.invoke(this@DefaultImageDialog) }
                                }

                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup failed; getResourceName turns the stored id into a readable
        // resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view hierarchy
        // alive.
        binding = null
    }

}
