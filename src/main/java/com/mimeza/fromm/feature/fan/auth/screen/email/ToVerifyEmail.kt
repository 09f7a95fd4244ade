/*
 * Email effect whose payload is a plain email string, like ToPassword.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email

data class ToVerifyEmail(val email: String) : EmailEffect
