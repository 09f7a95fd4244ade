/*
 * Wraps onClick so it runs only if isEnabled is true; the flag is captured when the wrapper is
 * built.
 */
package com.mimeza.fromm.common.compose

fun defaultButtonOnClick(isEnabled: Boolean, onClick: () -> Unit) : () -> Unit = {
    if(isEnabled){
        onClick()
    }
}
