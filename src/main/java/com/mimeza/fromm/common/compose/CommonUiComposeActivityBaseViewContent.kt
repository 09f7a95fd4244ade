/*
 * Renders BaseView as the composable content of a CommonUiComposeActivity.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable

@Composable
fun CommonUiComposeActivity.baseViewContent() = BaseView()
