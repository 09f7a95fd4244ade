package com.mimeza.fromm.fan.utils

import com.mimeza.fromm.core.url.Environment

class BuildEnv {
    /**
     * value holds the lowercase string, while valueOf expects the uppercase constant name.
     */
    enum class BuildFlavor(val value: String) {
        DEV("dev"),
        QA("qa"),
        PROD("prod");
    }

    companion object {
        /** The server environment this build runs against (the one the component's core.url.UrlManager is built on). */
        val current: Environment = Environment.PRODUCTION
    }
}
