/*
 * Distinguishes error toasts from normal ones.
 */
package com.mimeza.fromm.common.ui.view

enum class ToastType {
    Error,
    Normal
}
