package com.mimeza.fromm.feature.fan.profile.others.view

// No-op (String, Int, Int) callback for the preview.
internal val addArtiBottomSheetPreviewFlagOnOnParam: (String, Int, Int) -> Unit = { _, _, _ -> }
