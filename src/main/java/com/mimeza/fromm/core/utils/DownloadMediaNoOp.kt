/*
 * Private lambda that takes no arguments and does nothing.
 */
package com.mimeza.fromm.core.utils

private val DownloadMediaNoOp = {}
