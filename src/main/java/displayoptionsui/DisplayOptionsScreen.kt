/*
 * Renders a settings page whose top bar and rows turn taps into view model actions, and hands only
 * navigation effects to the caller. The view model's state supplies two rows' descriptions. The
 * lifecycle action is sent before effects are collected, both in one launched effect.
 */
package displayoptionsui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar
import com.mimeza.fromm.feature.fan.settings.view.SettingsSmallItem
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsAction
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsEffect
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsViewModel

/** Display options: the artist theme, the chat font size and the screen mode, each opening its screen. */
@Composable
fun DisplayOptionsScreen(viewModel: DisplayOptionsViewModel, onEvent: (DisplayOptionsEffect.Navigation) -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the view model, so the lifecycle action and effect collection restart only when a
    // different view model is passed, not on each recomposition.
    LaunchedEffect(viewModel) {
        viewModel.handleAction(DisplayOptionsAction.LifeCycle)
        // Effects that are not Navigation are dropped here; collect suspends for as long as the
        // effect stays in composition.
        viewModel.effects.collect { if (it is DisplayOptionsEffect.Navigation) onEvent(it) }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Display options") { viewModel.handleAction(DisplayOptionsAction.Back) }
        SettingsSmallItem(title = "Artist theme") { viewModel.handleAction(DisplayOptionsAction.ClickArtiTheme) }
        // Shows the state's name property as it is, with no string resource; the row recomposes
        // whenever the collected state changes.
        SettingsSmallItem(title = "Chat font size", description = state.fontSize.name) { viewModel.handleAction(DisplayOptionsAction.ClickChatFontSize) }
        SettingsSmallItem(title = "Screen mode", description = state.screenMode.name) { viewModel.handleAction(DisplayOptionsAction.ClickScreenMode) }
    }
}
