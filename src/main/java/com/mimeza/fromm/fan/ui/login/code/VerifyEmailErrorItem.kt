package com.mimeza.fromm.fan.ui.login.code

import com.mimeza.fromm.fan.databinding.VerifyEmailBinding

/** The code screen's error text, shown while its code box is in its error state. */
data class VerifyEmailErrorItem(override val binding: VerifyEmailBinding) : LoginCodeItem
