package com.mimeza.fromm.feature.fan.searcharti

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.microsoft.clarity.o.c
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

@AndroidEntryPoint
class SearchArtiActivity : com.microsoft.clarity.nl.a(4) {

    @Inject
    lateinit var appFeature: com.mimeza.fromm.fan.ExternalLinkLauncher

    @Inject
    lateinit var othersProfileFeature: com.microsoft.clarity.`in`.d

    /**
     * Registered as a field so registration happens before the activity starts, as the activity
     * result API requires.
     */
    val resultLauncher: c = registerForActivityResult(com.microsoft.clarity.p.h(), com.microsoft.clarity.te.a(this, 9))

    override fun onStart() {
        // Runs on every start, including returning from a profile, so the add_friend page view is
        // logged each time.
        super.onStart()
        appFeature.logEvent(null, EventAction.VIEW_PAGE.toEventName("add_friend"))
    }

    public override fun h(composer: g, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.d
        composerImpl.V(-1499379118)
        super.h(composerImpl, 8)
        SearchArtiScreen(null, { effect: Flow<com.microsoft.clarity.fn.k> ->
            // Side effects are collected while the activity is at least created.
            effect.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).onEach { sideEffect ->
                when (sideEffect) {
                    is com.microsoft.clarity.fn.f -> {
                        // The section click event carries the artist's star id and name as JSON
                        // parameters.
                        val star_id = sideEffect.a_2.a_2
                        val artist_name = sideEffect.a_2.c_3
                        val eventName = EventAction.CLICK_SECTION.toEventName("artist_profile_in_add_friend")
                        val params = JSONObject()
                        params.put("star_id", star_id)
                        params.put("artist_name", artist_name)
                        appFeature.logEvent(params, eventName)
                    }

                    is com.microsoft.clarity.fn.i -> {
                        // Passing resultLauncher delivers the profile screen's result back to this
                        // activity.
                        val accountId = sideEffect.a_2
                        (othersProfileFeature as com.microsoft.clarity.sm.a).b(this@SearchArtiActivity, accountId, false, resultLauncher)
                    }

                    com.microsoft.clarity.fn.j -> {
                        finish()
                    }

                    // Reached when the view model sees an authorization failure.
                    com.microsoft.clarity.fn.h -> {
                        appFeature.restartApp()
                    }
                }
            }.launchIn(lifecycleScope)
        }, composerImpl, 0, 1)
        val scope = composerImpl.v()
        if (scope != null) {
            // Re-runs this content when the composition restarts.
            scope.d = { updatedComposer: g, _: Int ->
                h(updatedComposer, l.m(changed or 1))
            }
        }
    }
}
