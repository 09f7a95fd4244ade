/*
 * Runs the warm-up that follows a sign-in or sign-up. It loads the fan profile and access token
 * and fills the analytics block list if it is empty. It then tags the user in Firebase,
 * Crashlytics, Mixpanel and the push service, and branches on the configured region. Both region
 * flows can reconcile the store purchase with the server's purchase ticket. They persist an update
 * key, a product id and a friends timestamp through the repositories, and later runs compare
 * against those values. The global flow also signs into Firebase Auth with a chat token.
 */
package com.mimeza.fromm.domain.fan.usecases.auth

import app.mixpanel.messages.AnalyticsLogger
import billing.Activated
import billing.MarketPurchase
import billing.PurchaseTicket
import com.ixvotor.f_2
import com.ixvotor.l_2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.mimeza.fromm.data.repositories.subscription.ChatTokenRepositoryImpl
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.TokenRefreshListener
import com.mimeza.fromm.fan.handler.DeviceInfoHandler
import com.mimeza.fromm.fan.handler.FirebaseAuthHandlerImpl
import com.mimeza.fromm.fan.handler.FirebaseMessagingHandler
import com.mimeza.fromm.fan.handler.MqttHandler
import com.mimeza.fromm.feature.fan.home.ChatHandler
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import model.FanInfo
import push.FlarelaneService
import region.Region
import region.RegionConfigProvider
import repository.ArtiRepository
import repository.AuthRepository
import repository.CommonRepository
import repository.FanRepository
import repository.MqttPushRepository
import repository.SubscriptionRepository
import tracking.AnalyticsBlockList

/**
 * Keeps no mutable state of its own. All state that persists between runs lives in
 * subscriptionRepository and artiRepository.
 */
