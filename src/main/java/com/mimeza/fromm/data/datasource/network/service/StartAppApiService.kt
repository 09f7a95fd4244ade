/*
 * Groups Retrofit GET endpoints for the theme list, a single theme, the fan profile, the ticket in
 * use and friends. Each is a suspend call that returns its body type inside an ApiResponse
 * wrapper, so callers must check that wrapper themselves.
 */
package com.mimeza.fromm.data.datasource.network.service

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.ArtiThemeBody
import com.mimeza.fromm.data.datasource.network.body.ArtiThemesBody
import com.mimeza.fromm.data.datasource.network.body.FriendsBody
import com.mimeza.fromm.data.datasource.network.body.ProfileBody
import com.mimeza.fromm.data.datasource.network.body.UsingTicketBody
import retrofit2.http.GET
import retrofit2.http.Path

interface StartAppApiService {

    @GET("/v2/app/themes")
    suspend fun getArtiThemes(): ApiResponse<ArtiThemesBody>

    /**
     * The id argument fills the {themeId} path segment, and Retrofit URL-encodes it by default.
     */
    @GET("/v2/app/themes/{themeId}")
    suspend fun getArtiTheme(@Path("themeId") id: String): ApiResponse<ArtiThemeBody>

    @GET("/v2/user/fan/profile")
    suspend fun getProfile(): ApiResponse<ProfileBody>

    @GET("/v2/purchase/usingTicket")
    suspend fun getUsingTicket(): ApiResponse<UsingTicketBody>

    @GET("/v2/arti/friends")
    suspend fun getFriends(): ApiResponse<FriendsBody>
}
