package com.mimeza.fromm.core.base.common.activity

/** Base of the older activities (chat, home, phone): the [CommonUiActivity] of a screen. */
abstract class BaseActivity : CommonUiActivity()
