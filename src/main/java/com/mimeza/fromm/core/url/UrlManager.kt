package com.mimeza.fromm.core.url

/** The server environment the app runs against. */
enum class Environment { DEV, QA, STAGE, PRODUCTION }

/** Picks environment-specific web addresses; [environment] is set when the app is built. */
class UrlManager(val environment: Environment)
