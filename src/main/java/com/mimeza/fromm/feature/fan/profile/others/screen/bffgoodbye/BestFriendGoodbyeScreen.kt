package com.mimeza.fromm.feature.fan.profile.others.screen.bffgoodbye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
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

sealed interface GoodbyeEffect

/** The fan leaves: [friend] is the artist to stay normal friends with, null when the fan closed the page. */
data class FriendPicked(val friend: String?) : GoodbyeEffect

/**
 * Ending the best friendship with [artiId]: the page shows until when it lasts and lets the fan
 * stay normal friends with the artist. It reads the profile of the activity's [ArtiProfileViewModel].
 */
@Composable
fun BestFriendGoodbyeScreen(
    artiId: String,
    viewModel: ArtiProfileViewModel = viewModel(LocalContext.current as ViewModelStoreOwner),
    onEffect: (GoodbyeEffect) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val friend = state.arti as? BestFriend
    var stayFriends by remember { mutableStateOf(true) }
    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = { onEffect(FriendPicked(null)) }) { Text(stringResource(R.string.btn_close)) }
        Text(friend?.arti?.name ?: "", style = MaterialTheme.typography.headlineSmall)
        friend?.let { Text(DateFormat.getDateInstance().format(it.endAt)) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = stayFriends, onCheckedChange = { stayFriends = it })
            Text(stringResource(R.string.profile_main_add_friend))
        }
        Button(onClick = { onEffect(FriendPicked(artiId.takeIf { stayFriends })) }, enabled = stayFriends) {
            Text(stringResource(R.string.btn_goodbye))
        }
    }
}
