package launcher

import javax.inject.Inject

/**
 * Injected into SplashActivity; no caller uses a member of it yet.
 */
class LaunchHelper @Inject constructor()
