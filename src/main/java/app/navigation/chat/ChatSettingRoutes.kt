/*
 * Composes the per-setting screens of the fan chat room graph: nickname, room name, background,
 * translation and emoticon detail. Each screen reads its view model's state with lifecycle
 * awareness and casts it to the screen's state type. It sends a load action inside a
 * LaunchedEffect keyed on the view model. It then collects one-shot effects in that coroutine,
 * turning them into a back pop, a snackbar, a dialog, a browser intent or an app restart. Screens
 * draw only from state and send every input as an action. Text screens share TripleTextField, so
 * the view model holds the cursor as well as the text.
 */
package app.navigation.chat

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.chat.model.EmoticonPack
import coil3.compose.AsyncImage
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ActionEventFilter
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameAuthorizationFailed
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameCallbacks
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameLoad
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameState
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameViewModel
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.NavigationEventFilter
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.SaveChatRoomName
import com.mimeza.fromm.feature.chat.screen.common.translation.LoadTranslationSettings
import com.mimeza.fromm.feature.chat.screen.common.translation.SaveTranslationSettings
import com.mimeza.fromm.feature.chat.screen.common.translation.ToggleTranslation
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationSettingsSaved
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationState
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationViewModel
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailState
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailViewModel
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailViewModel.EmoticonDetailIntent
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ApplyBackgroundImage
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ApplyBackgroundSuccess
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.BackgroundResetRequested
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundState
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundViewModel
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.InitializeBackground
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.ClearNicknameAction
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.NicknameEffect
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.NicknameState
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.NicknameViewModel
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.OnCreate
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.TypingNicknameAction
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.UpdateNicknameAction
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar
import kotlinx.coroutines.flow.FlowCollector

/** A text field over a (text, selection start, selection end) triple, as the room name and nickname states keep it. */
@Composable
private fun TripleTextField(value: Triple<String, Int, Int>, onChange: (String, Int, Int) -> Unit, tag: String) {
    // The field is rebuilt from the triple on each recomposition, so it shows only what the state
    // holds, and an edit appears once the view model stores it back. For ("abc", 3, 3) the cursor
    // sits after c; ("abc", 0, 3) selects all three letters.
    OutlinedTextField(
        value = TextFieldValue(value.first, TextRange(value.second, value.third)),
        onValueChange = { onChange(it.text, it.selection.start, it.selection.end) },
        modifier = Modifier.fillMaxWidth().padding(16.dp).testTag(tag),
        singleLine = true,
    )
}

/** The word the server refused, when there is one. */
@Composable
private fun ForbiddenWord(word: String) {
    // An empty word means nothing was refused and nothing is drawn; a word such as bad is shown as
    // "bad" in the error colour.
    if (word.isNotEmpty()) {
        Text("\"$word\"", Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error)
    }
}

/** chatRoomNavGraph "nickname": the fan's nickname in this room; done saves it and goes back. */
@Composable
internal fun ChangeNicknameRoute(
    chatRoomId: String?,
    hostChatRoomId: String,
    showDialog: (DialogState) -> Unit,
    navController: NavHostController,
    appFeature: ExternalLinkLauncher,
    viewModel: NicknameViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The cast assumes NicknameViewModel publishes a NicknameState; any other state type throws
    // here.
    val nickname = state as NicknameState
    LaunchedEffect(viewModel) {
        // This OnCreate is the nickname screen's own action, and chatRoomId is passed on nullable.
        viewModel.action(OnCreate(chatRoomId, hostChatRoomId))
        viewModel.effects.collect {
            when (it) {
                // Saving pops back only once the view model confirms with NicknameUpdated; any
                // effect other than the two named ones opens the unknown-error dialog.
                NicknameEffect.NicknameUpdated -> navController.popBackStack()
                NicknameEffect.AuthorizationFailed -> appFeature.restartApp()
                else -> showDialog(UnknownError())
            }
        }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Nickname") { navController.popBackStack() }
        // The three callback values are packed back into a Triple for TypingNicknameAction.
        TripleTextField(nickname.nickname, { t, s, e -> viewModel.action(TypingNicknameAction(Triple(t, s, e))) }, "nickname")
        ForbiddenWord(nickname.forbiddenWord)
        Row(Modifier.padding(16.dp)) {
            TextButton(onClick = { viewModel.action(ClearNicknameAction) }) { Text("Clear") }
            // Done needs non-blank text, so "" or "   " keeps it disabled.
            Button(onClick = { viewModel.action(UpdateNicknameAction) }, enabled = nickname.nickname.first.isNotBlank()) { Text("Done") }
        }
    }
}

