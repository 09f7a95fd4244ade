package com.mimeza.fromm.data.fan.source.local.db.converter

import com.google.common.reflect.TypeToken

// Type token describing a list of strings stored as JSON.
class ConvertFromJSONStringToList : TypeToken<List<String>>()
