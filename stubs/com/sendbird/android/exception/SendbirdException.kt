// Stand-in: the chat SDK's exception types (not in the tree, not served): a message and a numeric code.
package com.sendbird.android.exception

open class SendbirdException(message: String?, cause: Throwable?, @JvmField val code: Int) : Exception(message, cause) {
    constructor(message: String?, code: Int) : this(message, null, code)
    constructor(message: String?) : this(message, null, 0)
    constructor(code: Int, cause: Throwable?) : this(cause?.message, cause, code)
    constructor(code: Int, message: String?, cause: Throwable?) : this(message, cause, code)
    constructor(message: String?, cause: Throwable?) : this(message, cause, 0)

    val isSessionExpiredError: Boolean get() = code == 400309 || code == 400310 || code == 400311 || code == 400312
    override fun toString(): String = "SendbirdException{code=$code, message=$message}"
}

class SendbirdConnectionRequiredException(message: String?) : SendbirdException(message, 800101)
class SendbirdInvalidArgumentsException(message: String?) : SendbirdException(message, 800110)
class SendbirdConnectionClosedException(message: String?) : SendbirdException(message, 800200)
class SendbirdConnectionCanceledException(message: String?) : SendbirdException(message, 800102)
class SendbirdAckTimeoutException(message: String?) : SendbirdException(message, 800180)
class SendbirdMalformedDataException(message: String?, cause: Throwable? = null) : SendbirdException(message, cause, 800130)
class SendbirdNetworkException(message: String?, cause: Throwable? = null) : SendbirdException(message, cause, 800120)
class SendbirdSessionRevokedException(message: String?) : SendbirdException(message, 400310)
class SendbirdServiceException(message: String?, cause: Throwable? = null) : SendbirdException(message, cause, 900000)
class SendbirdPongTimedOutException(code: Int, message: String?, cause: Throwable?) : SendbirdException(code, message, cause)
