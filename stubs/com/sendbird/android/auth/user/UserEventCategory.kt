// Stand-in: the chat SDK's user event categories, by the number the server sends as "cat" (not in
// the tree, not served).
package com.sendbird.android.auth.user

enum class UserEventCategory(val category: Int) {
    CATEGORY_NONE(0), USER_UNBLOCK(20000), USER_BLOCK(20001), FRIEND_DISCOVERED(20900);
}
