package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * The [LoadStates] used by [LazyPagingItems] before any are reported: refresh is loading,
 * prepend and append are not loading.
 */
val defaultState = run {
    // Prepend and append share one instance. endOfPaginationReached is false, so neither end
    // counts as reached.
    val emptyLoadState = LoadState.NotLoading(endOfPaginationReached = false)
    LoadStates(
        refresh = LoadState.Loading,
        prepend = emptyLoadState,
        append = emptyLoadState,
    )
}

/**
 * Remembers a [LazyPagingItems] for this flow and, while it stays in the composition, collects
 * its paging data and its load states.
 */
@Composable
public fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val context = EmptyCoroutineContext
    // This is keyed on the receiver flow. A different flow instance builds new LazyPagingItems and
    // restarts both effects.
    val lazyPagingItems = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(lazyPagingItems) {
        withContext(context) {
            // collectLatest cancels collection of the previous PagingData as soon as a newer one
            // is emitted.
            lazyPagingItems.flow.collectLatest { lazyPagingItems.pager.collectFrom(it) }
        }
    }
    // This needs its own effect because collectLoadStates suspends until cancelled and would block
    // the data collection.
    LaunchedEffect(lazyPagingItems) {
        withContext(context) {
            lazyPagingItems.collectLoadStates()
        }
    }
    return lazyPagingItems
}
