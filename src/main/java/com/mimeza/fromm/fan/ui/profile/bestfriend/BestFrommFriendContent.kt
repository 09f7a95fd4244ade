/*
 * Draws the best-friend screen in Compose. A close button comes first, then, once the friend's
 * profile is given, the friend's display name, the ticket's renewal state, one renewal button and
 * a cancel-ticket text button. The profile's isAutoRenewal decides which renewal button shows:
 * when on, an outlined terminate button calls onDeleteClick; when off, a filled button calls
 * onAutoRenewalClick. Every callback receives the friendId parameter, not an id taken from the
 * profile. Test tags mark the state text and both buttons.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.fan.R
import profile.FriendProfileData

/**
 * The best-friend screen: the best friend, whether its ticket renews itself, the button that turns
 * renewal on ([onAutoRenewalClick] with the friend's id) or ends it ([onDeleteClick]), and the
 * goodbye ([onProfileClick]).
 */
@Composable
fun BestFrommFriendContent(
    friendId: String,
    profile: FriendProfileData?,
    onProfileClick: (String) -> Unit,
    onBackClick: () -> Unit,
    onAutoRenewalClick: (String) -> Unit,
    onDeleteClick: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        TextButton(onClick = onBackClick) { Text(stringResource(R.string.btn_close)) }
        // With no profile only the close button is drawn; return@Column leaves the column's
        // content lambda early.
        if (profile == null) return@Column
        // An empty nick falls back to name; a nick of "" shows the name instead.
        Text(profile.nick.ifEmpty { profile.name })
        Text(
            stringResource(if (profile.isAutoRenewal) R.string.best_friend_auto_renewal_on else R.string.best_friend_auto_renewal_off),
            modifier = Modifier.testTag("bff:autoRenewalState").padding(vertical = 12.dp),
        )
        // Exactly one of the two buttons is composed at a time, so a test finds either
        // autoRenewalOff or autoRenewalOn, never both.
        if (profile.isAutoRenewal) {
            OutlinedButton(onClick = { onDeleteClick(friendId) }, modifier = Modifier.fillMaxWidth().testTag("bff:autoRenewalOff")) {
                Text(stringResource(R.string.btn_terminate))
            }
        } else {
            Button(onClick = { onAutoRenewalClick(friendId) }, modifier = Modifier.fillMaxWidth().testTag("bff:autoRenewalOn")) {
                Text(stringResource(R.string.btn_auto_renewal_on))
            }
        }
        // Shown in either renewal state, below the renewal button.
        TextButton(onClick = { onProfileClick(friendId) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.best_friend_profile_cancel_ticket))
        }
    }
}
