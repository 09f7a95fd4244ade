/*
 * Shows a settings screen with a toolbar and a list of theme rows, and applies the picked theme. k
 * inflates the layout and l wires the list adapter and back button onto what k returned. m asks
 * the theme view model to load. o collects two flows from that view model while the view is
 * started. Event emissions set the app-wide night mode and pass the value to the shared settings
 * model. State emissions feed the adapter.
 */
package com.mimeza.fromm.fan.ui.settings.theme

import android.os.Build
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.settings.SettingViewModel
import com.mimeza.fromm.fan.ui.settings.theme.holder.ThemeHolder
import com.microsoft.clarity.ki.u
import com.microsoft.clarity.qi.k1
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SettingsThemeFragment : com.microsoft.clarity.gl.a<u, SettingsThemeViewModel>() {

    /**
     * Scoped to the host activity, so theme updates go to the same instance the activity's other
     * screens see.
     */
    private val settingViewModel: SettingViewModel by activityViewModels()
    private val themeViewModel: SettingsThemeViewModel by viewModels()

    /**
     * Built on first use and wraps the fragment-scoped theme view model, so row interactions reach
     * it.
     */
    private val holderEvent by lazy { com.microsoft.clarity.il.a(themeViewModel) }
    /**
     * Built once per fragment instance, with a single row type, k1, registered using the
     * ThemeHolder factory parts and the holder event.
     */
    private val adapter: com.microsoft.clarity.rg.c by lazy {
        val builder = com.microsoft.clarity.rg.a()
        val factory = ThemeHolder.factory
        builder.a(k1::class, factory.b(), holderEvent, factory.a())
        com.microsoft.clarity.rg.c(builder)
    }

    /**
     * id holds whichever view was looked up last. If the toolbar is found but the list is not, id
     * is recycler_theme and the thrown message names that view.
     */
    override fun k(): u {
        val view = layoutInflater.inflate(R.layout.fragment_settings_theme, null, false)
        var id = R.id.action_bar
        val toolbar = com.microsoft.clarity.r2.h.d<ActionToolbar>(view, id)
        if (toolbar != null) {
            id = R.id.recycler_theme
            val recyclerTheme = com.microsoft.clarity.r2.h.d<RecyclerView>(view, id)
            if (recyclerTheme != null) {
                return u(view as LinearLayout, toolbar, recyclerTheme)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun l() {
        (a_2!! as u).run {
            adapter.let {
                c.adapter = it
                // With change animations off, a changed row redraws in place instead of
                // cross-fading.
                c.itemAnimator?.run {
                    (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
                }
            }
            b.setBackClickListener {
                com.microsoft.clarity.xn.d.v0(this@SettingsThemeFragment)
            }
        }
    }

    override fun m() {
        themeViewModel.run {
            load()
        }
    }

    override fun n() {
        settingViewModel.run { }
    }

    override fun o() {
        themeViewModel.run {
            // super.o() runs before either flow is collected.
            super.o()

            // Collection runs only while the view lifecycle is at least STARTED and ends with the
            // view's scope.
            themeEventsFlow
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                )
                .onEach { event ->
                    if (event is com.microsoft.clarity.hl.a) {
                        // Only "light", "dark" and "system" change the night mode. Any other value
                        // leaves it unchanged but still reaches updateTheme.
                        when (event.a_2) {
                            "light" -> {
                                AppCompatDelegate.setDefaultNightMode(
                                    AppCompatDelegate.MODE_NIGHT_NO
                                )
                            }
                            "dark" -> {
                                AppCompatDelegate.setDefaultNightMode(
                                    AppCompatDelegate.MODE_NIGHT_YES
                                )
                            }
                            "system" -> {
                                // Following the system dark setting needs Android 10 (Q) or later.
                                // Older devices fall back to battery-saver-driven night mode.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    AppCompatDelegate.setDefaultNightMode(
                                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                                    )
                                } else {
                                    AppCompatDelegate.setDefaultNightMode(
                                        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                                    )
                                }
                            }
                        }
                        // The raw string is converted by k0 before it reaches the activity-scoped
                        // model.
                        settingViewModel.updateTheme(com.microsoft.clarity.xn.a.k0(event.a_2))
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            themeStateFlow
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                )
                .onEach { event ->
                    if (event is com.microsoft.clarity.jl.a) {
                        // Each matching state hands its a_2 to the adapter through g.
                        adapter.apply {
                            g(event.a_2)
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun p(): SettingsThemeViewModel = themeViewModel
}
