package com.mimeza.fromm.fan.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.Profile.Gender
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import profile.ProfileData

/**
 * The older profile's edit screen (action_to_edit; its own fragment is not in the tree): shows the
 * profile being edited ([ProfileViewModel.profileFlow]), opens the nickname, status, birthday, gender and country editors, and saves the
 * edited profile ([ProfileViewModel.saveProfile]), going back once the saved profile is shown.
 */
class ProfileEditFragment : Fragment() {
    private val profileViewModel: ProfileViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nickname = view.requireViewById<TextView>(R.id.tv_profile_edit_nickname)
        val status = view.requireViewById<TextView>(R.id.tv_profile_edit_status)
        val birthday = view.requireViewById<TextView>(R.id.tv_profile_edit_birthday)
        val gender = view.requireViewById<TextView>(R.id.tv_profile_edit_gender)
        val country = view.requireViewById<TextView>(R.id.tv_profile_edit_country)
        nickname.setOnClickListener { findNavController().navigate(R.id.action_to_nickname) }
        status.setOnClickListener { findNavController().navigate(R.id.action_to_status) }
        birthday.setOnClickListener { findNavController().navigate(R.id.action_to_birthday) }
        gender.setOnClickListener { findNavController().navigate(R.id.action_to_gender) }
        country.setOnClickListener { findNavController().navigate(R.id.action_to_country) }
        view.requireViewById<View>(R.id.btn_profile_edit_save).setOnClickListener { profileViewModel.saveProfile() }

        profileViewModel.profileFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { profile ->
                (profile as? ProfileData)?.let {
                    nickname.text = it.nick
                    status.text = it.statusMessage
                    birthday.text = it.birthday
                    // The country's name in the device's language.
                    country.text = it.countryCode.takeIf { code -> code.isNotEmpty() }?.let { code -> java.util.Locale("", code).displayName }.orEmpty()
                    gender.setText(when (it.gender) {
                        Gender.FEMALE -> R.string.profile_gender_female
                        Gender.MALE -> R.string.profile_gender_male
                        else -> R.string.profile_edit_label_gender
                    })
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Saved: the edited flag drops back to false once the server took the profile.
        var wasEdited = false
        profileViewModel.isEditedFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { edited ->
                if (wasEdited && !edited && profileViewModel.profileFlow.value == profileViewModel.editedProfileFlow.value) {
                    findNavController().navigateUp()
                }
                wasEdited = edited
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
