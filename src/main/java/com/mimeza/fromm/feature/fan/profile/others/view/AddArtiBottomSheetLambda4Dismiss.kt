/*
 * No-op dismiss callback passed to the flag-on sheet preview.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

internal val addArtiBottomSheetPreviewFlagOnOnDismiss: () -> Unit = {}
