// Stand-in: the chat SDK's coroutine result bases (not in the tree, not served): a connect result
// and a failure that carries the exception.
package com.sendbird.android.ktx

abstract class SendbirdResult

abstract class SendbirdFailure
