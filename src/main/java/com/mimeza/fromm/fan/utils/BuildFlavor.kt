/*
 * Enumerates build flavors, each carrying its lowercase string value.
 */
package com.mimeza.fromm.fan.utils

enum class BuildFlavor(val value: String) {
    DEV("dev"),
    QA("qa"),
    PROD("prod")
}
