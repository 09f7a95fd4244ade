/*
 * Hosts the artist search screen, whose content is SearchArtiRoute driven by a
 * SearchArtiViewModel, and turns the route's side effects into analytics calls, navigation and
 * lifecycle actions. Dependencies are injected before onCreate, a page-view event is logged on
 * every start, and the result launcher registered at construction is handed to the profile
 * navigator when a profile opens.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity
import com.mimeza.fromm.feature.searcharti.SearchArtiEffect
import com.mimeza.fromm.feature.searcharti.SearchArtiRoute
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import host.HostActivityInjector
import javax.inject.Inject
import org.json.JSONObject

@AndroidEntryPoint
class SearchArtiActivity : BaseComposeActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as HostActivityInjector).injectSearchArtiActivity(this)
        }
    }

    @Inject
    lateinit var appFeature: com.mimeza.fromm.fan.ExternalLinkLauncher

    @Inject
    lateinit var othersProfileFeature: ProfileNavigator

    /**
     * Registered during construction because activity result launchers must be registered before
     * the activity reaches STARTED; the callback ignores any returned result.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so this view event repeats per visit,
        // not once per creation.
        appFeature.logEvent(null, EventAction.VIEW_PAGE.toEventName("add_friend"))
    }

    @Composable
    override fun ActivityContent() {
        // viewModel() returns the same instance across recompositions and configuration changes,
        // so the loaded state survives rotation.
        SearchArtiRoute(viewModel<SearchArtiViewModel>()) { sideEffect ->
            when (sideEffect) {
                is SearchArtiEffect.ClickSection -> {
                    val star_id = sideEffect.arti.id
                    val artist_name = sideEffect.arti.name
                    val eventName = EventAction.CLICK_SECTION.toEventName("artist_profile_in_add_friend")
                    // The keys star_id and artist_name carry the clicked artist's id and name as
                    // event properties.
                    val params = JSONObject()
                    params.put("star_id", star_id)
                    params.put("artist_name", artist_name)
                    appFeature.logEvent(params, eventName)
                }

                is SearchArtiEffect.OpenProfile -> {
                    val accountId = sideEffect.accountId
                    othersProfileFeature.openArtiProfile(this@SearchArtiActivity, accountId, false, resultLauncher)
                }

                SearchArtiEffect.Back -> {
                    finish()
                }

                SearchArtiEffect.AuthorizationFailed -> {
                    appFeature.restartApp()
                }
            }
        }
    }
}
