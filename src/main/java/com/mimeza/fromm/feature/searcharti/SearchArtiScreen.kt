/*
 * Shows a list of artists to pick from, fed by a SearchArtiViewModel. The route passes the view
 * model's state down to a stateless screen, which draws a back-arrow top bar and a two-column grid
 * of clickable names. User input goes back up as SearchArtiAction values handed to handleAction.
 * Effects go out through observeEffect.
 */
package com.mimeza.fromm.feature.searcharti

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import com.mimeza.fromm.common.compose.DefaultCircularProgressIndicator
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.feature.fan.searcharti.SearchArtiViewModel
import com.mimeza.fromm.common.compose.components.topbar.TopBarSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@Composable
fun SearchArtiRoute(
    viewModel: SearchArtiViewModel,
    observeEffect: (SearchArtiEffect) -> Unit = {},
) {
    // Keyed on viewModel, so effect collection restarts and Init is sent again only when a
    // different view model instance is passed in.
    LaunchedEffect(viewModel) {
        // Main.immediate lets the collector start at once instead of being queued, so it is
        // already collecting when Init is handled below.
        launch(Dispatchers.Main.immediate) {
            // filterIsInstance drops any emitted value that is not a SearchArtiEffect.
            viewModel.effects.filterIsInstance<SearchArtiEffect>().collect { effect ->
                observeEffect(effect)
            }
        }

        // 초기화
        viewModel.handleAction(
            action = SearchArtiAction.Init
        )
    }

    val state by viewModel.state.collectAsState()

    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {
        SearchArtiScreen(
            state = state,
            onAction = viewModel::handleAction
        )

        // The indicator is drawn after the screen in the same Surface, so it sits on top of the
        // content while loading is true.
        when {
            state.loading -> {
                DefaultCircularProgressIndicator()
            }
        }
    }
}


// 아이템 하나하나
@Composable
fun SearchArtiItem(
    item: SearchArti,
    onClickItem: (SearchArti) -> Unit,
) {
    // The whole Box is the click target and reports the item it was built with.
    Box(
        modifier = Modifier.clickable { onClickItem(item) }
    ) {
        Text(item.name)
    }
}

@Composable
fun SearchArtiScreen(
    state: SearchArtiState,
    onAction: (SearchArtiAction) -> Unit = {}
) {
    // Clicking the top-bar slot sends Back.
    Scaffold(
        topBar = {
            (
                TopBarSlot(
                    onClick = {
                        onAction(SearchArtiAction.Back)
                    },
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.icon_arrow_left),
                            contentDescription = null
                        )
                    }
                )
            ).Content()
        }
    ) { padding ->
        SearchContent(allArtis = state.artis,
            modifier = Modifier.padding(padding),
            onClickItem = {
                onAction(SearchArtiAction.ClickItem(it))
            })
    }
}

@Composable
fun SearchContent(
    allArtis: List<SearchArti>,
    modifier: Modifier = Modifier,
    onClickItem: (SearchArti) -> Unit
) {

    val query = ""

    // Keyed on both the list and the query, so a new list from state rebuilds the filtered result.
    val filteredArtis by remember(allArtis, query) {
        derivedStateOf {
            // An empty query returns the list unchanged; otherwise the query is lowercased before
            // each matchesQuery check.
            if (query.isNotEmpty()) {
                allArtis.filter { it.matchesQuery(query.lowercase()) }
            } else {
                allArtis
            }
        }
    }

    // With two fixed columns, five artists fill three rows and the last row is half full.
    LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = modifier) {

        // 아이템들
        items(filteredArtis) { item ->
            SearchArtiItem(
                item = item,
                onClickItem = onClickItem
            )
        }
    }
}
