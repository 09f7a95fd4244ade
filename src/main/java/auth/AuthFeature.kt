package auth

/**
 * The sign-in entry FanHomeActivity injects; nothing in the tree calls a member on it.
 */
class AuthFeature
