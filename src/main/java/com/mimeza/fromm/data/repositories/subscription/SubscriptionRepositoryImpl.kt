/*
 * Loads subscription tickets and the user's current purchase ticket, serving them from the API
 * cache when it holds them and otherwise fetching them from the server and writing the result back
 * into the cache. Ticket lists are then given store prices through the in-app billing handler.
 * Downgrade and verification post to the server, turn each typed server error into a subscription
 * exception or a generic app exception, and on success clear the friends cache before storing the
 * returned purchase ticket. Purchase id and purchase product id are read and written through the
 * session preference data source.
 */
package com.mimeza.fromm.data.repositories.subscription

import repository.SubscriptionRepository
import mapper.PurchaseTicketMapper
import mapper.TicketMapper
import billing.PurchaseTicket
import billing.Ticket
import billingmodel.PurchaseOption
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler
import com.mimeza.fromm.core.model.exceptions.AppExceptionFactory
import com.mimeza.fromm.domain.fan.exceptions.SubscriptionException
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.body.DowngradePlaystoreError
import com.mimeza.fromm.data.datasource.network.body.DowngradePlaystoreRequest
import com.mimeza.fromm.data.datasource.network.body.GetSubscriptionsError
import com.mimeza.fromm.data.datasource.network.body.UsingTicketError
import com.mimeza.fromm.data.datasource.network.body.VerificationError
import com.mimeza.fromm.data.datasource.network.body.VerificationRequest
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService

/**
 * Constructor parameters are kept as fields under their own or renamed names; only the billing
 * handler is declared directly as a property.
 */
