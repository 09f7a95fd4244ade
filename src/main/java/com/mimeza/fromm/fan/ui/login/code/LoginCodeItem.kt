package com.mimeza.fromm.fan.ui.login.code

import com.mimeza.fromm.fan.databinding.VerifyEmailBinding

/** A screen part whose error text an input box shows while it is in its error state. */
interface LoginCodeItem {
    val binding: VerifyEmailBinding
}
