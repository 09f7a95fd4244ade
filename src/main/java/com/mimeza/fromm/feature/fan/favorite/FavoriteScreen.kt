/*
 * Draws the favourite-artist editor from the view model's state: a top bar with back and check
 * buttons, a scrolling list of artists ticked from selectedIds, and a dialog whenever dialog is
 * not IdleState. Every tap becomes an action on the view model, and the screen keeps no state of
 * its own beyond the scroll position. The navigation callback receives the effect flow itself
 * rather than each effect, so the caller decides how and where to collect it.
 */
package com.mimeza.fromm.feature.fan.favorite

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mimeza.fromm.R
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.favorite.ArtiSelectedAction
import com.mimeza.fromm.feature.favorite.ClearAction
import com.mimeza.fromm.feature.favorite.EditAction
import com.mimeza.fromm.feature.favorite.IdleState
import com.mimeza.fromm.feature.favorite.LoadSceneAction
import com.mimeza.fromm.feature.favorite.RefreshAction
import com.mimeza.fromm.feature.favorite.ReloadAction
import com.mimeza.fromm.feature.favorite.ShowLoading
import kotlinx.coroutines.flow.Flow
import com.mimeza.fromm.feature.favorite.FavoriteViewModel as FavoriteArtiViewModel

/**
 * The favourites screen: every artist with a check for the fan's choice, back and save. The view
 * model's effects are handed to [navigation] once; the scene loads when the screen first shows.
 */
@Composable
internal fun FavoriteScreen(
    viewModel: FavoriteArtiViewModel = viewModel(),
    navigation: (Flow<MviEffect>) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // Keyed on the view model, so the flow is handed over and the scene load is requested once per
    // instance. navigation is a plain call, so it returns before LoadSceneAction is sent.
    LaunchedEffect(viewModel) {
        navigation(viewModel.effects)
        viewModel.handleAction(LoadSceneAction)
    }
    // System back sends the same EditAction as the arrow, so both take one path through the view
    // model.
    BackHandler { viewModel.handleAction(EditAction) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { viewModel.handleAction(EditAction) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Spacer(Modifier.weight(1f))
            IconButton(onClick = { viewModel.handleAction(RefreshAction) }) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        }
        // fillMaxSize here takes the height left below the top bar. verticalScroll lets a long
        // list scroll, and every artist row is composed at once rather than lazily.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // The whole row is the click target and sends the artist's id. Whether it is ticked
            // comes from selectedIds, not from the row itself.
            state.artis.forEach { arti ->
                Row(
                    Modifier.fillMaxWidth().clickable { viewModel.handleAction(ArtiSelectedAction(arti.id)) }.padding(16.dp, 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(arti.name, Modifier.weight(1f))
                    // onCheckedChange is null, so the checkbox only displays its value and takes
                    // no clicks of its own; taps land on the row's clickable instead.
                    Checkbox(checked = arti.id in state.selectedIds, onCheckedChange = null)
                }
            }
        }
    }
    // Dismissing outside the dialog and Cancel both send ClearAction, and only OK depends on the
    // dialog kind. For example, with dialog == ShowLoading OK sends ReloadAction, while for any
    // other non-idle value OK also sends ClearAction.
    if (state.dialog != IdleState) {
        // The exit question confirms leaving without saving; a failure only closes.
        AlertDialog(
            onDismissRequest = { viewModel.handleAction(ClearAction) },
            confirmButton = {
                TextButton(onClick = { viewModel.handleAction(if (state.dialog == ShowLoading) ReloadAction else ClearAction) }) {
                    Text(stringResource(R.string.btn_ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.handleAction(ClearAction) }) { Text(stringResource(R.string.btn_cancel)) }
            },
        )
    }
}
