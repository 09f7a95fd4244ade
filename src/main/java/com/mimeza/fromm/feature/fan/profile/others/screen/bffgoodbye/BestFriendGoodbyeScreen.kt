package com.mimeza.fromm.feature.fan.profile.others.screen.bffgoodbye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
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

sealed interface GoodbyeEffect

/** The fan leaves: [friend] is the artist to stay normal friends with, null when the fan closed the page. */
data class FriendPicked(val friend: String?) : GoodbyeEffect

/**
 * Ending the best friendship with [artiId]: the page shows until when it lasts; saying goodbye keeps
 * the artist as a normal friend. It reads the profile of the activity's [ArtiProfileViewModel].
 */
@Composable
fun BestFriendGoodbyeScreen(
    artiId: String,
    viewModel: ArtiProfileViewModel = viewModel(LocalContext.current as ViewModelStoreOwner),
    onEffect: (GoodbyeEffect) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val friend = state.arti as? BestFriend
    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = { onEffect(FriendPicked(null)) }) { Text(stringResource(R.string.btn_close)) }
        Text(friend?.arti?.name ?: "", style = MaterialTheme.typography.headlineSmall)
        friend?.let { Text(DateFormat.getDateInstance().format(it.endAt)) }
        Button(onClick = { onEffect(FriendPicked(artiId)) }) { Text(stringResource(R.string.btn_goodbye)) }
    }
}