/** chatRoomNavGraph "chatRoomName": the room's name as the fan sees it; done saves it and goes back. */
@Composable
internal fun ChangeChatRoomNameRoute(
    chatRoomId: String?,
    hostChatRoomId: String,
    navController: NavHostController,
    appFeature: ExternalLinkLauncher,
    showDialog: (DialogState) -> Unit,
    viewModel: ChatRoomNameViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val name = state as ChatRoomNameState
    LaunchedEffect(viewModel) {
        viewModel.action(ChatRoomNameLoad(chatRoomId, hostChatRoomId))
        // NavigationEventFilter decides what reaches this handler. Of that,
        // ChatRoomNameAuthorizationFailed restarts the app and anything else pops back. The load
        // action is sent only from this effect.
        viewModel.effects.collect(NavigationEventFilter(FlowCollector {
            if (it == ChatRoomNameAuthorizationFailed) appFeature.restartApp() else navController.popBackStack()
        }))
    }
    // A second coroutine collects the same effects flow through ActionEventFilter and shows the
    // unknown-error dialog for whatever that filter hands on.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect(ActionEventFilter(FlowCollector { showDialog(UnknownError()) }))
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Chat room name") { navController.popBackStack() }
        // ChatRoomNameCallbacks(viewModel) stands where a (String, Int, Int) -> Unit is expected,
        // so it is itself of that function type.
        TripleTextField(name.inputTextAndCursor, ChatRoomNameCallbacks(viewModel), "chatRoomName")
        ForbiddenWord(name.forbiddenWord)
        // Done needs a non-empty chatRoomId in state as well as non-blank input.
        Button(
            onClick = { viewModel.action(SaveChatRoomName) },
            modifier = Modifier.padding(16.dp),
            enabled = name.chatRoomId.isNotEmpty() && name.inputTextAndCursor.first.isNotBlank(),
        ) { Text("Done") }
    }
}

/** chatRoomNavGraph "background": the room's background picture: one from the gallery, or the default again. */
@Composable
internal fun ChangeBackgroundRoute(
    hostChatRoomId: String,
    navController: NavHostController,
    showDialog: (DialogState) -> Unit,
    showSnackBar: (SnackbarMessage) -> Unit,
    viewModel: ChatBackgroundViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val background = state as ChatBackgroundState
    // GetContent returns null when the picker is dismissed, and that is ignored; a picked image is
    // sent as its Uri string.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { viewModel.handleAction(ApplyBackgroundImage(it.toString())) }
    }
    LaunchedEffect(viewModel) {
        // Only the host chat room id is passed to load the current background.
        viewModel.handleAction(InitializeBackground(hostChatRoomId))
        viewModel.effects.collect {
            // Only ApplyBackgroundSuccess.INSTANCE gives the snackbar; every other effect opens
            // the unknown-error dialog.
            if (it == ApplyBackgroundSuccess.INSTANCE) showSnackBar(SnackbarMessage("Background changed")) else showDialog(UnknownError())
        }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Background") { navController.popBackStack() }
        // The preview appears only when a background path is set; a null path draws nothing.
        background.backgroundImagePath?.let {
            AsyncImage(model = it, contentDescription = null, modifier = Modifier.fillMaxWidth().padding(16.dp).size(200.dp))
        }
        TextButton(onClick = { gallery.launch("image/*") }, Modifier.padding(8.dp)) { Text("Choose from gallery") }
        TextButton(onClick = { viewModel.handleAction(BackgroundResetRequested) }, Modifier.padding(8.dp)) { Text("Default background") }
    }
}

