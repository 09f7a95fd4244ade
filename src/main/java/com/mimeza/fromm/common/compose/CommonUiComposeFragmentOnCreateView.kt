/*
 * The fragment's view-creation content is BaseView, matching baseViewContent.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable

@Composable
fun CommonUiComposeFragment<*>.onCreateViewContent() = BaseView()
