/*
 * Lays out the media detail screen as a scaffold with a back-button toolbar on top and the detail
 * body below, filling the space the scaffold leaves.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import androidx.compose.ui.Modifier
import model.MediaDetailParam

class MediaDetailFeatureImpl {
    @Composable
    fun MediaDetailScreen(mediaDetailParam: MediaDetailParam, onClickBack: () -> Unit) {
        // remember keeps one host state across recompositions, and it goes to the body along with
        // the param and the back callback.
        val snackBarHostState = remember { SnackBarHostState() }
        Scaffold(
            topBar = { MediaDetailDefaultToolbar(onClickBack = onClickBack) },
        ) { padding ->
            Column(
                modifier = Modifier
                    .padding(padding).fillMaxSize(),
            ) {
                MediaDetailScreenImpl(mediaDetailParam, snackBarHostState, onClickBack)
            }
        }
    }
}
