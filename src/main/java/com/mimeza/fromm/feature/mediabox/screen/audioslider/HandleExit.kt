/*
 * Passes the given exit unchanged to onExit.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

private fun HandleExit(exit: Exit, onExit: (Exit) -> Unit) {

    onExit(exit)
}
