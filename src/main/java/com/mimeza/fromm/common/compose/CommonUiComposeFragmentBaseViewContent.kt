/*
 * Renders BaseView as the composable content of any CommonUiComposeFragment.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable

@Composable
fun CommonUiComposeFragment<*>.baseViewContent() = BaseView()
