package com.mimeza.fromm.domain.fan.usecases.user

import java.util.Locale

/** The store URL and whether it should open in the device language's version of the store. */
data class StoreUrlParam(val url: String, val localized: Boolean)

data class StoreUrlResult(val url: String)

/**
 * Resolves the store URL the fan opens. A localized URL follows the store's language paths:
 * Korean keeps the root, Japanese and Chinese add /ja and /zh, any other language /en. An empty
 * URL (no store configured) stays empty.
 */
class UserUseCase {
    operator fun invoke(param: StoreUrlParam): StoreUrlResult {
        if (!param.localized || param.url.isEmpty()) return StoreUrlResult(param.url)
        val url = param.url.trimEnd('/')
        return StoreUrlResult(
            when (Locale.getDefault().language) {
                "ko" -> url
                "ja" -> "$url/ja"
                "zh" -> "$url/zh"
                else -> "$url/en"
            }
        )
    }
}
