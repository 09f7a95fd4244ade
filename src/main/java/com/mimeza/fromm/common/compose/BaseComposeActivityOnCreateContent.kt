/*
 * Lets a BaseComposeActivity render ActivityContent as its composable content.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity

@Composable
fun BaseComposeActivity.onCreateContent() = ActivityContent()
