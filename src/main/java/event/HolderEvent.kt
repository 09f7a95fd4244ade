package event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * What the older lists' row holders send their clicks through: the screen's view model, whose
 * actions a holder runs in the view model's scope.
 */
class HolderEvent(val viewModel: ViewModel) {
    fun send(action: suspend () -> Unit) {
        viewModel.viewModelScope.launch { action() }
    }
}
