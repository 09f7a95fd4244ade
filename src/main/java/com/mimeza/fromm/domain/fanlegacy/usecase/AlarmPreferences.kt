package com.mimeza.fromm.domain.fanlegacy.usecase

import android.content.SharedPreferences

/**
 * The plain preferences the older settings' alarm use cases read and write "isPreviewed" in (the
 * fan's session preferences, which FanSessionPreferenceDataSource and the chat notifications read).
 */
class AlarmPreferences(val sharedPreferences: SharedPreferences)
