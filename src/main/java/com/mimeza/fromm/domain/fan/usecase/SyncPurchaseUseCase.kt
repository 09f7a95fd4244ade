package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.BillingDataSource
import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.data.fan.repository.billing.BillingConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

/*
    구매 이력 서버 동기화 로직을 관리.
    * 저장된 purchase id와 현재 purchase id를 비교해 서버 동기화 여부를 결정
        1. 저장된 id와 현재 id가 같으면 서버 동기화 불필요
        2. ticket alive, user purchase O -> 서버 동기화 필요 (갱신)
        3. ticket alive, user purchase X -> 서버 동기화 필요 (새로 저장)
        4. ticket dead, user purchase X -> 서버 동기화 불필요
        5. ticket dead, user purchase O -> 서버 동기화 필요
 */
class SyncPurchaseUseCase @Inject constructor(
    private val billingDataSource: BillingDataSource,
    private val billingConnection: BillingConnection,
    private val dataStoreRepository: DataStoreRepository
) {
    /**
     * combine re-runs the whole sync whenever either the valid ticket or the current purchases
     * emit; flatMapLatest cancels a sync still in flight when a newer pair arrives.
     */
    operator fun invoke() = combine(
        billingDataSource.validTicket,
        billingDataSource.currentPurchases,
        ::Pair
    )
        .flatMapLatest {
            val (ticketModel, purchases) = it

            val savedPurchaseId = dataStoreRepository.getSavedPurchaseId()

            val usingTicket = ticketModel.usingTicket
            // Only the purchase with this package name counts; other purchases are ignored.
            val purchase = purchases.find { it.packageName == "com.mimeza.fromm.fan" }
            var productId = ""

            val newPurchaseId = dataStoreRepository.buildPurchaseId(usingTicket, purchase)

            // ticket id or purchase id 변동이 있어야만 서버에 동기화
            val isIdChanged = savedPurchaseId != newPurchaseId

            val action = when {
                // 구매 내역은 없지만 사용 중인 티켓이 있는 경우: 원 구매 id로 동기화
                isIdChanged && purchase == null && usingTicket != null -> {
                    productId = usingTicket.productId
                    billingDataSource.syncPurchase(
                        productId,
                        usingTicket.originalPurchaseId,
                        isReconnect = false
                    ).catch {
                        // Every sync error is wrapped with newPurchaseId so the final catch can
                        // pass that id to clearSavedPurchaseId.
                        throw it.toPurchaseError(newPurchaseId)
                    }.map { result ->
                        dataStoreRepository.buildPurchaseId(result.usingTicket, purchase)
                    }
                }
                // ticket 갱신이 된 경우, user ticket 새로 산경우, 다시 구매한 경우
                // 파라미터 1.productId 2.purchaseToken 3.isReconnect
                isIdChanged && purchase != null && (purchase.orderId != usingTicket?.purchaseId || purchase.isAutoRenewing != usingTicket.autoRenewal) -> {
                    // Falls back to an empty product id when the purchase lists no products.
                    productId = purchase.products.firstOrNull() ?: ""
                    billingDataSource.syncPurchase(productId, purchase.purchaseToken, isReconnect = false)
                        .catch { throw it.toPurchaseError(newPurchaseId) }
                        .map { result -> dataStoreRepository.buildPurchaseId(result.usingTicket, purchase) }
                }
                else -> flowOf(newPurchaseId)
            }

            // Without a server call, newPurchaseId is still saved as is.
            action
        }
        .map { dataStoreRepository.savePurchaseId(it) }
        // 완료 시 결제 연결 해제
        .onCompletion {
            // Runs on success, error or cancellation, and before the catch below.
            billingConnection.disconnect()
        }
        .catch {
            if (it is PurchaseSavedException) { // 여기서 터지는 것은 아직 동기화가 안된 것이기 때문에
                dataStoreRepository.clearSavedPurchaseId(it.savePurchaseId)
            }

            // The error is swallowed and Unit emitted, so collectors always get one value.
            emit(Unit)
        }

    /**
     * An error that is already wrapped keeps its original id.
     */
    private fun Throwable.toPurchaseError(purchaseId: String): Throwable =
        if (this is PurchaseSavedException) this else PurchaseSavedException(purchaseId)

    // 이 경우: 정상 샀고, 서버 동기화 진행 중에 에러로 실패
    private class PurchaseSavedException(val savePurchaseId: String) : Exception("")
}
