/*
 * Shows an artist's profile from the view model's state and turns taps into view model actions or
 * direct navigation. A collector maps each view model effect either to an ArtiProfileNavigation
 * for onEffect or to local work: clipboard, toast, or the empty-slot question. The relation held
 * in state.arti picks the action buttons. State flags and state.dialog pick which dialogs are
 * drawn over the content, through ProfileDialogBox or NicknameSheet.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.friends.BestFriend
import app.friends.NormalFriend
import app.friends.NotFriend
import com.mimeza.fromm.R

/**
 * The artist profile: name, status and relation, the actions the relation allows, its dialogs and
 * the nickname sheet for adding the artist. The view model's effects that leave the screen go to
 * [onEffect] as [ArtiProfileNavigation]; the activity loads [artiId] on start.
 */
@Composable
fun ArtiProfileScreen(
    viewModel: ArtiProfileViewModel,
    onEffect: (ArtiProfileNavigation) -> Unit,
    artiId: String,
    fromChat: Boolean,
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // The collector below is keyed only on viewModel, so it would keep the first onEffect; this
    // wrapper makes it call the newest one without restarting collection.
    val navigate by rememberUpdatedState(onEffect)
    // Screen-local flag, not view model state: set by the UseEmptySlot effect and cleared by
    // either button of its dialog.
    var askEmptySlot by remember { mutableStateOf(false) }
    // Runs while this view model instance stays the same; each effect becomes a navigation or a
    // local side effect, and unmatched ones are dropped.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is ArtiProfileNavigation -> navigate(effect)
                is ShowProfileImage -> navigate(OpenImageEffect(effect.url, !effect.locked))
                is ShowBackgroundImage -> navigate(OpenImageWithoutBackgroundEffect(effect.url, !effect.locked))
                is OpenUrl -> navigate(OpenInAppWebEffect(effect.url))
                is OpenWebView -> navigate(OpenInAppWebEffect(effect.url))
                // Opened from the artist's chat room: going back returns to that room.
                is NavigateToArtiRoom -> navigate(if (fromChat) CloseEffect(false) else OpenChatEffect(effect.starId))
                ShowSubscriptionOffer, NavigateToSubscription -> navigate(OpenTicketEffect)
                // Reads the flow's current value when the effect arrives: the close reports true
                // once addedArtiName is set.
                NavigateBack -> navigate(CloseEffect(viewModel.state.value.addedArtiName != null))
                is CopyToClipboard -> clipboard.setText(AnnotatedString(effect.text))
                ShowCopiedToast -> Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show()
                UseEmptySlot -> askEmptySlot = true
                else -> Unit
            }
        }
    }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Close goes through the view model (ClickBack), while share below calls onEffect
                // straight away.
                TextButton(onClick = { viewModel.handleAction(ProfileLaunchAction.ClickBack) }) { Text(stringResource(R.string.btn_close)) }
                // Shown only when the relation carries a shared URL; a null URL leaves no share
                // button.
                state.arti.sharedUrl?.let { url -> TextButton(onClick = { onEffect(ShareEffect(url)) }) { Text(stringResource(R.string.arti_profile_share)) } }
                TextButton(onClick = { viewModel.handleAction(ProfileLaunchAction.ClickCopyLink) }) { Text(stringResource(android.R.string.copyUrl)) }
            }
            // The resulting ShowProfileImage effect opens the image with the negated lock flag, so
            // a locked image is opened with false.
            Text(
                state.arti.arti.name, style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.clickable { viewModel.handleAction(ProfileLaunchAction.ClickProfileImage) },
            )
            state.arti.arti.statusMessage?.let { Text(it, Modifier.clickable { viewModel.handleAction(ProfileLaunchAction.ClickBackgroundImage) }) }
            // Local val so the when below can smart-cast it and read isFavorite in the NotFriend
            // branch.
            val relation = state.arti
            // D-day shows for every relation except NotFriend, including types that fall to the
            // else branch.
            if (relation !is NotFriend) Text(stringResource(R.string.date_profile_dday, relation.dDay))
            // Every primary button sends the same ClickAddFriend action and only its label
            // changes, so what a tap does is left to the view model.
            when (relation) {
                is NotFriend -> {
                    // A favorite artist's label gets a trailing " ✓" after the title.
                    OutlinedButton(onClick = { viewModel.handleAction(ProfileLaunchAction.ClickFavorite) }) {
                        Text(stringResource(R.string.favorite_title) + if (relation.isFavorite) " ✓" else "")
                    }
                    Button(onClick = { viewModel.handleAction(ProfileLaunchAction.ClickAddFriend) }) { Text(stringResource(R.string.profile_main_add_friend)) }
                }
                is NormalFriend -> {
                    Button(onClick = { viewModel.handleAction(ProfileLaunchAction.ClickAddFriend) }) { Text(stringResource(R.string.profile_main_chat)) }
                    OutlinedButton(onClick = { onEffect(OpenFriendDetailEffect) }) { Text(stringResource(R.string.navigation_friends)) }
                }
                is BestFriend -> {
                    Button(onClick = { viewModel.handleAction(ProfileLaunchAction.ClickAddFriend) }) { Text(stringResource(R.string.profile_main_chat)) }
                    OutlinedButton(onClick = { onEffect(AutoRenewalSettingEffect) }) { Text(stringResource(R.string.best_friend_profile_setting)) }
                    OutlinedButton(onClick = { onEffect(BestFriendGoodbyeEffect) }) { Text(stringResource(R.string.btn_goodbye)) }
                }
                else -> Button(onClick = { viewModel.handleAction(ProfileLaunchAction.ClickAddFriend) }) { Text(stringResource(R.string.profile_main_chat)) }
            }
            state.failure?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Shown for as long as state.snackbar is non-null; tapping it only sends Hide.
            state.snackbar?.let { Text(it, Modifier.clickable { viewModel.handleAction(ProfileSnackbarAction.Hide) }) }
        }
        if (state.isLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }

    // Both buttons clear the flag before sending their action, so the question closes whatever the
    // view model does next.
    if (askEmptySlot) {
        ProfileDialogBox(stringResource(R.string.profile_main_add_friend), "",
            onConfirm = { askEmptySlot = false; viewModel.handleAction(ProfileLaunchAction.ConfirmAddFriend) },
            onDismiss = { askEmptySlot = false; viewModel.handleAction(ProfileLaunchAction.DismissEmptySlot) })
    }
    // Shown while isAddSheetVisible holds; the sheet closes only when the view model clears that
    // flag.
    if (state.isAddSheetVisible) NicknameSheet(state.detail, viewModel)
    // With onDismiss null, OK, back and outside taps all close the screen with true.
    state.addedArtiName?.let { name ->
        ProfileDialogBox(name, stringResource(R.string.profile_main_add_friend), onConfirm = { onEffect(CloseEffect(true)) }, onDismiss = null)
    }
    // Shown while state.dialog is non-null; its buttons report back to the view model, which must
    // clear state.dialog to close it.
    state.dialog?.let { dialog ->
        when (dialog.kind) {
            ProfileDialogKind.BFF_ONLY -> ProfileDialogBox(
                stringResource(R.string.add_star_error_bff_only_title), stringResource(R.string.add_star_error_bff_only_description),
                onConfirm = { viewModel.handleAction(ProfileLaunchAction.ConfirmBffOnly) },
                onDismiss = { viewModel.handleAction(ProfileLaunchAction.DismissBffOnly) },
                extra = stringResource(R.string.add_star_error_bff_only_info) to { viewModel.handleAction(ProfileLaunchAction.ClickBffGuide) },
            )
            ProfileDialogKind.PAUSED_SUBSCRIPTION -> ProfileDialogBox(
                "", stringResource(R.string.profile_main_dialog_has_to_be_ticket_content),
                onConfirm = { viewModel.handleAction(ProfileLaunchAction.ConfirmPausedSubscription) },
                onDismiss = { viewModel.handleAction(ProfileLaunchAction.DismissPausedSubscription) },
            )
            // Confirm first sends DismissAddFriend and then opens friend details through onEffect;
            // cancel only sends DismissAddFriend.
            ProfileDialogKind.UNFRIEND -> ProfileDialogBox(
                stringResource(R.string.profile_main_dialog_remove_friend_title), stringResource(R.string.profile_main_dialog_remove_friend_content),
                onConfirm = { viewModel.handleAction(ProfileLaunchAction.DismissAddFriend); onEffect(OpenFriendDetailEffect) },
                onDismiss = { viewModel.handleAction(ProfileLaunchAction.DismissAddFriend) },
            )
            ProfileDialogKind.UNFRIEND_RESTRICTED -> ProfileDialogBox(
                "", stringResource(R.string.profile_main_dialog_cannot_remove_friend_content),
                onConfirm = { viewModel.handleAction(ProfileLaunchAction.DismissAddFriend) }, onDismiss = null,
            )
            // An empty message leaves the dialog with just its OK button.
            ProfileDialogKind.ERROR -> ProfileDialogBox(
                "", dialog.message, onConfirm = { viewModel.handleAction(ProfileLaunchAction.DismissAddFriend) }, onDismiss = null,
            )
        }
    }
}

