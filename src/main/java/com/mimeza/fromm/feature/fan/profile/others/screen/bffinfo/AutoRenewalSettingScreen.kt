/*
 * Shows the best friendship with one artist, read from the activity-scoped ArtiProfileViewModel.
 * It shows the end date, which text applies to renewal, and a share button when the friendship has
 * a shared URL. Nothing here changes state: close and share are reported to onEffect as
 * AutoRenewalEffect values for the caller to act on.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.friends.BestFriend
import com.mimeza.fromm.R
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileViewModel
import java.text.DateFormat

/**
 * Everything this page reports to its caller.
 */
sealed interface AutoRenewalEffect

/** The page closes; [success] when the best friendship changed, so the profile reloads. */
data class InfoCloseEffect(val success: Boolean) : AutoRenewalEffect

/**
 * Carries the friendship's sharedUrl unchanged.
 */
data class InfoShareEffect(val url: String) : AutoRenewalEffect

/**
 * The best friendship with [artiId]: until when it lasts and whether it renews itself, read from the
 * activity's [ArtiProfileViewModel] (opened from the best-friend expiry notice as well).
 */
@Composable
fun AutoRenewalSettingScreen(
    artiId: String,
    viewModel: ArtiProfileViewModel = viewModel(LocalContext.current as ViewModelStoreOwner),
    onEffect: (AutoRenewalEffect) -> Unit,
) {
    // The default view model requires LocalContext to be a ViewModelStoreOwner; the unchecked cast
    // throws otherwise.
    val state by viewModel.state.collectAsState()
    // Details show only when the loaded relation is a BestFriend with this exact artist id. For
    // any other relation, only close and the title render.
    val friend = (state.arti as? BestFriend)?.takeIf { it.arti.id == artiId }
    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // This page only ever reports false, so closing from here never triggers a reload.
        TextButton(onClick = { onEffect(InfoCloseEffect(false)) }) { Text(stringResource(R.string.btn_close)) }
        Text(stringResource(R.string.best_friend_profile_setting), style = MaterialTheme.typography.titleMedium)
        friend?.let {
            Text(it.arti.name)
            Text(DateFormat.getDateInstance().format(it.endAt))
            // The text depends on isAutoRenewal: one string when the friendship renews itself,
            // another when it expires.
            Text(stringResource(if (it.isAutoRenewal) R.string.best_friend_info_popup_content else R.string.push_bff_expire_description))
            // No share button when sharedUrl is null.
            it.sharedUrl?.let { url -> TextButton(onClick = { onEffect(InfoShareEffect(url)) }) { Text(stringResource(R.string.arti_profile_share)) } }
        }
    }
}
