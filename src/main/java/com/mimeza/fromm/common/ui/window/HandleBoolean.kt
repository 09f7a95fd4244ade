/*
 * Hands this fragment and the boolean flag straight to setLoading.
 */
package com.mimeza.fromm.common.ui.window

import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment
import uiutils.setLoading

fun CommonUiFragment<*, *>.handleBoolean(flag: Boolean) = setLoading(this, flag)
