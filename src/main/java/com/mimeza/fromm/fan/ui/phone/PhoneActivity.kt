/*
 * Hosts the phone screen flow in a navigation host with rounded top corners on phones. The init
 * listener injects globalPopupManager once the context is available, during super.onCreate.
 * onCreate then binds the layout and status bar and starts phone_graph with the launch extras. The
 * back callback passes presses on unless the intent's from_activity extra is "from_home".
 */
package com.mimeza.fromm.fan.ui.phone

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.manager.GlobalPopupManager
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.ActivityPhoneBinding
import javax.inject.Inject

@AndroidEntryPoint
class PhoneActivity : BaseActivity() {
    init {
        addOnContextAvailableListener { (generatedComponent() as PhoneActivityInjector).injectPhoneActivity(this) }
    }

    private val viewModel: PhoneViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = viewModel

    @Inject
    lateinit var globalPopupManager: GlobalPopupManager
    /**
     * Read-only getter for the injected manager, valid only after injection has run.
     */
    val globalPopupManagerRef: GlobalPopupManager
        get() = globalPopupManager

    private lateinit var binding: ActivityPhoneBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.statusBarView.statusBarRegistry = getStatusBarInfo()
        setupRoundedCorner(!isTablet())
        // If the nav host is missing, onCreate returns here: navController stays uninitialised and
        // no back callback is registered.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_phone) as NavHostFragment? ?: return

        navController = navHost.navController
        // Launch extras become the start destination's arguments (an intent without extras gives
        // the screen's defaults).
        navController.setGraph(R.navigation.phone_graph, intent.extras ?: Bundle())

        val appBarConfig = AppBarConfiguration(navController.graph)

        // 백버튼 처리
        onBackPressedDispatcher.addCallback(this) {
            if (intent?.getStringExtra("from_activity") != "from_home") {
                // Disabling this callback first keeps the dispatcher from calling it again, which
                // would loop; it is re-enabled for the next press.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            } // else 이면 back 동작 안함
        }


    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 removes the exit animation for this finish.
        overridePendingTransition(0, 0)
    }


    /** Phones show the sheet-like screen with rounded top corners (clipped outline); tablets keep it square. */
    private fun setupRoundedCorner(rounded: Boolean) {
        val root = binding.root
        root.clipToOutline = rounded
        if (rounded) {
            // At density 2.0 this gives a 32 px radius.
            val radius = 16 * resources.displayMetrics.density
            root.outlineProvider = object : android.view.ViewOutlineProvider() {
                override fun getOutline(view: android.view.View, outline: android.graphics.Outline) {
                    // The outline reaches radius pixels below the view, so the bottom corners fall
                    // outside it and only the top corners show as rounded.
                    outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
                }
            }
        }
    }
}
