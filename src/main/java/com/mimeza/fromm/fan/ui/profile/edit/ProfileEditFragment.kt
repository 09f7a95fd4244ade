/*
 * Shows the profile edit list and connects two view models. The activity-scoped ProfileViewModel
 * holds the profile being edited and the profile it is compared against; ProfileEditViewModel
 * turns that profile into rows and emits events and actions. Each emission of profileFlow
 * recomputes hasChanges and reloads the rows. Row taps come back as navigation, phone, back or
 * save events, and the header's image taps come back as picker actions. Picked images are copied
 * into the cache and uploaded through the edit view model, and the resulting urls are written into
 * ProfileViewModel. Every collection runs on the view's lifecycle and only while it is at least
 * STARTED.
 */
package com.mimeza.fromm.fan.ui.profile.edit

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.phone.PhoneActivity
import com.mimeza.fromm.fan.ui.phone.number.PhoneNumberFragmentArgs
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileBirthdayHolder
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileBirthdayHolderCreator
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileCountryHolder
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileCountryHolderCreator
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileGenderHolder
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileGenderHolderCreator
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileHeaderViewHolder
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileHeaderViewHolderCreator
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileNicknameHolder
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileNicknameHolderCreator
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfilePhoneHolder
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfilePhoneHolderCreator
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileStatusMessageHolder
import com.mimeza.fromm.fan.ui.profile.edit.holder.ProfileStatusMessageHolderCreator
import event.HolderEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listadapter.ChatAdapter as MultiTypeAdapter
import listdelegate.AdapterDelegates
import profile.ProfileData
import java.io.File

/**
 * The older profile's edit screen (action_to_edit): its rows ([ProfileEditViewModel.state]) show the
 * profile being edited ([ProfileViewModel.profileFlow]) and open the nickname, status, birthday,
 * gender and country editors and the phone screen; save sends it through [ProfileEditViewModel.saveClicked] and, once
 * the server took it, it becomes the saved profile and the screen goes back. Leaving with unsaved
 * changes asks first.
 */
class ProfileEditFragment : Fragment() {
    /**
     * Shared with the activity's other screens, so a profile written here outlives this fragment.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * Scoped to this fragment but built with the activity's default factory, so its edit state,
     * including hasChanges, lasts only as long as this fragment.
     */
    private val viewModel: ProfileEditViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Lazy, so the view model is resolved only when the adapter is first built. Every delegate
     * gets this one HolderEvent, so all rows report to the same ProfileEditViewModel.
     */
    private val holderEvent by lazy { HolderEvent(viewModel) }

    private val adapter by lazy {
        // Registers seven row types, one delegate each, mapping an item class to its holder
        // creator and DiffUtil callback. The items in ProfileEditViewModel.state must be of these
        // classes to be shown.
        val delegates = AdapterDelegates(7)
        delegates.add(ProfileHeaderItem::class, ProfileHeaderViewHolderCreator, holderEvent, ProfileHeaderViewHolder.diffCallback)
        delegates.add(NicknameItem::class, ProfileNicknameHolderCreator, holderEvent, ProfileNicknameHolder.diffCallback)
        delegates.add(StatusMessageItem::class, ProfileStatusMessageHolderCreator, holderEvent, ProfileStatusMessageHolder.diffCallback)
        delegates.add(PhoneItem::class, ProfilePhoneHolderCreator, holderEvent, ProfilePhoneHolder.diffCallback)
        delegates.add(ProfileCountryItem::class, ProfileCountryHolderCreator, holderEvent, ProfileCountryHolder.diffCallback)
        delegates.add(GenderItem::class, ProfileGenderHolderCreator, holderEvent, ProfileGenderHolder.diffCallback)
        delegates.add(BirthdayItem::class, ProfileBirthdayHolderCreator, holderEvent, ProfileBirthdayHolder.diffCallback)
        MultiTypeAdapter(delegates)
    }

