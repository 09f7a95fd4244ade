/*
 * No-op dismiss callback passed to the flag-off sheet preview.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

internal val addArtiBottomSheetPreviewFlagOffOnDismiss: () -> Unit = {}
