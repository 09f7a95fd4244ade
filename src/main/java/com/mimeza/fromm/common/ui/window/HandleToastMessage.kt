/*
 * Shows a toast whose text is resolved against the fragment's context.
 */
package com.mimeza.fromm.common.ui.window

import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment
import uiutils.showToast

fun CommonUiFragment<*, *>.handleToastMessage(message: ToastMessage) =
    showToast(this, message.type, message.message.resolve(requireContext()))
