/*
 * Shows the fan's emoticon packs from MyEmoticonViewModel and handles its effects on the spot. A
 * launched effect sends OnLoad, then collects effects: a store prompt's pack id or a notice text
 * goes into remembered local state, and EmoticonEvent effects pass to onEvent. Rows come from the
 * state's pack list, and only non-free packs show renewal: a renewing pack gets a label, the
 * others a button that sends OnAutoRenewalClick. Confirming the store prompt sends its pack id
 * back to the view model.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.model.EmoticonPack
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/**
 * The fan's own emoticon packs; a bought pack that does not renew offers to turn renewal on. The
 * store question and the notices are shown here, the events (close, store page) go to [onEvent].
 */
@Composable
internal fun MyEmoticonScreen(viewModel: MyEmoticonViewModel, onEvent: (EmoticonEvent) -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The cast assumes the view model's state is always an EmoticonSettingsState.
    val s = state as EmoticonSettingsState
    // A non-null id shows the store prompt for that pack; null hides it.
    var storePackId by remember { mutableStateOf<String?>(null) }
    // The latest notice replaces any earlier one and stays as a line above the list; nothing on
    // this screen clears it.
    var notice by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(viewModel) {
        // OnLoad is sent before effects are collected; collect then suspends for the rest of the
        // effect.
        viewModel.action(OnLoad)
        viewModel.effects.collect { effect: MviEffect ->
            when (effect) {
                is ShowEmoticonStore -> storePackId = effect.emoticonPackId
                ShowActivateAutoRenewalSuccess.INSTANCE -> notice = "Auto-renewal is on"
                ShowError -> notice = "Something went wrong"
                is EmoticonEvent -> onEvent(effect)
            }
        }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("My emoticons") { viewModel.action(OnBackClick) }
        if (s.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        notice?.let { Text(it, Modifier.padding(16.dp)) }
        LazyColumn(Modifier.fillMaxSize()) {
            // emoticonPacks is null until loaded, and orEmpty shows an empty list until then.
            items(s.emoticonPacks.orEmpty()) { item ->
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(item.emoticonPack.titleName)
                        // The end date line appears only for packs whose endAt is non-null.
                        item.endAt?.let { Text("Until $it") }
                    }
                    // Any pack type other than FREE counts as bought, so only bought packs show
                    // renewal.
                    val bought = item.emoticonPack.type != EmoticonPack.Type.FREE
                    if (bought && item.autoRenewal) Text("Renews")
                    if (bought && !item.autoRenewal) {
                        TextButton(onClick = { viewModel.action(OnAutoRenewalClick(item.emoticonPack.id)) }) { Text("Turn on auto-renewal") }
                    }
                }
            }
        }
    }
    // Confirm clears storePackId before sending the pack id, so the prompt closes at once; Cancel
    // and an outside tap only clear it.
    storePackId?.let { id ->
        AlertDialog(
            onDismissRequest = { storePackId = null },
            text = { Text("Auto-renewal needs a purchase in the store. Open the store?") },
            confirmButton = {
                TextButton(onClick = { storePackId = null; viewModel.action(OnEmoticonStoreDialogConfirmClick(id)) }) { Text("Store") }
            },
            dismissButton = { TextButton(onClick = { storePackId = null }) { Text("Cancel") } },
        )
    }
}
