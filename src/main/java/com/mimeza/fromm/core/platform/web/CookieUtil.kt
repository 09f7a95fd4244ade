package com.mimeza.fromm.core.platform.web

import android.net.Uri
import android.webkit.CookieManager
import kotlin.coroutines.suspendCoroutine

object CookieUtil {
    private val cookieManager: CookieManager by lazy {
        CookieManager.getInstance()
    }

    /**
     * baseUrl 의 scheme://host 에 쿠키 목록을 설정한 뒤 flush 한다.
     *
     * @param baseUrl 쿠키를 추가하려는 url
     * @param list 추가하려는 쿠기 목록들
     */
    suspend fun setupCookies(
        baseUrl: String,
        list: List<Pair<String, String>>
    ) {
        if (baseUrl.isBlank()) return
        val converted = try {
            val uri = Uri.parse(baseUrl)
            "${uri.scheme}://${uri.host}"
        } catch (e: Throwable) {
            baseUrl
        }


        list.forEach { pair ->
            suspendCoroutine { continuation ->
                cookieManager.setCookie(
                    converted,
                    "${pair.first}=${pair.second}",
                    JsResultCallback(continuation)
                )
            }
        }
        cookieManager.flush()
    }
}
