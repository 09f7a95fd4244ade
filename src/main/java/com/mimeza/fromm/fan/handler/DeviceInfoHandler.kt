package com.mimeza.fromm.fan.handler

import android.content.Context
import android.telephony.TelephonyManager

/** The device facts the use cases read: the app context and, looked up on first use, the telephony service. */
class DeviceInfoHandler(val context: Context) {
    val telephonyManager: TelephonyManager by lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }
}
