package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable

/**
 * Delegates entirely to Content() and must run inside a composition.
 */
@Composable
fun BaseComposeActivity.onCreateContent() = Content()
