/*
 * The activity's create-time content is BaseView, the same as baseViewContent.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable

@Composable
fun CommonUiComposeActivity.onCreateContent() = BaseView()
