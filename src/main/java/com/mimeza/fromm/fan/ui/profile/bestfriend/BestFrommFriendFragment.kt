/*
 * Shows a best-friend profile screen as Compose content inside a view-binding fragment. It uses
 * its own view model for the friend and the loading state, and shares a profile view model with
 * the activity. Each time the shared edited-profile flow emits while the view is started, the
 * loading overlay is hidden and the current profile is copied into the screen's view model.
 * Tapping a profile returns the friend id as a fragment result. Deleting auto-renewal first asks
 * for confirmation, then shows loading and hands the request to the shared view model.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.mimeza.fromm.common.compose.components.progress.LoadingSpinner as LoadingOverlay
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.common.compose.theme.AppTheme
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.FragmentProfileBestFriendBinding
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.mimeza.fromm.base.extensions.navigateBack
import resource.TextResource as StringResource
import text.asString

@AndroidEntryPoint
class BestFrommFriendFragment : BaseViewBindingFragment<FragmentProfileBestFriendBinding, BestFrommFriendViewModel>() {
    private val navArgs by navArgs<BestFrommFriendFragmentArgs>()
    private val profileViewModel by activityViewModels<ProfileViewModel>()
    /**
     * The JVM getter is renamed because a property named viewModel would otherwise compile to a
     * getViewModel() method that clashes with the override below. The model is scoped to this
     * fragment but built with the activity's default factory.
     */
    @get:JvmName("friendViewModel") private val viewModel: BestFrommFriendViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel

    override fun initView() {}

    override fun initListener() {}

    /**
     * Collection is tied to the view lifecycle and pauses below STARTED. This makes the handler
     * the single place where a loading overlay started by the delete dialog is cleared.
     */
    override fun observeData() {
        profileViewModel.editedProfileFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                viewModel.hideLoading()
                // The flow's current value is read here, not the item passed to onEach.
                viewModel.setInitialProfile(profileViewModel.editedProfileFlow.value)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflateBinding().apply {
            // The cast requires the host activity to be a BaseActivity, and the same holds in
            // onStart.
            statusBarView.statusBarRegistry = (requireActivity() as BaseActivity).getStatusBarInfo()
            composeView.apply {
                // The composition is disposed together with the fragment's view lifecycle rather
                // than when the view is detached from the window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
                setContent {
                    // Both states are collected with the lifecycle, so they stop updating while
                    // the view is below STARTED.
                    val friend by viewModel.friendProfile.collectAsStateWithLifecycle()
                    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
                    AppTheme {
                        Surface(modifier = Modifier.fillMaxSize()) {
                            // A profile tap stores the friend id under the key
                            // "BestFrommFriendFragment" before navigating back, so a listener on
                            // the previous screen can read it. Auto-renewal taps go straight to
                            // the shared view model, while delete taps pass through the
                            // confirmation dialog.
                            BestFrommFriendContent(
                                friendId = navArgs.friendId,
                                profile = friend,
                                onProfileClick = { friendId ->
                                    setFragmentResult(
                                        "BestFrommFriendFragment",
                                        Bundle().apply { putString("friendId", friendId) },
                                    )
                                    navigateBack()
                                },
                                onBackClick = {
                                    navigateBack()
                                },
                                onAutoRenewalClick = { starId ->
                                    profileViewModel.onClickAutoRenewal(starId)
                                },
                                onDeleteClick = { id ->
                                    showAutoRenewalPopup(id)
                                },
                            )
                        }
                    }
                    // This is declared after the themed surface, so the overlay is drawn on top of
                    // the content.
                    if (isLoading) LoadingOverlay()
                }
            }
        }.root

    /**
     * The status bar colour is refreshed every time the fragment starts, including on return from
     * another screen.
     */
    override fun onStart() {
        super.onStart()
        (requireActivity() as BaseActivity).statusBarColorUpdate(true)
    }

    private fun showAutoRenewalPopup(id: String) {
        // This context is used to resolve every string the dialog shows.
        val fragmentContext = this@BestFrommFriendFragment.context
        DefaultDialog().apply {
            dialogTag = "AutoRenewalPopup"
            DefaultDialogBuilder(this).apply {
                dialog.message = StringResource(R.string.best_friend_info_popup_title).asString(fragmentContext)
                dialog.messageHtml = StringResource(R.string.best_friend_info_popup_content).asString(fragmentContext)
                setCancelButton(StringResource(R.string.btn_close).asString(fragmentContext))
                setPositiveButton(R.color.key_on_secondary_and_tertiary, StringResource(R.string.btn_terminate).asString(fragmentContext))
                // Confirming closes the dialog and shows loading before the delete call. The
                // overlay stays up until the edited-profile flow emits again and observeData hides
                // it.
                dialog.onClickConfirm = {
                    it.dismiss()
                    viewModel.showLoading()
                    profileViewModel.deleteAutoRenewal(id)
                }
                // Cancelling only closes the dialog and leaves auto-renewal unchanged.
                setOnCancel {
                    it.dismiss()
                }
            }
        }.showSafely(parentFragmentManager)
    }

    /**
     * onCreateView calls this to build the layout that holds the status bar view and the
     * ComposeView.
     */
    override fun inflateBinding(): FragmentProfileBestFriendBinding = FragmentProfileBestFriendBinding.inflate(layoutInflater)
}
