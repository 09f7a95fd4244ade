/*
 * Shows a chat's images in a horizontal, page-by-page slider with a top toolbar, a date line and a
 * nickname line. The view model is built from a factory using the star id of the activity-wide
 * ChatViewModel and two navigation arguments. Its image list feeds the slider adapter, its header
 * state fills the two text lines, and its events either open a video in an external player or
 * start an image download. On Android versions below 11 the download first needs storage
 * permission, and refusing it shows a settings popup. The slider's scroll position is saved on
 * pause and put back on resume.
 */
package com.mimeza.fromm.fan.ui.chat.image

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.core.android.utils.permission.PermissionRequester
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import com.mimeza.fromm.fan.ui.chat.image.holder.ChatImageHolderConfig
import com.microsoft.clarity.ra.d
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.lang.ref.WeakReference
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ChatImageFragment : com.microsoft.clarity.xi.f<com.microsoft.clarity.ki.i, ChatImageViewModel>() {

    @Inject
    lateinit var imageViewModelFactory: com.microsoft.clarity.ji.e

    @Inject
    lateinit var frommDownloadManager: com.microsoft.clarity.g8.e

    private val navArgs: com.microsoft.clarity.xi.b by navArgs()

    private val chatViewModel by activityViewModels<ChatViewModel>()

    private var scrollState: Parcelable? = null

    private val permissionRequester = PermissionRequester(WeakReference(this))
    /**
     * The viewModels delegate is lazy, so the factory lambda runs on first access and reads the
     * injected factory then; injection must have happened before p() is first called.
     */
    private val imageViewModel by viewModels<ChatImageViewModel> {
        com.microsoft.clarity.xi.e(imageViewModelFactory, chatViewModel.starId, navArgs.b, navArgs.a_2)
    }

    /**
     * Lazy and built from p(), so first using the adapter also creates the view model.
     */
    private val holderEvent by lazy {
        com.microsoft.clarity.zi.a(p())
    }

    /**
     * The builder registers one holder class with its config and the shared holderEvent, and the
     * adapter is made from that builder.
     */
    private val sliderAdapter by lazy {
        val builder = com.microsoft.clarity.rg.a()
        builder.a(
            com.microsoft.clarity.qi.k::class,
            ChatImageHolderConfig.f(),
            holderEvent,
            ChatImageHolderConfig.d()
        )
        com.microsoft.clarity.rg.c(builder)
    }

    // Inflates the layout and binds the required child views, failing on the first one that is missing.
    override fun k(): com.microsoft.clarity.ki.i {
        // Inflated with no parent, and the root is later cast to ConstraintLayout, so a different
        // root type in the layout fails with a ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_chat_image, null, false)
        // missingId is moved to each id just before that id is looked up, so when the nested
        // checks fall through it still holds the id that came back null, and the exception names
        // that view.
        var missingId = R.id.action_bar
        val toolbar = com.microsoft.clarity.r2.h.d<ActionToolbar>(view, R.id.action_bar)
        if (toolbar != null) {
            missingId = R.id.guide_bottom
            if (com.microsoft.clarity.r2.h.d<Guideline>(view, R.id.guide_bottom) != null) {
                missingId = R.id.rv_slider
                val slider = com.microsoft.clarity.r2.h.d<RecyclerView>(view, R.id.rv_slider)
                if (slider != null) {
                    missingId = R.id.tv_date
                    val date = com.microsoft.clarity.r2.h.d<TextView>(view, R.id.tv_date)
                    if (date != null) {
                        missingId = R.id.tv_star_nick
                        val starNick = com.microsoft.clarity.r2.h.d<TextView>(view, R.id.tv_star_nick)
                        if (starNick != null) {
                            return com.microsoft.clarity.ki.i(view as ConstraintLayout, toolbar, slider, date, starNick)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Wires the toolbar and slider; the download button only tells the view model, it does not
     * download here.
     */
    override fun l() {
        with(a_2!!) {
            b.setLeftCloseClickListener {
                com.microsoft.clarity.xn.d.v0(this@ChatImageFragment)
            }

            b.setRightIconClickListener(R.drawable.icons_download) {
                p().downloadButtonClicked()
            }

            c.run {
                adapter = sliderAdapter
                // Horizontal and not reversed, so the images scroll sideways in list order.
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                h(com.microsoft.clarity.aj.a(RecyclerViewPageChangeCallback(this@ChatImageFragment)))
                com.microsoft.clarity.k5.t0().a(this)
            }
        }
    }

    override fun m() {
        p().load()
    }

    /**
     * Each of the three collectors runs only while the view lifecycle is at least STARTED and is
     * launched in the view lifecycle scope, so it stops when the view is destroyed.
     */
    override fun o() {
        val viewModel = p()
        super.o()

        viewModel.imageList.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
            // The item count is read before the new list reaches the adapter, so the callback gets
            // the old count and the new size together with the layout manager.
            val prevItemCount = sliderAdapter.a()
            val newSize = it.size
            val lm = a_2!!.c.layoutManager as? LinearLayoutManager
            sliderAdapter.d_2.b(
                it,
                com.microsoft.clarity.xi.a(prevItemCount, it, newSize, lm, this@ChatImageFragment)
            )

        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.event.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
            when (it) {
                is com.microsoft.clarity.yi.b -> {
                    try {
                        val videoIntent = Intent(Intent.ACTION_VIEW)
                        // Signed access parameters are appended to the video address.
                        val videoUri = Uri.parse(it.a_2).buildUpon()
                            .appendQueryParameter("Policy", d.d_2)
                            .appendQueryParameter("Signature", d.e_2)
                            .appendQueryParameter("Key-Pair-Id", d.f_2)
                            .build()
                        // setDataAndType sets both at once; calling setData and then setType
                        // separately would clear the data again.
                        videoIntent.setDataAndType(videoUri, "video/*")
                        startActivity(videoIntent)
                    } catch (t: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(t)
                    }

                }

                is com.microsoft.clarity.yi.a -> {
                    // On API 30 and above the download starts directly; below that,
                    // WRITE_EXTERNAL_STORAGE must be granted first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        downloadImage(this, it.a_2)
                    else {
                        // The callbacks are replaced on every event, so a grant always downloads
                        // the URL of the most recent download event.
                        permissionRequester.onPermissionGranted = { downloadImage(this, it.a_2) }
                        permissionRequester.onPermissionDenied = { showPermissionSettingPopup() }

                        permissionRequester.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.headerState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Only the yi.d state writes the header; any other state leaves the text lines as
                // they were.
                when (it) {
                    is com.microsoft.clarity.yi.d -> {
                        val binding = a_2!!
                        binding.e.text = it.a_2
                        // The date pattern comes from a string resource and the epoch-millisecond
                        // value is formatted in the device's default time zone.
                        binding.d.text = context?.getString(R.string.date_chat_image).orEmpty().run {
                            DateTimeFormatter.ofPattern(this).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(it.b))
                        }
                    }

                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onPause() {
        super.onPause()
        // The saved state is kept after restoring, so each resume puts back the position from the
        // latest pause.
        scrollState = a_2!!.c.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        scrollState?.let {
            a_2!!.c.layoutManager?.onRestoreInstanceState(it)
        }
    }

    /**
     * Shown when storage permission is refused below API 30; its confirm button only calls k() on
     * the clicked dialog.
     */
    private fun showPermissionSettingPopup() {
        val dialog = DefaultDialog()
        dialog.dialogName = "PermissionSettingPopup"

        val builder = DefaultDialogBuilder(dialog)
        builder.dialog.title = activity?.getString(R.string.popup_permission_title).orEmpty()
        builder.dialog.content = activity?.getString(R.string.popup_permission_write_content).orEmpty()
        builder.setConfirmText(activity?.getString(R.string.popup_permission_confirm).orEmpty())
        builder.setOnConfirmClickListener { clickedDialog ->
            clickedDialog.k()
        }
        // The dialog is shown on the activity's fragment manager rather than this fragment's child
        // manager.
        builder.dialog.showDialog(requireActivity().supportFragmentManager)
    }

    override fun onStart() {
        super.onStart()
        toggleActionBar()
    }

    private fun toggleActionBar() {
        // The result of d.E is inverted before being passed on, and the safe call skips the step
        // when d.o returns null.
        val toggle = !d.E(this)
        d.o(this)?.l(toggle)
    }

    companion object {
        const val REQUEST_CODE = 0

        /**
         * Takes the fragment explicitly because it lives in the companion object; with(fragment)
         * gives it the injected download manager and the fragment's context.
         */
        private fun downloadImage(
            fragment: ChatImageFragment,
            imageUrl: String
        ) = with(fragment) {
            // The completion flag picks a Normal toast with the success text or an Error toast
            // with the failure text, and the pair is then passed on together with the fragment.
            frommDownloadManager.j(requireActivity(), imageUrl) { isSuccess ->
                (if (isSuccess) ToastType.Normal to activity?.getString(R.string.download_manager_toast).orEmpty() else ToastType.Error to activity?.getString(
                    R.string.download_error
                ).orEmpty()).also { (type, string) ->
                    d.W(
                        this,
                        type,
                        string
                    )
                }
            }
        }
    }

    /**
     * Returns the lazily created view model, so the first call creates it.
     */
    override fun p(): ChatImageViewModel = imageViewModel
}
