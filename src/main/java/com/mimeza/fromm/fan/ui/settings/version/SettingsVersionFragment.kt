/*
 * Drives the settings version screen inflated from fragment_settings_version. k builds the binding
 * v and fails with the name of the first missing view. l routes back and update clicks to
 * SettingsVersionViewModel, and m asks it to load. o collects the view model's state and effect
 * flows on the view lifecycle only while at least STARTED, renders ml.a states into the binding
 * and handles two effect cases. The binding is read through the inherited a_2 with !!, so l and o
 * throw if it is still null.
 */
package com.mimeza.fromm.fan.ui.settings.version

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.core.android.utils.extensions.setVisible
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.microsoft.clarity.ki.v
import com.microsoft.clarity.xn.d
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SettingsVersionFragment : com.microsoft.clarity.kl.a<v, SettingsVersionViewModel>() {
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val viewModel: SettingsVersionViewModel by viewModels()
    override fun p(): BaseViewModel = viewModel

    override fun k(): com.microsoft.clarity.w5.a {
        // A null root with attachToRoot false inflates a detached tree, and its root is later cast
        // to LinearLayout when v is built.
        val view = layoutInflater.inflate(R.layout.fragment_settings_version, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.action_bar
        val actionBar = ViewBindings.findChildViewById<ActionToolbar>(view, R.id.action_bar)
        if (actionBar != null) {
            id = R.id.btn_update
            val btnUpdate = ViewBindings.findChildViewById<DefaultButton>(view, R.id.btn_update)
            if (btnUpdate != null) {
                id = R.id.img_logo
                // img_logo, tv_current_title and tv_latest_title are only checked for presence,
                // and v does not receive them.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_logo) != null) {
                    id = R.id.tv_current_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_current_title) != null) {
                        id = R.id.tv_current_version
                        val tvCurrentVersion = ViewBindings.findChildViewById<TextView>(view, R.id.tv_current_version)
                        if (tvCurrentVersion != null) {
                            id = R.id.tv_latest_title
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_latest_title) != null) {
                                id = R.id.tv_latest_version
                                val tvLatestVersion = ViewBindings.findChildViewById<TextView>(view, R.id.tv_latest_version)
                                if (tvLatestVersion != null) {
                                    id = R.id.tv_title
                                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                    if (tvTitle != null) {
                                        return v(
                                            view as LinearLayout,
                                            actionBar,
                                            btnUpdate,
                                            tvCurrentVersion,
                                            tvLatestVersion,
                                            tvTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted, so it names the view that failed; if only tv_title
        // is absent, the message names R.id.tv_title.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun l() {
        val binding = a_2!! as v
        binding.b.setBackClickListener { viewModel.backButtonClicked() }
        // Goes through onUpdateButtonClicked, which only forwards to updateButtonClicked.
        binding.c.setOnClickListener { onUpdateButtonClicked() }
    }

    override fun m() {
        // Asks the view model to load; nothing here waits for the result.
        viewModel.load()
    }

    override fun n() {
        // Reading the lazy delegate forces the activity-scoped HomeViewModel to be created or
        // fetched.
        homeViewModel
    }

    override fun o() {
        super.o()
        // Collection stops below STARTED and resumes on return, and launchIn on the view lifecycle
        // scope cancels it when the view is destroyed.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Any other state type is ignored, so the views keep what was last rendered.
                when (it) {
                    is com.microsoft.clarity.ml.a -> {
                        val binding = a_2!! as v
                        // it.c both picks the title string and decides whether c is shown; when c
                        // is false, settings_version_title2 is used and c is hidden.
                        binding.f.text = if (it.c) {
                            context?.getString(R.string.settings_version_title1)
                        } else {
                            context?.getString(R.string.settings_version_title2)
                        } ?: ""
                        binding.c.setVisible(it.c)
                        binding.e.text = it.b
                        binding.d.text = it.a_2
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.effect.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when (effect) {
                    com.microsoft.clarity.ll.a.a -> d.v0(this@SettingsVersionFragment)
                    com.microsoft.clarity.ll.a.b -> {
                        // The safe cast passes null when the host activity is not a HomeActivity.
                        com.microsoft.clarity.ik.n.c(activity as? HomeActivity)
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onUpdateButtonClicked() {
        viewModel.updateButtonClicked()
    }

    companion object {
        const val requestCode = 0
    }
}
