/*
 * Connects the fan-account operations of FanRepository to the server: every method sends a request
 * through AppApiService, converts the response into an ApiResult with an error-specific converter,
 * and throws an exception on failure. Profile reads check ApiCacheDataSource first unless a
 * refresh is forced. A network read stores the profile in the cache and saves the fan's email and
 * id in FanSessionPreferenceDataSource. Successful profile and marketing updates write their
 * values back into the cache, so a later unforced read returns them without another request.
 */
package com.mimeza.fromm.data.repositories.subscription

import com.mimeza.fromm.core.model.exceptions.AppExceptionFactory
import com.mimeza.fromm.domain.fan.exceptions.AuthException
import com.mimeza.fromm.domain.fan.exceptions.CommonException
import com.mimeza.fromm.domain.fan.exceptions.UserException
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.body.CheckForbiddenWordsError
import com.mimeza.fromm.data.datasource.network.body.CheckForbiddenWordsRequest
import com.mimeza.fromm.data.datasource.network.body.MarketingAgreeError
import com.mimeza.fromm.data.datasource.network.body.MarketingAgreeRequest
import com.mimeza.fromm.data.datasource.network.body.ProfileBody
import com.mimeza.fromm.data.datasource.network.body.ProfileError
import com.mimeza.fromm.data.datasource.network.body.ProfileRequest
import com.mimeza.fromm.data.datasource.network.body.WithdrawalError
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.model.FanProfileDataModel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import model.FanInfo
import repository.FanRepository
import app.util2.toFanInfo

/**
 * The constructor arguments are only copied into private fields in init. The cache and preference
 * sources are the only state shared between calls.
 */
