package com.mimeza.fromm.common.ui.window

import uiutils.showToast

/**
 * requireContext() throws if the fragment is detached when the toast arrives.
 */
fun CommonUiFragment<*, *>.handleToastMessage(message: ToastMessage) =
    showToast(this, message.type, com.bumptech.glide.d_2.U(message.message, requireContext()))
