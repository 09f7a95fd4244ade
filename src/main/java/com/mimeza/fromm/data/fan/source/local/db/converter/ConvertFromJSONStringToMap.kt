package com.mimeza.fromm.data.fan.source.local.db.converter

import com.google.common.reflect.TypeToken

// Type token describing a string-to-string map stored as JSON.
class ConvertFromJSONStringToMap : TypeToken<Map<String, String>>()
