package com.mimeza.fromm.fan.handler

import android.content.Context

/** The app context the push token setup reads (the token refresh listener needs the FanApplication). */
class FirebaseMessagingHandler(val context: Context)
