/*
 * Wraps the emoticon-pack calls of AppApiService behind MyEmoticonRepository, turning each network
 * response into either a domain value or a thrown exception. Every method sends its request and
 * converts the raw response with toResult and the matching error type's convert. It then branches
 * on ApiResult: Success is mapped into a domain model, and each Failure case is rethrown as an
 * EmoticonException or as an unexpected-error exception from AppExceptionFactory. The class holds
 * no state besides the injected service, so its methods need no particular call order.
 */
package com.mimeza.fromm.data.repositories.subscription

import app.chat.model.EmoticonPack
import app.chat.model.EmoticonPack.PurchaseState
import app.chat.model.EmoticonPack.Type
import com.mimeza.fromm.core.model.exceptions.AppExceptionFactory
import com.mimeza.fromm.core.model.exceptions.EmoticonException
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.ActivateEmoticonAutoRenewalError
import com.mimeza.fromm.data.datasource.network.body.ActiveEmoticonAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.CheckEmoticonAutoRenewalError
import com.mimeza.fromm.data.datasource.network.body.CheckEmoticonAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.EmoticonPacksBody
import com.mimeza.fromm.data.datasource.network.body.EmoticonPacksError
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.toResult
import emoticon.CheckEmoticonAutoRenewalResult
import emoticon.DatedEntry
import repository.MyEmoticonRepository

class MyEmoticonRepositoryImpl(
    private val appApiService: AppApiService
) : MyEmoticonRepository {

    /**
     * Returns normally only on Success and ignores the response body, so callers learn of a
     * problem only through the thrown exceptions.
     */
    override suspend fun activateEmoticonAutoRenewal(id: String) {
        appApiService.activateEmoticonAutoRenewal(
            request = ActiveEmoticonAutoRenewalRequest(emoticonPackId = id)
        ).toResult(ActivateEmoticonAutoRenewalError::convert).run {
            when (this) {
                is ApiResult.Success -> Unit
                is ApiResult.Failure -> {
                    // The shadowing val gives the UnExceptedError branch a smart-cast value, so it
                    // can read error.message.
                    when (val error = error) {
                        ActivateEmoticonAutoRenewalError.NoEmoticon -> throw EmoticonException.NoEmoticon
                        ActivateEmoticonAutoRenewalError.NoEmoticonPurchaseHistory -> throw EmoticonException.NoEmoticonPurchaseHistory
                        is ActivateEmoticonAutoRenewalError.UnExceptedError -> {
                            throw AppExceptionFactory.unExceptedError(error.message)
                        }
                    }
                }
            }
        }
    }

    override suspend fun checkEmoticonAutoRenewal(id: String): CheckEmoticonAutoRenewalResult {
        return appApiService.checkEmoticonAutoRenewal(
            request = CheckEmoticonAutoRenewalRequest(emoticonPackId = id)
        ).toResult(CheckEmoticonAutoRenewalError::convert).run {
            when (this) {
                is ApiResult.Success -> {
                    // A Success without a body throws a NullPointerException here rather than an
                    // EmoticonException.
                    this.data!!.let {
                        CheckEmoticonAutoRenewalResult(
                            frommPayAvailable = it.frommPayAvailable,
                            autoRenewalAvailable = it.autoRenewalAvailable
                        )
                    }
                }
                is ApiResult.Failure -> {
                    when (val error = error) {
                        CheckEmoticonAutoRenewalError.NoEmoticon -> throw EmoticonException.NoEmoticon
                        CheckEmoticonAutoRenewalError.NoEmoticonPurchaseHistory -> throw EmoticonException.NoEmoticonPurchaseHistory
                        // Unlike activation, the check can also report that renewal has already
                        // happened, which surfaces as its own exception.
                        CheckEmoticonAutoRenewalError.AutoRenewalAlreadyRenewed ->
                            throw EmoticonException.AutoRenewalAlreadyRenewed
                        is CheckEmoticonAutoRenewalError.UnExceptedError ->
                            throw AppExceptionFactory.unExceptedError(error.message)
                    }
                }
            }
        }
    }

    override suspend fun getMyEmoticonPacks(): List<DatedEntry<EmoticonPack>> {
        return when (val result: ApiResult<EmoticonPacksBody, EmoticonPacksError> =
            appApiService.getMyEmoticonPacks().toResult(EmoticonPacksError::convert)) {
            is ApiResult.Success -> {
                // data!! throws if a Success has no body; mapNotNull keeps the remaining packs in
                // the server's order.
                result.data!!.emoticonPacks.mapNotNull { c ->
                    // Packs with an unrecognised type are skipped
                    when (c.emoticonType) {
                        "purchase_common" -> Type.PURCHASE_COMMON
                        "free" -> Type.FREE
                        "purchase_group" -> Type.PURCHASE_GROUP
                        else -> null
                    }?.let {
                        // Blank artist names are dropped before joining, so the values "A", " "
                        // and "B" give "A, B". A null isAutoRenewal is treated as true.
                        DatedEntry(
                            entry = EmoticonPack (
                                id = c.id,
                                titleName = c.titleNameOverseas.value,
                                artiName = c.artiNamesOverseas.filter { !it.value.isBlank() }.joinToString(", ") { it.value },
                                nameAdmin = c.nameAdmin,
                                type = it,
                                thumbnailUrl = c.thumbnailUrl,
                                tabIconUrl = c.tabIconUrl,
                                storeUrl = c.storeUrl,
                                purchaseState = when (it) {
                                    // Purchase state depends on the type alone: FREE packs start
                                    // as DOWNLOADABLE and both paid types as NEED_PURCHASE,
                                    // without consulting any purchase history.
                                    Type.FREE -> PurchaseState.DOWNLOADABLE
                                    Type.PURCHASE_COMMON, Type.PURCHASE_GROUP -> PurchaseState.NEED_PURCHASE
                                }
                            ),
                            endAt = c.endAt,
                            autoRenewal = c.isAutoRenewal ?: true,
                            renewalAt = c.renewalAt
                        )
                    }
                }
            }

            is ApiResult.Failure -> {
                // Only UnExceptedError is handled, so every failure of this call ends as an
                // unexpected-error exception carrying the server's message.
                when (val error = result.error) {
                    is EmoticonPacksError.UnExceptedError -> {
                        throw AppExceptionFactory.unExceptedError(error.message)
                    }
                }
            }
        }
    }
}