class SubscriptionRepositoryImpl(
    preferenceDataSource: FanSessionPreferenceDataSource,
    cacheDataSource: ApiCacheDataSource,
    frommApiService: AppApiService,
    private val inAppBillingHandler: InAppBillingHandler,
) : SubscriptionRepository {

    private val apiService = frommApiService
    override val preferenceDataSource = preferenceDataSource
    private val cacheDataSource = cacheDataSource

    override suspend fun getTickets(): List<Ticket> {
        val subscriptions = cacheDataSource.getTicketDataModels()
        if (subscriptions != null) {
            cacheDataSource.setTicketDataModels(subscriptions)
            return withStorePrices(subscriptions.map { TicketMapper.toTicket(it) })
        } else {
            // Cache miss: the ticket list comes from the server instead.
            val result = apiService.getSubscriptions()
                .toResult(GetSubscriptionsError::convert)

            when (result) {
                is ApiResult.Failure -> {
                    // Any failure ends the call with an app exception built from the error's
                    // message, so no value is returned on this path.
                    when (val error = result.error) {
                        is GetSubscriptionsError.UnExceptedError ->
                        throw AppExceptionFactory.create(error.message)
                    }
                }

                is ApiResult.Success -> {
                    // The server list is stored in the cache before mapping, so the next call
                    // takes the cached branch above; store prices are added last.
                    return result
                        .data!!
                        .subscriptions
                        .also { subscriptions ->
                            cacheDataSource.setTicketDataModels(subscriptions)
                        }
                        .map { TicketMapper.toTicket(it) }
                        .let { withStorePrices(it) }
                }
            }
        }
    }

    /** Each ticket the store lists gets the store's price (its first offer's); the others keep none. */
    private suspend fun withStorePrices(tickets: List<Ticket>): List<Ticket> {
        // The store's query refuses an empty product list.
        if (tickets.isEmpty()) return tickets
        // The store is queried once for every ticket's product id, and the answers are keyed by
        // product id; if two answers share an id, the last one wins.
        val options = inAppBillingHandler.getAvailableTickets(tickets.map { PurchaseOption(it.productId, "", "", 0f) })
            .associateBy { it.productId }
        // Example: for tickets A and B where the store answers only for A, A gets its display
        // price and amount while B is returned unchanged.
        return tickets.map { ticket ->
            options[ticket.productId]?.let { ticket.copy(currencyPrice = it.displayPrice, numericPrice = it.amount) } ?: ticket
        }
    }

    override suspend fun downgrade(
        productId: String,
        purchaseToken: String
    ): PurchaseTicket {
        // The product to move to is sent with the current purchase token as the linked token.
        val result = apiService.downgradePlaystore(
            DowngradePlaystoreRequest(
                productId = productId,
                linkedPurchaseToken = purchaseToken
            )
        ).toResult(DowngradePlaystoreError::convert)

        when (result) {
            is ApiResult.Failure -> {
                // Server errors map one to one onto subscription exceptions, except that a
                // purchase error is reported as a verification failure.
                when (val error = result.error) {
                    DowngradePlaystoreError.PurchaseAccountMismatch ->
                        throw SubscriptionException.PurchaseAccountMisMatch
                    DowngradePlaystoreError.PurchaseError ->
                        throw SubscriptionException.VerifyFailed
                    DowngradePlaystoreError.TicketNotFound ->
                        throw SubscriptionException.TicketNotFound
                    is DowngradePlaystoreError.UnExceptedError ->
                        throw AppExceptionFactory.create(error.message)
                }
            }

            is ApiResult.Success -> {
                // The friends cache is cleared and the returned ticket is cached before it is
                // mapped, so later cached reads see the new ticket.
                return result
                    .data!!
                    .usingTicket
                    .also { ticket ->
                        cacheDataSource.clearFriends()
                        cacheDataSource.setPurchaseTicketDataModel(ticket)
                    }
                    .let { model ->
                        PurchaseTicketMapper.toPurchaseTicket(model)
                    }
            }
        }
    }

    override suspend fun verifyPurchase(
        phone: String,
        purchaseToken: String,
        isConsume: Boolean
    ): PurchaseTicket {
        // The phone argument is sent as the product id, the target is fixed to the Play Store, and
        // isConsume becomes the force flag.
        val result = apiService.verify(
            VerificationRequest(
                productId = phone,
                purchaseToken = purchaseToken,
                to = "playstore",
                force = isConsume
            )
        ).toResult(VerificationError::convert)

        when (result) {
            is ApiResult.Failure -> {
                // Same error mapping as in downgrade: a purchase error becomes VerifyFailed.
                when (val error = result.error) {
                    VerificationError.PurchaseAccountMismatch ->
                        throw SubscriptionException.PurchaseAccountMisMatch
                    VerificationError.PurchaseError ->
                        throw SubscriptionException.VerifyFailed
                    VerificationError.TicketNotFound ->
                        throw SubscriptionException.TicketNotFound
                    is VerificationError.UnExceptedError ->
                        throw AppExceptionFactory.create(error.message)
                }
            }

            is ApiResult.Success -> {

                // As in downgrade, success clears the friends cache and caches the ticket before
                // returning it mapped.
                return result
                    .data!!
                    .usingTicket
                    .also { ticket ->
                        cacheDataSource.clearFriends()
                        cacheDataSource.setPurchaseTicketDataModel(ticket)
                    }
                    .let { model ->
                        PurchaseTicketMapper.toPurchaseTicket(model)
                    }
            }
        }
    }

    /**
     * These four accessors pass straight through to the preference data source with no caching.
     */
    override suspend fun getPurchaseId(): String = preferenceDataSource.getPurchaseId()

    override suspend fun setPurchaseId(purchaseId: String) = preferenceDataSource.setPurchaseId(purchaseId)

    override suspend fun getPurchaseProductId(): String = preferenceDataSource.getPurchaseProductId()

    override suspend fun setPurchaseProductId(productId: String) = preferenceDataSource.setPurchaseProductId(productId)

    override fun format(mobile: String?, isMobile: Boolean?, purchaseToken: String?, isConsume: Boolean?): String {
        // Nulls become an empty string or false, so format(null, true, "t", null) yields ", true,
        // t, false".
        return "${mobile ?: ""}, ${isMobile ?: false}, ${purchaseToken ?: ""}, ${isConsume ?: false}"
    }

    override suspend fun getPurchaseTicket(
        useCache: Boolean,
        isReader: Boolean
    ): PurchaseTicket? {
        val cached = cacheDataSource.getPurchaseTicketDataModel()
        // useCache set to true forces a server fetch; the cache is used only when useCache is
        // false and a ticket is cached.
        return if (useCache || cached == null) {
            // Readers use their own endpoint; both share the same error conversion.
            val result = if (isReader) {
                apiService.getUsingTicketReader()
            } else {
                apiService.getUsingTicket()
            }.toResult(UsingTicketError::convert)

            when (result) {
                is ApiResult.Failure -> {
                    when (val error = result.error) {
                        is UsingTicketError.UnExceptedError -> {
                            throw AppExceptionFactory.create(error.message)
                        }
                    }
                }

                is ApiResult.Success -> {
                    // If the response has no ticket, null is written to the cache and null is
                    // returned, so a later cached read fetches again.
                    result
                        .data
                        ?.usingTicket
                        .also { ticket ->
                            cacheDataSource.setPurchaseTicketDataModel(ticket)
                        }
                        ?.let { model ->
                            PurchaseTicketMapper.toPurchaseTicket(model)
                        }
                }
            }
        } else {
            // Reached only when the cached ticket is non-null and a server fetch was not
            // requested.
            cached.let { model ->
                PurchaseTicketMapper.toPurchaseTicket(model)
            }
        }
    }
}
