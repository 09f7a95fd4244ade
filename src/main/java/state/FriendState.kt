package state

/** The older home's friends tab: loading until its rows arrive. */
sealed interface FriendState {
    data object Loading : FriendState
    data class Content(val items: List<Any?>) : FriendState
}
