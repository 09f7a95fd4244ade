/*
 * Shows a friend profile's "more" bottom sheet and turns its taps into navigation, a fragment
 * result or an external link. The activity-shared ProfileViewModel supplies the profile data,
 * which sets the first row's label and visibility and feeds the click listeners of both rows. The
 * OK button goes through ProfileMoreViewModel, and its events flow is collected here and mapped to
 * actions. Both flows are collected only while the view is at least STARTED: collection stops when
 * the view drops below that state and restarts when it is started again.
 */
package com.mimeza.fromm.fan.ui.profile.more

import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseBindingFragment
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.BottomSheetProfileMoreBinding
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moreevent.BestFriendGoodbyeClicked
import androidx.navigation.fragment.findNavController
import com.mimeza.fromm.fan.ui.profile.bestfriend.BestFrommFriendFragmentArgs
import moreevent.BestFriendMenuClicked
import moreevent.GoodbyeClicked
import moreevent.OkClicked
import moreevent.StoreClicked
import profile.FriendProfileData as ProfileDataLoaded

class ProfileMoreBottomSheetFragment : BaseBindingFragment<BottomSheetProfileMoreBinding>() {

    /**
     * Scoped to the hosting activity, so the sheet reads the same instance as any other fragment
     * that uses activityViewModels.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Scoped to this fragment, but created with the activity's default factory rather than the
     * fragment's own.
     */
    internal val profileMoreViewModel: ProfileMoreViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
    }

    override fun inflateBinding(): BottomSheetProfileMoreBinding {
        return BottomSheetProfileMoreBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.btnOk.setOnClickListener { handleOkClick() }
    }

    override fun onPostBind() {
    }

    private fun handleOkClick() {
        profileMoreViewModel.onClickOkButton()
    }

    override fun observeState() {
        profileViewModel.editedProfileFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is ProfileDataLoaded -> {
                        // Example: a friend who is not a best friend and has storeUrl "" gets a
                        // hidden row; a non-blank URL shows it as the store row.
                        binding.layoutFirstMenu.setVisible(
                            it.isBestFriend || !it.storeUrl.isBlank()
                        )

                        // The first row passes index 0 and the goodbye row passes 1, so one
                        // listener class serves both rows.
                        binding.layoutFirstMenu.setOnClickListener(ProfileMoreClickListener(this, it, DEFAULT_INDEX))

                        if (it.isBestFriend) {
                            // best friend
                            binding.tvFirst.text = getString(R.string.best_friend_profile_setting)
                            binding.imgExport.setVisible(false)
                            binding.tvGoodbye.text = getString(R.string.best_friend_profile_cancel_ticket)
                        } else {
                            // 굿즈
                            if (it.storeUrl.isNotEmpty()) {
                                binding.tvFirst.text = getString(R.string.best_friend_change_button)
                                binding.imgExport.setVisible(true)
                                binding.tvGoodbye.text = getString(R.string.btn_goodbye)
                            }
                        }
                        binding.tvGoodbye.setOnClickListener(ProfileMoreClickListener(this, it, 1))
                    }
                    else -> {
                        // Any emission that is not friend data closes the sheet, because both rows
                        // need that data.
                        dismiss()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Maps each event to an action: OK closes the sheet, the best-friend rows navigate with
        // the friend id, goodbye posts a result, and store opens a link.
        profileMoreViewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    OkClicked -> {
                        dismiss()
                    }
                    // Both best-friend rows open the best-friend screen (its renewal and its goodbye);
                    // navigating from the sheet closes it.
                    is BestFriendGoodbyeClicked -> {
                        findNavController().navigate(R.id.action_to_best_friend, BestFrommFriendFragmentArgs(it.friendId).toBundle())
                    }
                    is BestFriendMenuClicked -> {
                        findNavController().navigate(R.id.action_to_best_friend, BestFrommFriendFragmentArgs(it.friendId).toBundle())
                    }
                    is GoodbyeClicked -> {
                        // The listener must register for this request key and read these bundle
                        // keys. The result is set before dismiss, while the fragment is still
                        // attached, which setFragmentResult needs.
                        setFragmentResult(
                            "ProfileMoreFragment",
                            Bundle().apply {
                                putLong("addedAt", it.addedAt)
                                putString("friendId", it.friendId)
                            }
                        )
                        dismiss()
                    }
                    is StoreClicked -> {
                        // Hands the URL to whatever app handles ACTION_VIEW, then closes the
                        // sheet.
                        startActivity(Intent(Intent.ACTION_VIEW, it.url.toUri()))
                        dismiss()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        /**
         * Index passed with the first menu row's listener.
         */
        const val DEFAULT_INDEX = 0
    }
}
