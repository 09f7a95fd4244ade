package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composable

// Empty composable slot content.
internal val addArtiBottomSheetEmptyContent: @Composable () -> Unit = {}
