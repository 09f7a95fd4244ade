package com.mimeza.fromm.domain.fan.usecases.auth

import analytics.AnalyticsTracker
import androidx.work.z_2
import billing.InAppBillingHandler
import com.ixvotor.f_2
import com.ixvotor.l_2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.mimeza.fromm.data.repositories.subscription.ChatTokenRepository
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.TokenRefreshListener
import com.mimeza.fromm.fan.handler.DeviceInfoHandler
import com.mimeza.fromm.fan.handler.FirebaseAuthHandler
import com.mimeza.fromm.fan.handler.FirebaseMessagingHandler
import com.mimeza.fromm.fan.handler.MqttHandler
import com.mimeza.fromm.feature.fan.home.ChatHandler
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.coroutineScope
import model.FanInfo
import org.json.JSONException
import org.json.JSONObject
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

class PreLoadDataWhenAuthorizedUseCase(
    private val authRepository: AuthRepository,
    private val fanRepository: FanRepository,
    private val artiRepository: ArtiRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val mqttPushRepository: MqttPushRepository,
    private val chatRepository: ChatTokenRepository,
    private val chatHandler: ChatHandler,
    private val analyticsTracker: AnalyticsTracker,
    private val ixvotorService: FlarelaneService,
    private val inAppBillingHandler: InAppBillingHandler,
    private val firebaseAuthHandler: FirebaseAuthHandler,
    private val firebaseMessagingHandler: FirebaseMessagingHandler,
    private val deviceInfoHandler: DeviceInfoHandler,
    private val mqttHandler: MqttHandler,
    private val regionConfigProvider: RegionConfigProvider,
    private val commonRepository: CommonRepository
) {
    suspend operator fun invoke(param: AuthTypeParam): SessionCredentials {
        val profile = fanRepository.getFanProfile(true, true)

        // Read before the region flows, so the returned token does not reflect anything they do.
        val accessToken = authRepository.getAccessToken()
        val isSignUp = param.authType == AuthTypeParam.AuthType.SIGN_UP

        setConfigIfNeeded()

        Firebase.analytics.setUserId(profile.id)
        // Errors here go to Crashlytics and do not stop the login flow.
        try {
            l_2.d.a(f_2(ixvotorService.context, profile.id))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        val language = Locale.getDefault().language
        val lastVisitDate = Date()
        val lastVisitDateText = try {
            // Formats in Seoul time with the offset, e.g. a value ending in ".123+09:00". A
            // formatting failure sends an empty tag instead.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.KOREAN)
            format.timeZone = TimeZone.getTimeZone("Asia/Seoul")
            format.format(lastVisitDate)
        } catch (e: Throwable) {
            ""
        }

        // Falls back to the SIM country when the network country is unknown
        var countryCode = deviceInfoHandler.telephonyManager.networkCountryIso
        // Covers both null and "". The SIM country may also be empty, and it is sent as it is.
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
        // This is a new Date(), not the one formatted above, so the two values can differ
        // slightly.
        analyticsTracker.setProperty(Date(), "last_visit_date_message")

        FirebaseCrashlytics.getInstance().apply { setUserId(profile.id) }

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
        val mixpanel = analyticsTracker.mixpanel
        // All Mixpanel identity work is skipped when there is no instance or c() returns true.
        if (mixpanel != null && !mixpanel.c()) {
            synchronized(mixpanel.g) {
                val identity = mixpanel.g
                val currentDistinctId = synchronized(identity) {
                    if (!identity.i) {
                        identity.b()
                    }
                    identity.j
                }
                // With the same id, the id switch and $identify event are skipped; identifyPeople
                // still runs.
                if (userId != currentDistinctId) {
                    // A "$device:" id is refused, and return@synchronized leaves the outer block,
                    // so identifyPeople below is skipped too.
                    if (userId.startsWith("\$device:")) {
                        z_2.r("MixpanelAPI.API", "Can't identify with '\$device:' distinct_id.")
                        return@synchronized
                    }
                    synchronized(identity) {
                        if (!identity.i) {
                            identity.b()
                        }
                        identity.j = userId
                        identity.h()
                    }
                    synchronized(identity) {
                        if (!identity.i) {
                            identity.b()
                        }
                        // m is filled only while null, so later id changes keep the first previous
                        // id.
                        if (identity.m == null) {
                            identity.m = currentDistinctId
                            identity.n = true
                            identity.h()
                        }
                    }
                    synchronized(identity) {
                        if (!identity.i) {
                            identity.b()
                        }
                        identity.k = true
                        identity.h()
                    }
                    try {
                        val payload = JSONObject()
                        // This holds the id read before the switch above.
                        payload.put("\$anon_distinct_id", currentDistinctId)
                        if (!mixpanel.c()) {
                            mixpanel.f("\$identify", payload, false)
                        }
                    } catch (e: JSONException) {
                        z_2.r("MixpanelAPI.API", "Could not track \$identify event")
                    }
                }
                AnalyticsTracker.identifyPeople(mixpanel.f, userId)
            }
        }
    }

    private suspend fun runChinaFlow(isSignUp: Boolean) {
        mqttPushRepository.saveConnectionInfo()

        // The purchase check is skipped on sign-up, and its failures never stop the login.
        if (!isSignUp) {
            runCatching {
                updatePurchaseIfNeeded()
            }
        }

        // If disabling chat push fails, MQTT and chat are disconnected before the error is
        // rethrown, so invoke returns no credentials.
        runCatching {
            chatHandler.setPushEnabled(false)
        }.onFailure {
            mqttHandler.disconnect()
            chatHandler.disconnect()
            throw it
        }
    }

    private suspend fun runGlobalFlow(profile: FanInfo, isSignUp: Boolean) {
        // FCM token refresh is wired only when the context is a FanApplication; otherwise it is
        // skipped.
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
                        throw it
                    }
            }
        }

        // If either the subscription check or the first login throws, login is retried once with
        // isSubscribed set to false.
        if (!isSignUp) {
            try {
                val isSubscribed = updatePurchaseIfNeeded()
                loginToFirebaseAuth(profile, isSubscribed)
            } catch (e: Exception) {
                loginToFirebaseAuth(profile, false)
            }
        }
        mqttHandler.disconnect()
        // Chat push ends up on only right after sign-up; otherwise it is turned off.
        chatHandler.setPushEnabled(isSignUp)
    }

    private suspend fun updatePurchaseIfNeeded(): Boolean = coroutineScope {
        inAppBillingHandler.checkIfSubscribed()
    }

    private suspend fun loginToFirebaseAuth(profile: FanInfo, isSubscribed: Boolean) {
        coroutineScope {
            firebaseAuthHandler.tryLoginToFirebaseServer(profile.id, isSubscribed)
        }
    }

    private suspend fun setConfigIfNeeded() {
        val blockList = commonRepository.getAnalyticsBlocklist()
        // Remote config is fetched only while the block list is empty. If the fetched list is
        // still empty, the next call fetches again.
        if (blockList.isEmpty()) {
            val isChinaOptimized = commonRepository.isChinaOptimized()
            commonRepository.fetchRemoteConfig(isChinaOptimized)
            // The shared list is replaced, not merged, with the list read after the fetch.
            AnalyticsBlockList.blockedEvents.run {
                clear()
                addAll(commonRepository.getAnalyticsBlocklist())
            }
        }
    }
}
