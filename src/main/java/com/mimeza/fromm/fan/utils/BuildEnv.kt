package com.mimeza.fromm.fan.utils

class BuildEnv {
    /**
     * value holds the lowercase string, while valueOf expects the uppercase constant name.
     */
    enum class BuildFlavor(val value: String) {
        DEV("dev"),
        QA("qa"),
        PROD("prod");
    }
}
