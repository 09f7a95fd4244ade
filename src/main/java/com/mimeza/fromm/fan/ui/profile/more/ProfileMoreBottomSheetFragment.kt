package com.mimeza.fromm.fan.ui.profile.more

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseBindingFragment
import com.bumptech.glide.U
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.BottomSheetProfileMoreBinding
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import event.ProfileMoreEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.FragmentNavigator
import profile.ProfileDataLoaded
import resource.StringResource

class ProfileMoreBottomSheetFragment : BaseBindingFragment<BottomSheetProfileMoreBinding>() {

    private val profileViewModel: ProfileViewModel by activityViewModels()
    private val profileMoreViewModel: ProfileMoreViewModel by viewModels()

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
        // Collects only while the view is at least STARTED, and every emission rebinds texts,
        // visibility and listeners from the latest profile.
        profileViewModel.editedProfileFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is ProfileDataLoaded -> {
                        // The first menu is shown only for a best friend or when a store URL is
                        // present.
                        binding.layoutFirstMenu.setVisible(
                            it.isBestFriend || !it.storeUrl.isBlank()
                        )

                        binding.layoutFirstMenu.setOnClickListener(ProfileMoreClickListener(this, it, DEFAULT_INDEX))

                        // Best friend takes precedence over the store URL. The export icon is
                        // hidden for a best friend and shown only for a store entry.
                        if (it.isBestFriend) {
                            // best friend
                            binding.tvFirst.text = U(StringResource(R.string.best_friend_profile_setting), binding.root.context)
                            binding.imgExport.setVisible(false)
                            binding.tvGoodbye.text = U(StringResource(R.string.best_friend_profile_cancel_ticket), binding.root.context)
                        } else {
                            // 굿즈
                            if (it.storeUrl.isNotEmpty()) {
                                binding.tvFirst.text = U(StringResource(R.string.best_friend_change_button), binding.root.context)
                                binding.imgExport.setVisible(true)
                                binding.tvGoodbye.text = U(StringResource(R.string.btn_goodbye), binding.root.context)
                            }
                        }
                        // Index 1 marks the goodbye item, and DEFAULT_INDEX (0) marks the first
                        // menu.
                        binding.tvGoodbye.setOnClickListener(ProfileMoreClickListener(this, it, 1))
                    }
                    else -> {
                        // Any profile state other than ProfileDataLoaded closes the sheet, because
                        // there is no data to build the menu from.
                        FragmentNavigator.navigateUp(this)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        profileMoreViewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    ProfileMoreEvent.Close -> {
                        FragmentNavigator.navigateUp(this)
                    }
                    is ProfileMoreEvent.Goodbye -> {
                        FragmentNavigator.navigate(this, ProfileMoreDirections("goodbye", it.friendId))
                    }
                    is ProfileMoreEvent.Info -> {
                        FragmentNavigator.navigate(this, ProfileMoreDirections("info", it.friendId))
                    }
                    is ProfileMoreEvent.Done -> {
                        // Listeners must register under the key "ProfileMoreFragment" and read
                        // "addedAt" as a Long and "friendId" as a String. The result is set before
                        // dismiss() so it is queued before the sheet goes away.
                        setFragmentResult(
                            "ProfileMoreFragment",
                            Bundle().apply {
                                putLong("addedAt", it.addedAt)
                                putString("friendId", it.friendId)
                            }
                        )
                        dismiss()
                    }
                    is ProfileMoreEvent.Error -> {
                        // The error is shown first, then the sheet closes.
                        FragmentNavigator.showError(this, it.message)
                        FragmentNavigator.navigateUp(this)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
