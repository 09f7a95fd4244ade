package chatpanel

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The emoticon panel's height, the keyboard's height and the room's bottom padding while the panel is open. */
class EmoticonPanelState(val panelHeight: State<Dp>, val imeHeight: State<Dp>, val bottomPadding: State<Dp>)

/** An open panel takes 300dp below the room (less the keyboard's height); a closed one takes none. */
@Composable
fun rememberEmoticonPanelState(isOpen: Boolean): EmoticonPanelState {
    val ime = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
    val panel = 300.dp
    return EmoticonPanelState(
        rememberUpdatedState(panel),
        rememberUpdatedState(ime),
        rememberUpdatedState(if (isOpen) (panel - ime).coerceAtLeast(0.dp) else 0.dp),
    )
}
