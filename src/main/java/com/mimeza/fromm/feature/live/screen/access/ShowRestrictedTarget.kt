/*
 * Access dialog holding a list of target strings; two instances are equal when their lists are
 * equal.
 */
package com.mimeza.fromm.feature.live.screen.access

data class ShowRestrictedTarget(val targets: List<String>) : AccessDialog