    /** Which picture the picker was opened for. */
    private var pickingBackground = false

    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts, as the
     * Activity Result API requires. A cancelled pick returns a null uri and does nothing.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { picked(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is laid out vertically and keeps the single lazily built adapter across view
        // recreation.
        view.requireViewById<RecyclerView>(R.id.recycler_profile_edit).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        view.requireViewById<View>(R.id.btn_profile_edit_back).setOnClickListener { viewModel.onClickBackBtn() }
        // Save works only while the edited profile is a ProfileData. Any other profile type makes
        // the button do nothing.
        view.requireViewById<View>(R.id.btn_profile_edit_save).setOnClickListener {
            (profileViewModel.profileFlow.value as? ProfileData)?.let { viewModel.saveClicked(it) }
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view. System back and
        // the on-screen back button both go through onClickBackBtn.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onClickBackBtn()
        })

        // The rows follow the profile being edited; it has changes while it differs from the saved one.
        profileViewModel.profileFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { profile ->
                (profile as? ProfileData)?.let {
                    // Compares the profile being edited with editedProfileFlow's value using
                    // equals. If they are equal, hasChanges becomes false; if any field differs,
                    // for example a renamed nickname, it becomes true.
                    viewModel.hasChanges = it != profileViewModel.editedProfileFlow.value
                    // Rebuilds the rows from this profile; state then delivers them to the adapter
                    // below.
                    viewModel.load(it)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // submitList diffs the new rows against the shown ones with each row type's callback, so
        // only changed rows are rebound.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { adapter.submitList(it.items) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is ItemEvent -> findNavController().navigate(event.directions)
                    // The phone row opens the older phone screen on the number it shows (its start destination's arguments).
                    is PhoneEvent -> startActivity(Intent(requireContext(), PhoneActivity::class.java).putExtras(
                        PhoneNumberFragmentArgs(event.phone?.code.orEmpty(), event.phone?.countryCode.orEmpty(), event.phone?.number.orEmpty()).toBundle()))
                    // Nothing is unsaved, so the screen leaves without asking.
                    BackPressedEvent -> findNavController().navigateUp()
                    is ProfileSavedEvent -> {
                        // The profile the server accepted is written into the activity-scoped view
                        // model before the screen leaves.
                        profileViewModel.updateProfile(event.profile)
                        findNavController().navigateUp()
                    }
                    is ProfileUploadedEvent -> profileViewModel.updateProfileUrl(event.originalUrl, event.previewUrl)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Each uploaded background url goes to ProfileViewModel. The profile image's urls arrive
        // through ProfileUploadedEvent instead.
        viewModel.backgroundUploads
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { profileViewModel.updateBackgroundUrl(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.actions
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action ->
                when (action) {
                    // Back with unsaved changes opens the confirmation dialog instead of leaving.
                    ProfileEditButtonEvent.Back -> askToLeave()
                    // The flag is set before the picker opens, so picked() knows which upload to
                    // start when the result returns.
                    ProfileEditButtonEvent.Background -> { pickingBackground = true; imagePicker.launch("image/*") }
                    ProfileEditButtonEvent.Profile -> { pickingBackground = false; imagePicker.launch("image/*") }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Unsaved changes: leaving drops them (the saved profile is shown again). */
    private fun askToLeave() {
        // The confirmation dialog carries the tag "ProfileEditExit" and offers cancel and leave.
        DefaultDialogBuilder(DefaultDialog().apply { dialogTag = "ProfileEditExit" }).apply {
            dialog.message = getString(R.string.profile_edit_dialog_exit_message)
            setCancelButton(getString(R.string.btn_cancel))
            setPositiveButton(R.color.key_on_secondary_and_tertiary, getString(R.string.btn_leave))
            // Cancel only closes the dialog and keeps the user on the edit screen with the edits
            // intact.
            setOnCancel { it.dismiss() }
            // Leave first calls initEditedProfile on the activity-scoped view model, which
            // outlives this screen, and then navigates up.
            dialog.onClickConfirm = {
                it.dismiss()
                profileViewModel.initEditedProfile()
                findNavController().navigateUp()
            }
            dialog.showSafely(parentFragmentManager)
        }
    }

    /** The picked image is copied into the cache (the uploads read a file) and sent. */
    private fun picked(uri: Uri) {
        val context = requireContext()
        // The millisecond timestamp gives each pick its own file name in the cache. The .jpg
        // suffix is used whatever type was picked.
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        // If the resolver cannot open the uri and returns a null stream, the pick is dropped and
        // no upload starts.
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        if (pickingBackground) {
            // With inJustDecodeBounds, decodeFile reads only the image header. It returns no
            // bitmap but fills outWidth and outHeight, for example 1080 and 1920 for a portrait
            // photo; a file it cannot decode leaves them at -1.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            viewModel.uploadBackground(Uri.fromFile(file), bounds.outWidth, bounds.outHeight)
        } else {
            // The profile image upload takes only the file uri, with no size.
            viewModel.uploadProfile(Uri.fromFile(file))
        }
    }
}
