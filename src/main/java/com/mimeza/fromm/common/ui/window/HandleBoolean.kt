package com.mimeza.fromm.common.ui.window

import uiutils.setLoading

/**
 * The flag goes unchanged to setLoading for this fragment.
 */
fun CommonUiFragment<*, *>.handleBoolean(flag: Boolean) = setLoading(this, flag)
