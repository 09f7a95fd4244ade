/*
 * Starts the app process by building its dependencies by hand from the generated component, then
 * sets up analytics, activity tracking and the Sendbird chat SDK, and wires up restart and logout
 * handling. A single appScope on the main dispatcher runs the app's coroutines. resetScope cancels
 * that scope and puts a fresh one in its place, so jobs launched before a logout or restart stop.
 * A reload flag kept in preferences ties the parts together: the chat stream sets it when a
 * restart is needed, and the foreground callback installed in onCreate consumes it by calling
 * startSplash and then clearing it. onCreate must run initDependencies first, because every
 * lateinit field read later is assigned there.
 */
package com.mimeza.fromm.fan

import app.mixpanel.messages.AnalyticsLogger
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.core.platform.lifecycle.AppLifecycleObserver
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.firebase.FirebaseModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.apptheme.ClearThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.common.RegisterPushTokenUseCase
import com.mimeza.fromm.domain.fan.usecases.common.ShouldReloadAppUseCase
import com.mimeza.fromm.fan.handler.AppThemeHandlerImpl
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.mimeza.fromm.feature.fan.home.ChatHandlerImpl
import com.sendbird.android.LogLevel
import com.sendbird.android.SendbirdChat
import com.sendbird.android.caching.CachedDataClearOrder
import com.sendbird.android.params.InitAuthSettings
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.LocalCacheConfig
import com.mimeza.fromm.core.platform.lifecycle.ProcessLifecycleEvent
import com.mimeza.fromm.domain.chat.usecases.BestFriendRestartChecker
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import repository.AuthRepository
import repository.CommonRepository
import app.sync.model.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import sdk.SdkEventListener
import sdk.SdkListenerRegistry
import apptheme.AppThemeHandler
import tracker.ActivityTracker
import kotlin.math.max

/**
 * Acts as its own generated-component manager: generatedComponent hands out componentHolder's
 * FanComponent, which the rest of this class casts and reads providers from.
 */
class FanApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * The lambda supplies the FanComponent, built from the application as its context module plus
     * a FirebaseModule.
     */
    val componentHolder = ApplicationComponentManager { FanComponent(ApplicationContextModule(this), FirebaseModule()) }

    /**
     * Added to the process lifecycle during construction, before onCreate. Its callback does
     * nothing until onCreate replaces it with the reload dispatcher, so a foreground event that
     * arrives earlier is ignored.
     */
    val lifecycleObserver: AppLifecycleObserver =
        AppLifecycleObserver().also { observer ->
            observer.event = Lifecycle.Event.ON_CREATE
            observer.callback = {}
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }

    lateinit var chatHandler: ChatHandlerImpl
    var pendingUri: Uri? = null
    lateinit var ixvoTor: dagger.internal.Factory<Any>
    /**
     * Set in init and replaced by resetScope. Code that kept a reference to the old scope holds a
     * cancelled one, so read appScope each time a job is launched.
     */
    var appScope: CoroutineScope
    lateinit var registerPushTokenUseCase: RegisterPushTokenUseCase
    lateinit var getShouldReloadAppUseCase: ShouldReloadAppUseCase
    lateinit var shouldReloadAppUseCase: ShouldReloadAppUseCase
    lateinit var clearThemeUseCase: ClearThemeUseCase
    lateinit var appThemeHandler: AppThemeHandler
    lateinit var tokenStorage: TokenStorage

    /** The chat's Firebase sign-in (null while signed out). */
    val firebaseUser: com.google.firebase.auth.FirebaseUser? get() = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser
    lateinit var mixpanelAnalytics: AnalyticsLogger
    /**
     * Guards initDependencies so that a repeated call does not rebuild the use cases and handlers.
     */
    private var initialized: Boolean = false
    /**
     * Incremented by TokenRefreshListener each time the push token changes. From the second change
     * on, a diagnostics event is also reported.
     */
    var reloadAttempts = 0
    lateinit var diagnosticsLogger: ErrorReporter

    override fun generatedComponent(): Any {
        return componentHolder.generatedComponent()
    }

    /**
     * Cancelling stops every coroutine launched in the old scope, including the chat-stream
     * collection started in onCreate. The new scope gets a fresh SupervisorJob, so one failing
     * child does not cancel its siblings.
     */
    fun resetScope() {
        appScope.cancel()

        val supJob = SupervisorJob()
        appScope =
            CoroutineScope(supJob + Dispatchers.Main)
    }

    /**
     * Each dependency comes from a provider on the FanComponent and is cast to the field's type.
     * If a provider returns another type, the cast throws during startup. super.onCreate() runs on
     * every call, even when the guard skips the assignments.
     */
    fun initDependencies() {
        if (!this.initialized) {
            this.initialized = true
            val component = this.componentHolder.generatedComponent()
            val hiltEntryPoint = component as FanComponent
            tokenStorage = hiltEntryPoint.tokenStorageProvider.get() as TokenStorage
            registerPushTokenUseCase =
                RegisterPushTokenUseCase(
                    hiltEntryPoint.commonRepositoryImplProvider.get() as CommonRepository,
                    hiltEntryPoint.authRepositoryImplProvider.get() as AuthRepository
                )
            ixvoTor = dagger.internal.InstanceFactory.create(hiltEntryPoint.subscriptionRepositoryImplProvider.get())
            // Of the two reload use cases, only getShouldReloadAppUseCase's repository is read in
            // this class, to get and set the reload flag. The two differ only in their second
            // argument, 2 versus 3.
            getShouldReloadAppUseCase =
                ShouldReloadAppUseCase(hiltEntryPoint.commonRepositoryImplProvider.get() as CommonRepository, 2)
            shouldReloadAppUseCase = ShouldReloadAppUseCase(hiltEntryPoint.commonRepositoryImplProvider.get() as CommonRepository, 3)
            clearThemeUseCase = hiltEntryPoint.clearThemeUseCase()
            appThemeHandler = hiltEntryPoint.appThemeHandlerProvider.get() as AppThemeHandler
            chatHandler = hiltEntryPoint.bindChatHandlerProvider.get() as ChatHandlerImpl
            mixpanelAnalytics = hiltEntryPoint.createMessageSyncUseCase()
            diagnosticsLogger = hiltEntryPoint.errorReporterProvider.get() as ErrorReporter
        }
        super.onCreate()
    }

    /**
     * The session is over (refused by the backend or dropped): the token in memory, the cached server
     * answers and the stored session go, and the app's running jobs are cancelled.
     */
    fun handleNetworkConnectionErrorLogOut() {
        // The token and the API cache are cleared synchronously. The scope is reset before the
        // preference clear is launched, so that clear runs in the new scope and is not cancelled
        // along with the old jobs.
        tokenStorage.clear()
        ApiCacheDataSource().clear()
        resetScope()
        val sessionPreferences = (generatedComponent() as FanComponent).sessionPreferenceDataSourceProvider.get()
        appScope.launch { (sessionPreferences as FanSessionPreferenceDataSource).clear() }
    }

    /** Opens sign-in on a new task, in place of every screen of the ended session. */
    fun handleUnauthorizedExceptionLogout() {
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK then
        // removes the activities that were already in that task.
        startActivity(
            Intent(this, AuthActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    fun shouldReloadApp(): Boolean {
        // Reads the flag directly from the preference data source behind the use case's
        // repository. That repository must be a CommonRepositoryImpl, or the cast throws.
        return (getShouldReloadAppUseCase.repository as CommonRepositoryImpl).preferenceDataSource.getShouldReloadApp()
    }

    fun startSplash() {
        try {
            // Applies the theme's icon components through ActivityTracker. If this fails, the
            // error is recorded, a short default error toast is shown, and the stored theme is
            // cleared in appScope.
            ActivityTracker.applyTheme((appThemeHandler as AppThemeHandlerImpl).getIconComponents())
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast
                .makeText(
                    applicationContext,
                    resources.getString(R.string.default_error_msg),
                    Toast.LENGTH_SHORT
                ).show()
            appScope.launch {
                clearThemeUseCase.execute()
            }
        }
    }

    /**
     * Runs during construction, before onCreate or resetScope can run, so appScope is set whenever
     * it is read.
     */
    init {
        val supJob = SupervisorJob()
        appScope =
            CoroutineScope(supJob + Dispatchers.Main)
    }

    override fun onCreate() {
        // On a device Firebase's init provider has started the default app before this; a host
        // that creates no providers before the Application (Robolectric) gets it here.
        FirebaseApp.initializeApp(this)
        // Must come before the lines below, which read mixpanelAnalytics, chatHandler and the
        // reload use case.
        initDependencies()
        val listener = SdkEventListener()

        SdkListenerRegistry.getInstance().getCallbacks().add(listener)

        registerActivityLifecycleCallbacks(ActivityTracker)

        // From here on, every Mixpanel event carries service_name = message as a super property.
        // The call is skipped if the logger holds no Mixpanel instance.
        mixpanelAnalytics.mixpanel?.registerSuperProperties(JSONObject().apply { put("service_name", "message") })

        Firebase.analytics

        val logLevel = LogLevel.WARN
        val cacheConfig = LocalCacheConfig()
        val authSettings = InitAuthSettings()
        val initListener = SendbirdInitListener()

        // Cache size is clamped to at least 64; a custom clear order without a comparator falls back to the default order
        synchronized(SendbirdChat::class.java) {
            // For example, a maxSize of 10 becomes 64, while 100 stays 100.
            val maxCacheSize = max(cacheConfig.maxSize, 64L)
            val validatedConfig =
                if (cacheConfig.clearOrder == CachedDataClearOrder.CUSTOM && cacheConfig.customClearOrderComparator == null) {
                    Logger.w("LocalCacheConfig.clearOrder is set to 'custom', but the LocalCacheConfig.customClearOrderComparator was not set. SDK will use default clearOrder.")
                    cacheConfig.copy(maxSize = maxCacheSize, clearOrder = CachedDataClearOrder.MESSAGE_COLLECTION_ACCESSED_AT)
                } else {
                    cacheConfig.copy(maxSize = maxCacheSize)
                }
            val initParams =
                InitParams(
                    "YOUR_SENDBIRD_APP_ID",
                    applicationContext,
                    logLevel,
                    validatedConfig
                )
            // Auth settings are attached before the init call, all inside the lock on SendbirdChat's class.
            initParams.authSettings = authSettings
            // The result is delivered to SendbirdInitListener. That listener's failure log says
            // the SDK still runs as if local caching were off.
            SendbirdChat.init(initParams, initListener)
        }
        try {
            // Any Exception thrown here is recorded to Crashlytics, and startup continues.
            com.ixvotor.l_2.b(this)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val observer = this.lifecycleObserver
        // Back in the foreground with the reload flag set, the app starts over from its launcher entry.
        val dispatcher: (ProcessLifecycleEvent) -> Unit = { event ->
            if (event == ProcessLifecycleEvent.ON_FOREGROUND && shouldReloadApp()) {
                startSplash()
                // The flag is cleared only after the restart it asked for.
                (getShouldReloadAppUseCase.repository as CommonRepositoryImpl).preferenceDataSource.saveShouldReloadApp(false)
            }
        }
        // Installed only after all the setup above. Until this point the observer's empty callback
        // handles foreground events.
        observer.callback = dispatcher
        // Collects the chat stream for as long as the current scope lives. Once resetScope cancels
        // it, nothing in this class starts the collection again.
        appScope.launch {
            val target = this@FanApplication.chatHandler.userRepository
            val upstream = target.chatCoreRepository.observeChatStream()
            // A change that needs a restart sets the reload flag, so the next foreground starts over.
            upstream.collect(
                BestFriendRestartChecker(
                    FlowCollector { needsRestart ->
                        if (needsRestart) {
                            (getShouldReloadAppUseCase.repository as CommonRepositoryImpl).preferenceDataSource.saveShouldReloadApp(true)
                        }
                    },
                    target
                )
            )
        }
    }
}
