/*
 * Declares the signed-in fan's profile calls: reading, updating, checking text for forbidden
 * words, marketing consent and account withdrawal.
 */
package repository

import model.FanInfo

interface FanRepository {
    suspend fun checkForbiddenWords(target: String, content: String)

    suspend fun getFanProfile(forceRefresh: Boolean, useReader: Boolean): FanInfo

    suspend fun updateFanProfile(fanProfile: FanInfo)

    /**
     * All three phone fields are nullable.
     */
    suspend fun updateMarketingInfo(isAgreeAccepted: Boolean, phoneCountryCode: String?, phoneCountryCodeNumber: String?, phoneNumber: String?)

    suspend fun withdrawalAccount()
}
