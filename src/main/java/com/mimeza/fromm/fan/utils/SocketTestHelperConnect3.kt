/*
 * Defines a callback that accepts one c value and does nothing.
 */
package com.mimeza.fromm.fan.utils

import com.microsoft.clarity.zt.c

val SocketTestHelperConnect3: (c) -> Unit = {

}