/** chatRoomNavGraph "translation": whether this room's messages are translated, and into which language; done stores it and goes back. */
@Composable
internal fun ChangeTranslationRoute(
    chatRoomId: String?,
    hostChatRoomId: String,
    navController: NavHostController,
    appFeature: ExternalLinkLauncher,
    showDialog: (DialogState) -> Unit,
    viewModel: TranslationViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val translation = state as TranslationState
    LaunchedEffect(viewModel) {
        viewModel.action(LoadTranslationSettings(hostChatRoomId))
        // The screen pops back only on TranslationSettingsSaved, so Done leaves the screen only
        // after the view model reports the save; any other effect shows the error dialog.
        viewModel.effects.collect { if (it == TranslationSettingsSaved) navController.popBackStack() else showDialog(UnknownError()) }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Translation") { navController.popBackStack() }
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Translate messages", Modifier.weight(1f))
            // Toggling sends ToggleTranslation with the new value, and the switch moves once state
            // reflects it.
            Switch(
                checked = translation.translationEnabled,
                onCheckedChange = { viewModel.action(ToggleTranslation(it)) },
                modifier = Modifier.testTag("translationEnabled"),
            )
        }
        // The language code is shown raw, as it is stored in state.
        Text(translation.translationLanguageCode, Modifier.padding(horizontal = 16.dp))
        Button(onClick = { viewModel.action(SaveTranslationSettings) }, modifier = Modifier.padding(16.dp)) { Text("Done") }
    }
}

/** chatRoomNavGraph "emoticonDetail": one emoticon pack of the room; its button downloads it or opens its store page. */
@Composable
internal fun EmoticonDetailRoute(
    hostChatRoomId: String,
    showDialog: (DialogState) -> Unit,
    showSnackBar: (SnackbarMessage) -> Unit,
    appFeature: ExternalLinkLauncher,
    navController: NavHostController,
    openBrowser: (Intent) -> Unit,
    viewModel: EmoticonDetailViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val detail = state as EmoticonDetailState
    LaunchedEffect(viewModel) {
        // packId is read once from the current entry's arguments, the query of a route such as
        // emoticonDetail?packId=12; a missing argument becomes an empty string.
        val packId = navController.currentBackStackEntry?.arguments?.getString("packId").orEmpty()
        viewModel.action(EmoticonDetailIntent.ApiClient(hostChatRoomId, packId))
        viewModel.effects.collect {
            // OpenStore opens its url with an ACTION_VIEW intent through openBrowser, Downloaded
            // shows a snackbar, and anything else opens the error dialog.
            when (it) {
                is EmoticonDetailViewModel.Effect.OpenStore -> openBrowser(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                EmoticonDetailViewModel.Effect.Downloaded -> showSnackBar(SnackbarMessage("Downloaded"))
                else -> showDialog(UnknownError())
            }
        }
    }
    val emoticon = detail.emoticon
    Column(Modifier.fillMaxSize()) {
        // The title stays empty until the emoticon has loaded.
        SettingsTopBar(emoticon?.pack?.titleName.orEmpty()) { navController.popBackStack() }
        // Returning from the Column lambda leaves only the top bar on screen while emoticon is
        // null.
        if (emoticon == null) return@Column
        // The large preview shows the item whose id equals selectedItemId; when none matches, no
        // preview is drawn.
        emoticon.items.firstOrNull { it.id == detail.selectedItemId }?.let {
            AsyncImage(model = it.image, contentDescription = null, modifier = Modifier.size(160.dp).padding(8.dp))
        }
        // The when covers all three purchase states, so it needs no else branch.
        val label = when (emoticon.pack.purchaseState) {
            EmoticonPack.PurchaseState.NEED_PURCHASE -> "Buy"
            EmoticonPack.PurchaseState.DOWNLOADABLE -> "Download"
            EmoticonPack.PurchaseState.DOWNLOADED -> "Downloaded"
        }
        // Disabled while downloading and once the pack is DOWNLOADED. In the NEED_PURCHASE and
        // DOWNLOADABLE states a click sends the same OnClickPack, and the view model's effect
        // decides the outcome.
        Button(
            onClick = { viewModel.action(EmoticonDetailIntent.OnClickPack) },
            modifier = Modifier.padding(16.dp).testTag("packButton"),
            enabled = !detail.isDownloading && emoticon.pack.purchaseState != EmoticonPack.PurchaseState.DOWNLOADED,
        ) { Text(label) }
        // Four fixed columns; keying items by id keeps each cell tied to its emoticon when the
        // list changes.
        LazyVerticalGrid(GridCells.Fixed(4), Modifier.fillMaxSize()) {
            // Tapping a thumbnail sends SelectEmoticon with its id, which moves the large preview
            // above to that item once state updates.
            items(emoticon.items, key = { it.id }) { item ->
                AsyncImage(
                    model = item.thumbnailOrImage,
                    contentDescription = null,
                    modifier = Modifier.size(72.dp).padding(4.dp).clickable { viewModel.action(EmoticonDetailIntent.SelectEmoticon(item.id)) },
                )
            }
        }
    }
}