class PreLoadDataWhenAuthorizedUseCase(
    private val authRepository: AuthRepository,
    private val fanRepository: FanRepository,
    private val artiRepository: ArtiRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val mqttPushRepository: MqttPushRepository,
    private val chatRepository: ChatTokenRepositoryImpl,
    private val chatHandler: ChatHandler,
    private val analyticsTracker: AnalyticsLogger,
    private val ixvotorService: FlarelaneService,
    private val inAppBillingHandler: InAppBillingHandler,
    private val firebaseAuthHandler: FirebaseAuthHandlerImpl,
    private val firebaseMessagingHandler: FirebaseMessagingHandler,
    private val deviceInfoHandler: DeviceInfoHandler,
    private val mqttHandler: MqttHandler,
    private val regionConfigProvider: RegionConfigProvider,
    private val commonRepository: CommonRepository
) : PreLoadDataUseCase {
    /** The password screen's pre-load after a sign-in or sign-up. */
    override suspend fun invoke(param: PreLoadDataParam) {
        // The returned SessionCredentials are dropped because this overload returns Unit.
        invoke(AuthTypeParam(param.authType))
    }

    /**
     * The profile is fetched first because its id feeds every identity call below. Exceptions from
     * the profile fetch, the token lookup or either region flow reach the caller, so no
     * credentials are returned in that case.
     */
    suspend operator fun invoke(param: AuthTypeParam): SessionCredentials {
        val profile = fanRepository.getFanProfile(true, true)

        val accessToken = authRepository.getAccessToken()
        val isSignUp = param.authType == AuthTypeParam.AuthType.SIGN_UP

        setConfigIfNeeded()

        Firebase.analytics.setUserId(profile.id)
        try {
            // A failure here is only recorded to Crashlytics and does not stop the rest of the
            // warm-up.
            l_2.d.a(f_2(ixvotorService.context, profile.id))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        val language = Locale.getDefault().language
        val lastVisitDate = Date()
        // The time is formatted with a fixed +09:00 offset from Asia/Seoul and millisecond
        // precision. Any formatting error yields an empty string, so the tag is still sent.
        val lastVisitDateText = try {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.KOREAN)
            format.timeZone = TimeZone.getTimeZone("Asia/Seoul")
            format.format(lastVisitDate)
        } catch (e: Throwable) {
            ""
        }

        // Falls back to the SIM country when the network country is unknown
        var countryCode = deviceInfoHandler.telephonyManager.networkCountryIso
        // If both country values are empty, the empty value is sent as the country_code tag.
        if (countryCode.isNullOrEmpty()) {
            countryCode = deviceInfoHandler.telephonyManager.simCountryIso
        }

        ixvotorService.setTags(
            "language_code_message" to language,
            "last_visit_date_message" to lastVisitDateText,
            "country_code" to countryCode,
            "timezone" to TimeZone.getDefault().id
        )

        identifyInMixpanel(profile.id)
        analyticsTracker.setProperty("fan", "user_type")
        analyticsTracker.setProperty(Locale.getDefault().language, "language_code_message")
        // Mixpanel gets the Date object itself, while the push tag above gets the formatted
        // string.
        analyticsTracker.setProperty(Date(), "last_visit_date_message")

        FirebaseCrashlytics.getInstance().apply { setUserId(profile.id) }

        // Only the configured region's flow runs. The credentials are returned after it completes
        // without throwing.
        when (regionConfigProvider.region) {
            Region.CHINA -> {
                runChinaFlow(isSignUp)
            }

            Region.GLOBAL -> {
                runGlobalFlow(profile, isSignUp)
            }
        }

        return SessionCredentials(profile.id, accessToken)
    }

    // Switches the Mixpanel distinct id to the user id and links the previous anonymous id
    private fun identifyInMixpanel(userId: String) {
        // Skipped when there is no instance.
        analyticsTracker.mixpanel?.identify(userId)
    }

    /**
     * On sign-up the purchase sync is skipped. Otherwise its errors are swallowed by runCatching.
     * A failure to disable chat push is different: it disconnects both MQTT and chat and then
     * rethrows, which aborts invoke.
     */
    private suspend fun runChinaFlow(isSignUp: Boolean) {
        mqttPushRepository.saveConnectionInfo()

        if (!isSignUp) {
            runCatching {
                updatePurchaseIfNeeded()
            }
        }

        runCatching {
            chatHandler.setPushEnabled(false)
        }.onFailure {
            mqttHandler.disconnect()
            chatHandler.disconnect()
            throw it
        }
    }

    /**
     * Fetching the push token is attempted only when the messaging context is a FanApplication.
     * runCatching guards only synchronous errors, while asynchronous failures go to Crashlytics
     * through the failure listener. On sign-up no Firebase Auth login happens here. At the end
     * MQTT is always disconnected, and chat push is enabled only for sign-up.
     */
    private suspend fun runGlobalFlow(profile: FanInfo, isSignUp: Boolean) {
        val application = firebaseMessagingHandler.context as? FanApplication
        if (application != null) {
            runCatching {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(
                        TokenRefreshListener(
                            profile.pushToken,
                            application
                        )
                    )
                    .addOnFailureListener {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
            }
        }

        if (!isSignUp) {
            try {
                val isSubscribed = updatePurchaseIfNeeded()
                loginToFirebaseAuth(profile, isSubscribed)
            } catch (e: Exception) {
                // Any sync failure still logs in, with useStartApi false.
                loginToFirebaseAuth(profile, false)
            }
        }
        mqttHandler.disconnect()
        chatHandler.setPushEnabled(isSignUp)
    }

    /**
     * The async is awaited right away, so the uid check and the sign-in run in order. When no user
     * is signed in, or a different one is, sign-in goes ahead without signing out. useStartApi is
     * passed straight to fetchChatToken.
     */
    private suspend fun loginToFirebaseAuth(fanProfile: FanInfo, useStartApi: Boolean) =
        coroutineScope {
            val isLoggedIn = async {
                fanProfile.id == firebaseAuthHandler.auth.currentUser?.uid
            }
            // 같은 유저로 이미 로그인 되어 있으면 로그아웃 후 새 토큰으로 다시 로그인
            if (isLoggedIn.await()) firebaseAuthHandler.auth.signOut()

            val chatToken = chatRepository.fetchChatToken(useStartApi)
            firebaseAuthHandler.signInWithToken(firebaseAuthHandler.auth, chatToken.accessToken)
        }

    /**
     * The server ticket and the store purchase are fetched concurrently. Inside coroutineScope a
     * failure in either cancels the other and propagates to the caller. The method returns the
     * result of syncPurchaseAndFriends.
     */
    private suspend fun updatePurchaseIfNeeded(): Boolean = coroutineScope {
        val deferredPurchase = async { subscriptionRepository.getPurchaseTicket(true, true) }
        val deferredMarketPurchase = async { inAppBillingHandler.getMarketPurchase() }

        val purchaseTicket: PurchaseTicket? = deferredPurchase.await()
        val marketPurchase: MarketPurchase? = deferredMarketPurchase.await()

        // 1. 새 구독 정보 생성
        val prevUpdateKey = subscriptionRepository.getPurchaseId() // 이전에 업데이트에 사용된 purchaseId

        val updateKey = subscriptionRepository.format(
            // purchaseId: marketPurchase 의 구독 정보 사용
            purchaseId = marketPurchase?.purchaseId,
            autoRenewing = marketPurchase?.autoRenewal,
            familyPurchaseId = purchaseTicket?.purchaseId,
            familyAutoRenewing = purchaseTicket?.let { it.status is Activated }
        )

        // 2. 이전 업데이트 기록과 일치하는 경우는 업데이트 하지 않음
        if (prevUpdateKey == updateKey) return@coroutineScope syncPurchaseAndFriends(purchaseTicket)

        // The key is saved before verification. A later call with identical inputs therefore takes
        // the early return even if this verification threw.
        subscriptionRepository.setPurchaseId(updateKey) // 업데이트 시작

        // 3. 구독 정보 업데이트
        try {
            // Only the first matching branch runs, and every branch passes isFamily false.
            // Example: both sides share one purchaseId, the store reports autoRenewal false and
            // the ticket status is Activated. The third branch matches and the store purchase is
            // verified. With no store purchase and no ticket, nothing is verified.
            when {
                marketPurchase == null && purchaseTicket != null ->
                    subscriptionRepository.verifyPurchase(
                        productId = purchaseTicket.ticket!!.productId,
                        purchaseToken = purchaseTicket.originalPurchaseId,
                        isFamily = false
                    )

                marketPurchase != null &&
                        marketPurchase.purchaseId != purchaseTicket?.purchaseId ->
                    subscriptionRepository.verifyPurchase(
                        productId = marketPurchase.productId,
                        purchaseToken = marketPurchase.purchaseToken,
                        isFamily = false
                    )

                (marketPurchase != null &&
                        (purchaseTicket == null ||
                                marketPurchase.autoRenewal != (purchaseTicket.status is Activated))) ->
                    subscriptionRepository.verifyPurchase(
                        productId = marketPurchase.productId,
                        purchaseToken = marketPurchase.purchaseToken,
                        isFamily = false
                    )

                marketPurchase != null &&
                        marketPurchase.purchaseToken != purchaseTicket?.originalPurchaseId ->
                    subscriptionRepository.verifyPurchase(
                        productId = marketPurchase.productId,
                        purchaseToken = marketPurchase.purchaseToken,
                        isFamily = false
                    )
            }
        } catch (e: Throwable) {
            // Errors are logged with the ids from both sides and recorded, not rethrown, so the
            // friends sync below still runs.
            FirebaseCrashlytics.getInstance().log("Failed to update purchase marketPurchase: ${marketPurchase?.purchaseId}, ${marketPurchase?.purchaseToken}")
            FirebaseCrashlytics.getInstance().log("Failed to update purchase purchaseTicket: ${purchaseTicket?.purchaseId}, ${purchaseTicket?.originalPurchaseId}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        syncPurchaseAndFriends(purchaseTicket)
    }

    /**
     * Returns true only when the normal friends fit within the ticket's slot count and the friend
     * list has no lastUpdatedAt, or has not changed since the stored time. Every other path
     * returns false. The new product id is stored before the comparison, so the next call compares
     * against this run's value, which is empty when there is no ticket.
     */
    private suspend fun syncPurchaseAndFriends(purchaseTicket: PurchaseTicket?): Boolean {
        // 구독 상태 변화 시, 친구 목록을 가져와서 최신화
        val prevPurchaseProductId = subscriptionRepository.getPurchaseProductId()
        val prevFriendsLastUpdatedAt = artiRepository.getLastUpdatedFriendsAt()
        val purchaseProductId = purchaseTicket?.ticket?.productId.orEmpty()
        subscriptionRepository.setPurchaseProductId(purchaseProductId)

        // 기존 구독 정보가 없거나 새 구독 정보와 일치하는 경우는 업데이트 하지 않음
        if (prevPurchaseProductId.isNotEmpty() && prevPurchaseProductId != purchaseProductId) {
            // 이전 구독 상품과 다르면 구독 취소됨을 알리며 갱신
            chatHandler.getFriendsAndChatRooms(
                fetchData = true,
                uploadStatus = false,
                notifyUserCanceledPurchase = true
            )
            return false
        }

        // Only the first component of the result is used.
        val (friends) = chatHandler.getFriendsAndChatRooms(
            fetchData = true,
            uploadStatus = true,
            notifyUserCanceledPurchase = false
        )

        // 친구 수가 구독에 적용할 수 있는 최대 인원 수 이하인지 확인
        val friendMaxCount = purchaseTicket?.ticket?.slot ?: 0

        // With no ticket the slot count is 0, so a single normal friend already goes to the else
        // branch. Example: 3 slots and 4 normal friends also notifies a canceled purchase.
        if (friends.normalFriends.size <= friendMaxCount) {
            // A missing timestamp returns true without writing anything.
            val friendListLastUpdatedTime = friends.lastUpdatedAt?.time ?: return true
            val artiSubscriptionUpdatedTime = friendListLastUpdatedTime

            // 최초 업데이트 시점 기록
            if (prevFriendsLastUpdatedAt == 0L) {
                // The stored time is written only when none exists yet. Example: the stored value
                // is 0 and the list time is 5000. 5000 is saved, the check below fails, a refetch
                // runs and false is returned. The next run sees 5000 <= 5000 and returns true.
                artiRepository.setLastUpdatedFriendsAt(artiSubscriptionUpdatedTime)
            }

            // 이전 기록 이후 친구 목록이 갱신되지 않았으면 새 요청을 보내지 않음
            if (artiSubscriptionUpdatedTime <= prevFriendsLastUpdatedAt) return true

            // 친구 목록이 갱신된 경우 다시 가져옴
            chatHandler.getFriendsAndChatRooms(
                fetchData = true,
                uploadStatus = false,
                notifyUserCanceledPurchase = false
            )

            return false
        } else {
            // 인원수 제한 넘어감
            chatHandler.getFriendsAndChatRooms(
                fetchData = true,
                uploadStatus = false,
                notifyUserCanceledPurchase = true
            )
            return false
        }
    }

    /**
     * Remote config is fetched only while the block list is empty. After activation, the shared
     * AnalyticsBlockList is replaced with the list read again from the repository. If that list is
     * still empty, the next call fetches again.
     */
    private suspend fun setConfigIfNeeded() {
        val blockList = commonRepository.getAnalyticsBlockedEvents()
        if (blockList.isEmpty()) {
            val isChinaOptimized = commonRepository.isChinaOptimizationEnabled()
            commonRepository.fetchAndActivateConfig(isChinaOptimized)
            AnalyticsBlockList.blockedEvents.run {
                clear()
                addAll(commonRepository.getAnalyticsBlockedEvents())
            }
        }
    }
}
