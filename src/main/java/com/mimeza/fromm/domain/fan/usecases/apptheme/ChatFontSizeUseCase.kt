package com.mimeza.fromm.domain.fan.usecases.apptheme

import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource

data class ChatFontSizeParams(val fontSize: FontSize)

/** Stores the chat font size under its name (the app theme repository reads it back by name). */
class ChatFontSizeUseCase(private val preferenceDataSource: FanSessionPreferenceDataSource) {
    suspend operator fun invoke(params: ChatFontSizeParams) {
        preferenceDataSource.setFontSize(params.fontSize.name)
    }
}
