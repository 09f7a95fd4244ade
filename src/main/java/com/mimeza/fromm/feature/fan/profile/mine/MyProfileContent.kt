/*
 * Shows the fan's own profile and, in edit mode, a button for each field's editor plus a save
 * button. The view model's state picks the mode. A Profile mode shows its loaded FanProfileData.
 * An Edit mode packs its resolved values into a new FanProfileData, so both modes render through
 * the same column. A keyed effect sends OnLaunched once, then collects the view model's effects
 * for as long as this composable stays, turning them into finishing the activity, the discard
 * dialog or onAuthorizationFailed. Editors are reached only through route strings handed to
 * onNavigate, so their encoding must match the patterns MyProfileScreen registers.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import coil3.compose.AsyncImage
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.Edit
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.Launch
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.NavigateBack
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunched
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.Profile
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.SetUpEffectHandler
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ShowDiscardConfirmation
import com.mimeza.fromm.R
import com.mimeza.fromm.fan.model.Profile.Gender
import fanprofile.FanProfileData
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The loaded profile (or its editor's values); back in the editor asks the view model first, and a
 * lost session hands over to [onAuthorizationFailed].
 */
@Composable
fun MyProfileContent(
    viewModel: MyProfileViewModel,
    editMode: Boolean,
    onNavigate: (String) -> Unit = {},
    onAuthorizationFailed: () -> Unit,
) {
    // Null when the context is not an Activity; every finish call below is then skipped rather
    // than failing.
    val activity = LocalContext.current as? Activity
    val state by viewModel.state.collectAsState()
    // Plain remember, not saveable: an open discard dialog is not restored after the activity is
    // recreated.
    var askDiscard by remember { mutableStateOf(false) }
    // Loaded once, when the destination is created: coming back from an editor keeps its edits.
    var launched by rememberSaveable { mutableStateOf(false) }
    // Keyed on the view model only, so the effect restarts only if a different view model instance
    // arrives; collect suspends here for the composable's whole lifetime.
    LaunchedEffect(viewModel) {
        // On first entry launched is false, so OnLaunched(editMode) goes out. After a return from
        // the editnick route, the restored flag is already true, so the editor's values are not
        // reloaded over.
        if (!launched) viewModel.handleAction(OnLaunched(editMode))
        launched = true
        viewModel.effects.collect { effect ->
            when (effect) {
                // Back leaves the whole activity; the NavHost back stack is not popped.
                NavigateBack -> activity?.finish()
                ShowDiscardConfirmation -> askDiscard = true
                // MyProfileScreen passes the app restart here.
                SetUpEffectHandler -> onAuthorizationFailed()
                else -> Unit
            }
        }
    }
    // The when below has no else branch, so Profile and Edit cover every mode it can see.
    val mode = state.mode
    // Only Edit intercepts system back; the view model answers through the effects collected
    // above, either NavigateBack or ShowDiscardConfirmation.
    BackHandler(enabled = mode is Edit) { viewModel.handleAction(Launch.OnCloseRequested) }
    // The second FanProfileData argument is passed as null in edit mode.
    val profile = when (mode) {
        is Profile -> mode.profile
        is Edit -> FanProfileData(mode.resolvedProfileUrl, null, mode.resolvedBackgroundUrl, mode.resolvedNick,
            mode.resolvedStatusMessage, mode.resolvedBirthday, mode.resolvedGender, mode.resolvedPhoneCountryCode,
            mode.resolvedPhoneCountryCodeNumber, mode.resolvedPhoneNumber, mode.resolvedCountryCode)
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // The picture opens the image viewer, as MyProfileEffectHandler builds its route.
        profile.profileUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            AsyncImage(model = url, contentDescription = null, modifier = Modifier.size(96.dp).clickable {
                // The URL is encoded once, and the two flags are fixed to false. URLEncoder uses
                // form encoding, so "a b" becomes "a+b".
                onNavigate("image?url=" + URLEncoder.encode(url, "UTF-8") + "&downloadable=false&background=false")
            })
        }
        // Only non-null fields get a Text, in this fixed order; gender is not listed, and an empty
        // string still adds an empty line.
        listOfNotNull(profile.nick, profile.statusMessage, profile.birthday?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) },
            profile.countryCode, profile.phoneNumber)
            .forEach { Text(it) }
        if (mode is Edit) {
            // The nick is encoded twice, as MyProfileEffectHandler builds the route.
            TextButton(onClick = { onNavigate("editnick?nick=" + URLEncoder.encode(URLEncoder.encode(mode.resolvedNick.orEmpty(), "UTF-8"), "UTF-8")) }) {
                Text(stringResource(R.string.profile_edit_label_nickname))
            }
            // The status is encoded twice too.
            TextButton(onClick = { onNavigate("editstatus?status=" + URLEncoder.encode(URLEncoder.encode(mode.resolvedStatusMessage.orEmpty(), "UTF-8"), "UTF-8")) }) {
                Text(stringResource(R.string.profile_edit_label_status_message))
            }
            // The phone fields are encoded once each.
            TextButton(onClick = {
                onNavigate("editphone?phone=" + URLEncoder.encode(mode.resolvedPhoneNumber.orEmpty(), "UTF-8") +
                    "&phoneCountryCode=" + URLEncoder.encode(mode.resolvedPhoneCountryCode ?: "KR", "UTF-8") +
                    "&phoneCountryCodeNumber=" + URLEncoder.encode(mode.resolvedPhoneCountryCodeNumber ?: "+82", "UTF-8"))
            }) {
                Text(stringResource(R.string.profile_edit_label_phone))
            }
            // The birthday goes as yyyy-MM-dd, encoded once.
            TextButton(onClick = {
                val birthday = mode.resolvedBirthday?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) }.orEmpty()
                onNavigate("editbirthday?birthday=" + URLEncoder.encode(birthday, "UTF-8"))
            }) {
                Text(stringResource(R.string.profile_edit_label_birthday))
            }
            // A null country is sent as an empty code.
            TextButton(onClick = { onNavigate("editcountry?country=" + URLEncoder.encode(mode.resolvedCountryCode.orEmpty(), "UTF-8")) }) {
                Text(stringResource(R.string.profile_edit_label_country))
            }
            // The gender travels as its ordinal, as MyProfileEffectHandler builds the route.
            TextButton(onClick = { onNavigate("editgender?gender=" + (mode.resolvedGender ?: Gender.NONE).ordinal) }) {
                Text(stringResource(R.string.profile_edit_label_gender) + ": " + (mode.resolvedGender ?: Gender.NONE).name)
            }
            // Saving goes to the view model; no navigation happens here.
            TextButton(onClick = { viewModel.handleAction(Launch.SaveRequested) }) { Text(stringResource(R.string.edit_profile_save)) }
        }
    }
    // OK finishes the activity directly without informing the view model; Cancel and outside taps
    // only hide the dialog.
    if (askDiscard) {
        AlertDialog(
            onDismissRequest = { askDiscard = false },
            confirmButton = { TextButton(onClick = { activity?.finish() }) { Text(stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton(onClick = { askDiscard = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
}
