package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimeza.fromm.R
import com.mimeza.fromm.fan.model.Profile as FanProfile

/**
 * The gender editor (plain Material3): one row per gender over [EditGenderViewModel]'s state. As
 * the view model has them, [GenderIntent.SaveGender] leaves with the gender the editor opened with
 * (close) and [GenderIntent.DismissGender] with the one picked (done); both arrive at
 * [effectHandler] as a [BackEffect].
 */
@Composable
fun EditGenderScreen(
    gender: Int,
    effectHandler: (EditGenderEffect.Navigation) -> Unit,
    viewModel: EditGenderViewModel = hiltViewModel(),
) {
    EditGenderLifecycleEffects(viewModel, gender, onEffect = {}, onNavigationEffect = effectHandler)
    val state by viewModel.state.collectAsState()
    val edited = (state as EditGenderState).editedGender
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.profile_edit_label_gender))
        FanProfile.Gender.entries.forEach { option ->
            Row(Modifier.selectable(selected = option == edited) { viewModel.action(GenderIntent.GenderSelection(option)) }) {
                RadioButton(selected = option == edited, onClick = null)
                Text(option.name)
            }
        }
        Row {
            TextButton(onClick = { viewModel.action(GenderIntent.SaveGender) }) { Text(stringResource(android.R.string.cancel)) }
            TextButton(onClick = { viewModel.action(GenderIntent.DismissGender) }) { Text(stringResource(R.string.edit_profile_save)) }
        }
    }
}
