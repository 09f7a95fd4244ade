/*
 * Defines a string callback that ignores its argument and does nothing.
 */
package com.mimeza.fromm.fan.utils

val SocketTestHelperConnect1: (String) -> Unit = {

}