class FanRepositoryImpl(
    preferenceDataSource: FanSessionPreferenceDataSource,
    cacheDataSource: ApiCacheDataSource,
    frommApiService: AppApiService,
) : FanRepository {

    private val frommApiService: AppApiService
    private val cacheDataSource: ApiCacheDataSource
    private val preferenceDataSource: FanSessionPreferenceDataSource

    init {
        this.preferenceDataSource = preferenceDataSource
        this.cacheDataSource = cacheDataSource
        this.frommApiService = frommApiService
    }

    /**
     * Only content is sent to the server. target is never sent and only becomes the map key in the
     * thrown exception: target "nick" with server words w gives ForbiddenContent(words = {"nick"
     * to w}). On success the method returns nothing.
     */
    override suspend fun checkForbiddenWords(
        target: String,
        content: String,
    ) {
        val response = frommApiService.checkForbiddenWords(
            CheckForbiddenWordsRequest(content = content),
        ).toResult(CheckForbiddenWordsError::convert)

        when (response) {
            is ApiResult.Failure -> {
                when (val error = response.error) {
                    is CheckForbiddenWordsError.ForbiddenContent -> {
                        throw CommonException.ForbiddenContent(
                            words = mapOf(target to error.words),
                        )
                    }

                    is CheckForbiddenWordsError.UnExpectedError -> {
                        // The server's message is handed to AppExceptionFactory, which builds the
                        // thrown exception; the other methods treat unexpected errors the same
                        // way.
                        throw AppExceptionFactory.create(error.message)
                    }
                }
            }

            is ApiResult.Success -> {
                // nothing
            }
        }
    }

    /**
     * forceRefresh skips the cache, and useReader picks getProfileReader instead of getProfile. A
     * cache hit returns without any request or preference write.
     */
    override suspend fun getFanProfile(
        forceRefresh: Boolean,
        useReader: Boolean,
    ): FanInfo {
        // the cache is only consulted when no refresh is forced
        var fanInfo = if (forceRefresh) null else cacheDataSource.fanProfileDataModel
        // This is also null when nothing has been cached yet, so the first call always reaches the
        // network.
        if (fanInfo == null) {
            fanInfo = (
                if (!useReader) {
                    frommApiService.getProfile()
                } else {
                    frommApiService.getProfileReader()
                }
            )
                .toResult<ProfileBody, ProfileError>(ProfileError::convert)
                .let {
                    // Success assumes a body is present; if it is null, the !! throws a
                    // NullPointerException instead of returning.
                    when (it) {
                        is ApiResult.Success -> it.data!!.profile
                        is ApiResult.Failure -> when (val error = it.error) {
                            // Failures here are thrown as plain Exception, whereas
                            // updateFanProfile maps the same errors to AuthException and
                            // CommonException. Callers that catch the domain types will not catch
                            // these.
                            ProfileError.UserNotFound -> {
                                throw Exception(error.toString())
                            }

                            is ProfileError.ForbiddenContent -> {
                                throw Exception("ProfileError.ForbiddenContent")
                            }

                            is ProfileError.UnExceptedError -> {
                                throw AppExceptionFactory.create(error.message)
                            }
                        }
                    }
                }
            // The cache is filled before the preferences are saved. If saveEmail or setUserId
            // throws, the profile stays cached, and later unforced reads skip both preference
            // writes.
            cacheDataSource.fanProfileDataModel = fanInfo

            preferenceDataSource.saveEmail(email = fanInfo.email)
            preferenceDataSource.setUserId(userId = fanInfo.id)
        }

        // Both the cached and the fresh path end here, so the same conversion applies to either
        // source.
        return fanInfo.toFanInfo()
    }

    override suspend fun updateFanProfile(fanProfile: FanInfo) {
        // Gender is sent and cached as the enum ordinal, so the first constant is sent as 0, and
        // reordering the enum changes the values exchanged with the server.
        val gender = fanProfile.gender.ordinal
        frommApiService.updateProfile(
            request = ProfileRequest(
                nick = fanProfile.nickname,
                gender = gender,
                birthday = fanProfile.birthDate,
                countryCode = fanProfile.country,
                backgroundUrl = fanProfile.backgroundUrl,
                profileUrl = fanProfile.profileImageUrl,
                profileUrlThumbnail = fanProfile.profileImageThumbnailUrl,
                statusMessage = fanProfile.statusMessage,
                phoneCountryCode = fanProfile.phoneCountryCode,
                phoneCountryCodeNumber = fanProfile.phoneCountryCodeNumber,
                phoneNumber = fanProfile.phoneNumber,
                // The profile carries no version of its own; 0 is sent.
                userInfoVersion = 0,
            ),
        )
            .toResult<ProfileBody, ProfileError>(ProfileError::convert)
            .let {
                // Every failure branch throws, so the cache update below runs only after the
                // server has accepted the profile.
                when (it) {
                    is ApiResult.Success -> {}
                    is ApiResult.Failure -> when (val error = it.error) {
                        is ProfileError.UserNotFound -> {
                            throw AuthException.UserNotFound
                        }

                        is ProfileError.ForbiddenContent -> {
                            // Here the key comes from the server's error (error.target), unlike
                            // checkForbiddenWords, where the caller supplies it.
                            throw CommonException.ForbiddenContent(
                                words = mapOf(error.target to error.words),
                            )
                        }

                        is ProfileError.UnExceptedError -> {
                            throw AppExceptionFactory.create(error.message)
                        }
                    }
                }
            }

        // The response body is never read. The cache gets exactly what the caller passed,
        // including fields the request did not carry, such as email, pushToken, marketingAgreed
        // and databaseId.
        cacheDataSource.updateFanProfileDataModel(
            FanProfileDataModel(
                id = fanProfile.id,
                email = fanProfile.email,
                nick = fanProfile.nickname,
                birthday = fanProfile.birthDate,
                gender = gender,
                countryCode = fanProfile.country,
                profileUrl = fanProfile.profileImageUrl,
                profileUrlThumbnail = fanProfile.profileImageThumbnailUrl,
                backgroundUrl = fanProfile.backgroundUrl,
                statusMessage = fanProfile.statusMessage,
                isMarketingAgree = fanProfile.marketingAgreed,
                phoneCountryCode = fanProfile.phoneCountryCode,
                phoneCountryCodeNumber = fanProfile.phoneCountryCodeNumber,
                phoneNumber = fanProfile.phoneNumber,
                pushToken = fanProfile.pushToken,
                createdAt = fanProfile.joinDate,
                databaseId = fanProfile.databaseId,
            ),
        )
    }

    /**
     * The phone arguments may be null and are passed to the request and the cache unchanged.
     */
    override suspend fun updateMarketingInfo(
        isAgreeAccepted: Boolean,
        phoneCountryCode: String?,
        phoneCountryCodeNumber: String?,
        phoneNumber: String?,
    ) {
        val body = MarketingAgreeRequest(
            isMarketingAgree = isAgreeAccepted,
            phoneCountryCode = phoneCountryCode,
            phoneCountryCodeNumber = phoneCountryCodeNumber,
            phoneNumber = phoneNumber,
        )
        frommApiService.updateMarketingAgree(body)
            .toResult(MarketingAgreeError::convert)
            .let {
                when (it) {
                    is ApiResult.Success -> {}
                    is ApiResult.Failure -> when (val error = it.error) {
                        // A missing user surfaces only as a plain Exception with the message
                        // "UserNotFound".
                        MarketingAgreeError.UserNotFound -> {
                            throw Exception("UserNotFound")
                        }

                        is MarketingAgreeError.UnExpectedError -> {
                            throw AppExceptionFactory.create(error.message)
                        }
                    }
                }
            }

        // The cache is updated from the same request object that was sent, through an
        // updateFanProfileDataModel call that takes a MarketingAgreeRequest. It runs only when the
        // request succeeded.
        cacheDataSource.updateFanProfileDataModel(body)
    }

    /**
     * Nothing in the cache or the preferences is cleared here; only the server call and its error
     * mapping happen.
     */
    override suspend fun withdrawalAccount() {
        frommApiService.withdrawal()
            .toResult(WithdrawalError::convert)
            .let {
                when (it) {
                    is ApiResult.Success -> {
                    }

                    is ApiResult.Failure -> when (val error = it.error) {
                        // Active purchases block withdrawal and are reported as a distinct domain
                        // exception, separate from the generic failures.
                        WithdrawalError.ActivePurchasesExist -> {
                            throw UserException.ActivePurchasesExist
                        }

                        WithdrawalError.UserNotFound -> {
                            throw Exception("withdrawalAccount")
                        }

                        is WithdrawalError.UnExpectedError -> {
                            throw AppExceptionFactory.create(error.message)
                        }
                    }
                }
            }
    }
}
