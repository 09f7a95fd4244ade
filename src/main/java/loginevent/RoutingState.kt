package loginevent

/** Where the older sign-in's password screen goes next. */
sealed interface RoutingState {
    /** Signed up: the welcome screen. */
    data object SignInOut : RoutingState

    /** Signed in: the home. */
    data object Home : RoutingState

    /** The password is forgotten: the email's code verification, then a new password. */
    data object Terms : RoutingState
}
