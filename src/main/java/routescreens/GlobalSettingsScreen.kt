/*
 * Shows one switch row under the settings top bar, drawn from GlobalSettingViewModel's state. On
 * first composition it seeds the view model with the caller's isChinaEnabled through OnLaunch,
 * then hands each GlobalSettingEffect the view model emits to onEffect. Toggling sends
 * OnClickToggle with the new checked value.
 */
package routescreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingEffect
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingViewModel
import com.mimeza.fromm.feature.fan.settings.screen.global.OnClickToggle
import com.mimeza.fromm.feature.fan.settings.screen.global.OnLaunch

/** The China optimization switch, opened on [isChinaEnabled]; the view model's effects go to [onEffect]. */
@Composable
fun GlobalSettingsScreen(
    viewModel: GlobalSettingViewModel,
    isChinaEnabled: Boolean,
    onBack: () -> Unit,
    onEffect: (GlobalSettingEffect) -> Unit,
) {
    // Collected only while the lifecycle is at least started, so the switch follows
    // isChinaOptimizationOn as the view model changes it.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the view model alone: a new view model reruns OnLaunch and the collection, but a
    // changed isChinaEnabled does not.
    LaunchedEffect(viewModel) {
        viewModel.handleAction(OnLaunch(isChinaEnabled))
        // Only GlobalSettingEffect values reach onEffect; any other effect is dropped here.
        viewModel.effects.collect { if (it is GlobalSettingEffect) onEffect(it) }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Global settings", onBack)
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("China optimization", Modifier.weight(1f))
            // The switch is controlled: checked comes only from state, so a tap shows nothing
            // until the view model updates isChinaOptimizationOn.
            Switch(checked = state.isChinaOptimizationOn, onCheckedChange = { viewModel.handleAction(OnClickToggle(it)) })
        }
    }
}
