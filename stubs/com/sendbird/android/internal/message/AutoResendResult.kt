// Stand-in: the chat SDK's outcome of one auto-resend attempt (not in the tree, not served): the
// base of Succeeded, AutoResendableFailed and NonAutoResendableFailed.
package com.sendbird.android.internal.message

abstract class AutoResendResult
