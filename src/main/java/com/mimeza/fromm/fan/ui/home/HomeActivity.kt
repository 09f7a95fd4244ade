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
import feature.FanProfileFeature
import feature.InAppWebFeature
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class HomeActivity : BaseActivity() {
    private lateinit var binding: ActivityHomeBinding
    private lateinit var navView: BottomNavigationView
    @Inject internal lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject internal lateinit var chatManager: ChatManager
    @Inject internal lateinit var globalPopupManager: GlobalPopupManager
    @Inject internal lateinit var inAppWebFeature: InAppWebFeature
    @Inject internal lateinit var fanProfileFeature: FanProfileFeature

    private val viewModel: HomeViewModel by viewModels()
    override fun getViewModel(): HomeViewModel = viewModel
    override fun getGlobalPopupManager(): GlobalPopupManager = globalPopupManager

    override fun finish() {
        super.finish()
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
        setStatusBarVisible(!isLoggedIn)
        navView = binding.navView
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment_activity_main
        ) as NavHostFragment
        val navController = navHostFragment.navController
        navView.setupWithNavController(navController)
        navView.setItemIconTintList(null)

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

        handleDeepLink(intent)

        viewModel.showBatteryGuideIfNeeded()
        viewModel.showMarketingAdIfNeeded()

        navView.menu.findItem(R.id.navigation_my_promotions).setOnMenuItemClickListener {
            false
        }

        val willShowStore = remoteConfig.getBoolean("will_show_store")
        navView.menu.findItem(R.id.navigation_store).apply {
            isVisible = willShowStore
            setOnMenuItemClickListener {
                false
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1001
            )
        } else if (!com.ixvotor.n_2.c(this)) {
            com.ixvotor.n_2.e.a(
                com.ixvotor.i(com.google.firebase.inappmessaging.internal.r_2(9), this, false)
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
                        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "profile" -> {
                    val starId = uri.getQueryParameter("starId") ?: ""
                    fanProfileFeature.openProfile(this, starId, false, null)
                }

                "inappweb" -> {
                    val url = uri.getQueryParameter("url")
                    inAppWebFeature.open(this, url ?: "")
                }

                else -> {}
            }
        }

        intent?.getBundleExtra("notification")?.let {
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
                            fanProfileFeature.openBffExpire(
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
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            com.ixvotor.n_2.e.a(
                com.ixvotor.i(com.google.firebase.inappmessaging.internal.r_2(9), this, false)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        loadInitData(isRefresh = false)
    }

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

            isFirstLoad = false
        }
    }

    private val requestLoginLauncher: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            ::onLoginResult
        )

    private fun onLoginResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            loadInitData()
        }
    }

    private var isFirstLoad = true
}
