/*
 * No-op close callback passed to the flag-off sheet preview.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

internal val addArtiBottomSheetPreviewFlagOffOnClose: () -> Unit = {}
