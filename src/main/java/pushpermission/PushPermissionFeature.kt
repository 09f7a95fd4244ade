package pushpermission

/**
 * The push permission entry FanHomeActivity injects; nothing in the tree calls a member on it
 * (the activity asks for the permission itself).
 */
class PushPermissionFeature
