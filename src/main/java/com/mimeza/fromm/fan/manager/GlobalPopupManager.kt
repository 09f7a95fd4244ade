package com.mimeza.fromm.fan.manager

import android.content.Context

/**
 * What the app-wide popups (duplicate login, error) need besides the activity they show on: the
 * application context, whose FanApplication logs out or restarts on the popup's button, and the
 * analytics tracker that records the popup's page view.
 */
class GlobalPopupManager(val context: Context, val analyticsTracker: Any)
