package notice

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the count of notices still pending, as last reported by a screen. */
class NoticeJob @Inject constructor() {
    private val _pendingCount = MutableStateFlow(0)
    val pendingCount: StateFlow<Int> = _pendingCount

    fun updatePendingCount(count: Int) {
        _pendingCount.value = count
    }
}