/** The room nickname the fan will use with the artist: typing updates it, confirming adds the artist. */
@Composable
private fun NicknameSheet(detail: NicknameDetail, viewModel: ArtiProfileViewModel) {
    // The field is rebuilt from detail on each recomposition, and each edit, with its selection,
    // goes back as Detail, so only what the view model stores is shown. Add stays disabled while
    // the text is blank, e.g. three spaces, and sends Refresh.
    AlertDialog(
        onDismissRequest = { viewModel.handleAction(ProfileLaunchAction.DismissAddFriend) },
        title = { Text(stringResource(R.string.chat_settings_nickname)) },
        text = {
            OutlinedTextField(
                value = TextFieldValue(detail.text, TextRange(detail.start, detail.end)),
                onValueChange = { viewModel.handleAction(ProfileLoadRequest.Detail(it.text, it.selection.start, it.selection.end)) },
                singleLine = true,
            )
        },
        confirmButton = {
            TextButton(onClick = { viewModel.handleAction(ProfileLoadRequest.Refresh) }, enabled = detail.text.isNotBlank()) {
                Text(stringResource(R.string.profile_main_add_friend))
            }
        },
        dismissButton = { TextButton(onClick = { viewModel.handleAction(ProfileLaunchAction.DismissAddFriend) }) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * Shared dialog: an empty title or text omits that part, extra adds an inline text button under
 * the text, and a null onDismiss removes the cancel button.
 */
@Composable
private fun ProfileDialogBox(
    title: String,
    text: String,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)?,
    extra: Pair<String, () -> Unit>? = null,
) {
    // Back and outside taps run onDismiss, or onConfirm when there is none, so a confirm-only
    // dialog can't be left without its action.
    AlertDialog(
        onDismissRequest = { (onDismiss ?: onConfirm)() },
        title = if (title.isNotEmpty()) ({ Text(title) }) else null,
        text = {
            Column {
                if (text.isNotEmpty()) Text(text)
                extra?.let { (label, onClick) -> TextButton(onClick = onClick) { Text(label) } }
            }
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) } },
        dismissButton = onDismiss?.let { dismiss -> { TextButton(onClick = dismiss) { Text(stringResource(R.string.cancel)) } } },
    )
}
