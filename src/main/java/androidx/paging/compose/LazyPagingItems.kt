package androidx.paging.compose

import android.os.Build
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

/**
 * Gives composables access to the paged data emitted by [flow]. Obtain an instance through
 * [collectAsLazyPagingItems].
 */
class LazyPagingItems<T : Any> internal constructor(
    val flow: Flow<PagingData<T>>,
) {
    /**
     * A SharedFlow's first replayed PagingData, if there is one, goes to the pager when it is
     * built. Any other flow, or an empty replay cache, gives null.
     */
    val pager = a_2(
        this,
        AndroidUiDispatcher.Main,
        if (flow is SharedFlow<PagingData<T>>) flow.replayCache.firstOrNull() else null,
    )

    /**
     * This is held in Compose state, so get and itemCount readers recompose when the snapshot is
     * replaced.
     */
    internal var itemSnapshotList by mutableStateOf(pager.c())

    /** Latest load states reported by [pager], or initial ones until it reports any. */
    var loadState: CombinedLoadStates by mutableStateOf(
        (pager.k.a.value as CombinedLoadStates?) ?: CombinedLoadStates(
            defaultState.refresh,
            defaultState.prepend,
            defaultState.append,
            defaultState,
            null,
        ),
    )
        /**
         * Only this class assigns loadState. After construction, collectLoadStates is the only
         * writer.
         */
        private set

    /**
     * Keeps [loadState] in step with the load states reported by [pager]. Suspends until
     * cancelled.
     */
    public suspend fun collectLoadStates() {
        // Null emissions are dropped, so loadState keeps its last value until a non-null state
        // arrives.
        pager.k.filterNotNull().collect { loadState = it }
    }

    /**
     * Returns the presented item at the specified position, notifying Paging of the item access.
     */
    public operator fun get(index: Int): T? {
        pager.j_2.update { true }
        pager.h = true
        pager.i = index
        // The isLoggable check skips building the message unless VERBOSE is enabled for the
        // "Paging" tag.
        if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
            Log.v("Paging", "Accessing item index[$index]", null)
        }
        pager.b?.a(pager.d.a(index))
        val pageStore = pager.d
        // Valid indexes run from 0 to pageStore.e() minus one. Any other index, including a
        // negative one, throws.
        if (index >= 0 && index < pageStore.e()) {
            // Position inside the loaded pages, after the leading placeholders.
            val storageIndex = index - pageStore.c
            // With pageStore.c of 3 and pageStore.b of 10, index 5 gives storageIndex 2. Index 1
            // gives -2 and is skipped.
            if (storageIndex >= 0 && storageIndex < pageStore.b) {
                pageStore.b(storageIndex)
            }
            pager.j_2.update { false }
            // The item comes from the current snapshot, not from pageStore.
            return itemSnapshotList[index]
        }
        throw IndexOutOfBoundsException("Index: $index, Size: ${pageStore.e()}")
    }

    /**
     * Returns the number of presented items that can be accessed through [get].
     */
    public val itemCount: Int
        get() = itemSnapshotList.size
}
