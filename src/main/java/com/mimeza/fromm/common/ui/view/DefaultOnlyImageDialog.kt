/*
 * Shows a dialog with a remotely loaded image, a close icon and a message text, and passes each
 * tap to a callback the caller supplies. As with the other dialog, callers set the properties,
 * then call showWithTag, because show throws. onCreateView inflates the layout, looks up the three
 * views in a nested chain and wraps them in a binding. It then starts an asynchronous Coil request
 * for the image. The binding is cleared in onDestroyView, and a dialog recreated from saved state
 * dismisses itself.
 */
package com.mimeza.fromm.common.ui.view

import com.mimeza.fromm.fan.databinding.DefaultOnlyImageDialogBinding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.imageview.ShapeableImageView

import androidx.viewbinding.ViewBindings as ViewLookup

class DefaultOnlyImageDialog : DialogFragment() {

    var dialogTag: String = ""

    /**
     * Used as the data of the Coil request; the load runs asynchronously, so the image view fills
     * in only after the request completes.
     */
    var imageUrl: String = ""

    /**
     * Used as a memory cache key rather than a URL: a placeholder appears only if an image is
     * already cached under this key.
     */
    var placeholderImage: String = ""

    var message: String = ""

    var onClickCancel: (DialogFragment) -> Unit = {}

    /**
     * Fired by tapping the message text, not by a separate control.
     */
    var onClickNotShow: (DialogFragment) -> Unit = {}

    /**
     * Fired when the image itself is tapped.
     */
    var onClickContent: (DialogFragment) -> Unit = {}

    var binding: DefaultOnlyImageDialogBinding? = null


    // show 호출을 막고 with 함수로만 다이얼로그를 띄우도록 합니다.
    override fun show(manager: FragmentManager, tag: String?) {
        throw Exception("지원하지 않는 함수입니다. with 함수를 사용하세요.")
    }

    // 실제로 사용하기 위한 함수입니다.
    fun showWithTag(manager: FragmentManager) {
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
        val view = inflater.inflate(2131558475, container, false)
        // id of the view that is looked up next, reported if it is missing
        var missingId = 2131362211
        // missingId tracks the view currently being looked up, so a null result reports that
        // view's name at the end.
        val imageView = ViewLookup.findChildViewById(view, 2131362211) as ShapeableImageView?
        if (imageView != null) {
            missingId = 2131362221
            val closeImage = ViewLookup.findChildViewById(view, 2131362221) as ImageView?
            if (closeImage != null) {
                missingId = 2131362624
                val messageView = ViewLookup.findChildViewById(view, 2131362624) as TextView?
                if (messageView != null) {
                    binding = DefaultOnlyImageDialogBinding(
                        view as ConstraintLayout,
                        imageView,
                        closeImage,
                        messageView
                    )
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

                    binding!!.run {
                        // load the image with Coil
                        val img = this.image
                        // Uses Coil's shared image loader; enqueue returns immediately, and the
                        // request writes its result into the image view later.
                        val imageLoader = Coil.imageLoader(img.context)
                        val request = ImageRequest.Builder(img.context)
                        request.data(imageUrl)
                        request.target(img)
                        request.placeholderMemoryCacheKey(placeholderImage)
                        imageLoader.enqueue(request.build())
                        this.image.setOnClickListener { onClickContent.invoke(this@DefaultOnlyImageDialog) }

                        this.message.text = this@DefaultOnlyImageDialog.message
                        this.closeImage.setOnClickListener { onClickCancel.invoke(this@DefaultOnlyImageDialog) }
                        // Making the message text clickable lets it act as the "not show" control.
                        this.message.setOnClickListener { onClickNotShow.invoke(this@DefaultOnlyImageDialog) }
                    }

                    return binding!!.root
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view hierarchy is destroyed.
        binding = null
    }

}
