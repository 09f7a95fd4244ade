/*
 * Hosts the signed-in home screen: it inflates the layout, ties the bottom navigation to the nav
 * host, and forwards chat data from ChatManager into HomeViewModel while the screen is started.
 * Deeplinks and notification bundles from the first intent and from later ones are sent on to the
 * browser, profile, in-app web or chat screens. Each onStart calls loadInitData, whose friends
 * callback decides whether to connect ChatManager and then clears isFirstLoad. The notification
 * permission request uses code 1001, which onRequestPermissionsResult matches. finish disconnects
 * chat and clears the token storage.
 */
package com.mimeza.fromm.fan.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.ActivityHomeBinding
import com.mimeza.fromm.fan.manager.ChatManager
import com.mimeza.fromm.fan.manager.GlobalPopupManager
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import dagger.hilt.android.AndroidEntryPoint
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.ixvotor.h_2
import com.ixvotor.l_2
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class HomeActivity : BaseActivity() {
    init {
        // Injection is registered in init as a context-available listener, so the @Inject fields
        // are set before the onCreate body reads remoteConfig and chatManager.
        addOnContextAvailableListener { (generatedComponent() as HomeActivityInjector).injectHomeActivity(this) }
    }

    /** A fan is signed in while the session's token is kept. */
    private val isLoggedIn: Boolean get() = (application as FanApplication).tokenStorage.accessToken.isNotEmpty()

    private lateinit var binding: ActivityHomeBinding
    private lateinit var navView: BottomNavigationView
    @Inject lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject lateinit var chatManager: ChatManager
    @Inject lateinit var globalPopupManager: GlobalPopupManager
    @Inject lateinit var inAppWebFeature: InAppWebFeature
    @Inject lateinit var fanProfileFeature: ProfileNavigator

    /**
     * Renames the JVM getter, which would otherwise be called getViewModel and clash with the
     * overridden method below.
     */
    @get:JvmName("homeViewModel") private val viewModel: HomeViewModel by viewModels()
    override fun getViewModel(): HomeViewModel = viewModel

    override fun finish() {
        super.finish()
        // Runs after super.finish(). Clearing the token storage next makes isLoggedIn false from
        // then on.
        chatManager.disconnect((application as FanApplication).firebaseUser)

        (application as? FanApplication)?.tokenStorage?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        remoteConfig.fetch()
        val statusBarData = getStatusBarInfo()
        binding.statusBar.statusBarRegistry = statusBarData
        // The status bar is shown only while no access token is stored.
        setStatusBarVisible(!isLoggedIn)
        navView = binding.navView
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment_activity_main
        ) as NavHostFragment
        val navController = navHostFragment.navController
        navView.setupWithNavController(navController)
        // A null tint list keeps each menu icon's own colours instead of one shared tint.
        navView.setItemIconTintList(null)

        // Each of the two collectors pairs its new value with the other flow's current value, so a
        // change to either one re-sends a full map and list pair to the view model; collection
        // pauses below STARTED.
        chatManager.chatList.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { chatList -> viewModel.updateChats(chatManager.chatMap.value, chatList) }
            .launchIn(lifecycleScope)

        chatManager.chatMap.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { chatMap -> viewModel.updateChats(chatMap, chatManager.chatList.value) }
            .launchIn(lifecycleScope)

        chatManager.chatEvent.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { }
            .launchIn(lifecycleScope)

        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { }
            .launchIn(lifecycleScope)
        viewModel.uiEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { }
            .launchIn(lifecycleScope)

        // Handles only the launching intent; intents delivered to this instance later come through
        // onNewIntent.
        handleDeepLink(intent)

        viewModel.showBatteryGuideIfNeeded()
        viewModel.showMarketingAdIfNeeded()

        // Returning false leaves the click unconsumed, so the selection handling set up by
        // setupWithNavController still runs.
        navView.menu.findItem(R.id.navigation_my_promotions).setOnMenuItemClickListener {
            false
        }

        // The store tab is visible only when the remote config flag reads true; a key with no
        // value reads as false.
        val willShowStore = remoteConfig.getBoolean("will_show_store")
        navView.menu.findItem(R.id.navigation_store).apply {
            isVisible = willShowStore
            setOnMenuItemClickListener {
                false
            }
        }

        // POST_NOTIFICATIONS exists only from API 33 on, so older devices, or those that already
        // granted it, go to the else branch, which runs only when l_2.c(this) is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1001
            )
        } else if (!l_2.c(this)) {
            l_2.d.a(
                // The push SDK's permission task; its callback ignores the answer.
                h_2(null, this, false)
            )
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    fun handleDeepLink(intent: Intent?) {
        intent?.getStringExtra("deeplink")?.let { deeplink ->
            val uri = deeplink.toUri()
            when (uri.host) {
                "outlink" -> {
                    val url = uri.getQueryParameter("url") ?: ""
                    try {
                        // If no app can handle the URI, including an empty one from a missing url,
                        // startActivity throws, and the catch keeps the screen alive.
                        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "profile" -> {
                    val starId = uri.getQueryParameter("starId") ?: ""
                    fanProfileFeature.openArtiProfile(this, starId, false, null)
                }

                "inappweb" -> {
                    val url = uri.getQueryParameter("url")
                    inAppWebFeature.open(this, url ?: "")
                }

                else -> {}
            }
        }

        intent?.getBundleExtra("notification")?.let {
            // Dispatches on the "action" string, and unknown actions are ignored. "promotion",
            // "chat" and "bff_expire" skip empty values, while "channel" opens even when its url
            // is missing, as "".
            when (it.getString("action")) {
                "promotion" -> {
                    it.getString("url")?.let { url ->
                        if (url.isNotEmpty()) {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                "chat" -> {
                    it.getString("starId")?.let { starId ->
                        if (starId.isNotEmpty()) {
                            Intent(this, ChatActivity::class.java).also { intent ->
                                intent.putExtra("star_id", starId)
                                startActivity(intent)
                                // Must come right after startActivity so the chat screen slides up
                                // from the bottom while this screen stays in place.
                                overridePendingTransition(
                                    R.anim.slide_in_bottom,
                                    R.anim.not_move
                                )
                            }
                        }
                    }
                }

                "channel" -> {
                    inAppWebFeature.open(this, it.getString("url") ?: "")
                }

                "bff_expire" -> {
                    it.getString("starId")?.let { starId ->
                        if (starId.isNotEmpty()) {
                            fanProfileFeature.openArtiProfileAfterExpiry(
                                this,
                                starId
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made in onCreate is matched here; the same call follows whether the
        // permission was granted or denied.
        if (requestCode == 1001) {
            l_2.d.a(
                h_2(null, this, false)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so friends reload each time without counting as
        // a refresh.
        loadInitData(isRefresh = false)
    }

    /**
     * Example: from onStart (isRefresh false), chat connects only if the callback passes true, and
     * success shows the marketing popup. From a login result (isRefresh true), chat always
     * connects, with no popup and no favourite check.
     */
    fun loadInitData(isRefresh: Boolean = true) {
        viewModel.loadFriends(
            userLoggedIn = isLoggedIn,
            isRefresh = isRefresh
        ) { shouldConnectManager ->
            if (shouldConnectManager || isRefresh) {
                val firebaseUser = (application as FanApplication).firebaseUser
                chatManager.connect(
                    firebaseUser,
                    isFirstLoad = isFirstLoad.not(),
                    onSuccess = {
                        viewModel.updateChats(
                            chatManager.chatMap.value,
                            chatManager.chatList.value
                        )
                        if (!isRefresh) {
                            viewModel.showMarketingPopup()
                        }
                    },
                    onFailure = {
                        viewModel.loadChatError(it)
                    }
                )
            }

            if (!isRefresh) {
                viewModel.checkIsFavoriteEdited()
            }

            // Cleared only inside the callback, so the flag stays true until loadFriends answers
            // for the first time.
            isFirstLoad = false
        }
    }

    /**
     * Registered as a field initializer, which comes before the STARTED state that
     * registerForActivityResult requires.
     */
    private val requestLoginLauncher: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            ::onLoginResult
        )

    private fun onLoginResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            // Uses the default isRefresh = true, so after a successful login the chat manager
            // connects again.
            loadInitData()
        }
    }

    /**
     * Read and cleared only by loadInitData's callback, which runs after construction.
     */
    private var isFirstLoad = true

    companion object {
        /** Whether the fan arrived here by signing in (false: by signing up or renewing the password). */
        const val KEY_IS_SIGN_IN = "is_sign_in"

        /**
         * Opens the home once the fan is signed in and closes [activity] (the sign-in); a
         * [deeplink] is followed as [handleDeepLink] does.
         */
        fun start(activity: android.app.Activity, deeplink: String?, isSignIn: Boolean) {
            // A null deeplink gives a null "deeplink" extra, so handleDeepLink skips that part and
            // only checks for a notification bundle.
            activity.startActivity(
                Intent(activity, HomeActivity::class.java)
                    .putExtra("deeplink", deeplink)
                    .putExtra(KEY_IS_SIGN_IN, isSignIn)
            )
            activity.finish()
        }
    }
}
