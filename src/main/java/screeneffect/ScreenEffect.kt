package screeneffect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/** Runs a screen's side effects (its effect collectors and first dispatch) while the screen is shown; a new handler restarts them. */
@Composable
fun ScreenEffect(onSideEffect: (CoroutineScope) -> Unit) {
    LaunchedEffect(onSideEffect) { onSideEffect(this) }
}
