package refresher

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.ExecutorServiceWrapper
import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.network.session.SessionManagerImpl
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * What the session refreshes of one session share: the auth token they log in with (a refresh may
 * replace it), the time of the last refresh, one thread that runs them in turn, and the session
 * manager told of each outcome (null once the session is cleared).
 */
internal class AutoResender(
    val context: SendbirdAuthContext,
    token: String?,
    listener: SessionManagerImpl?,
) {
    @Volatile var accessToken: String? = token
    @Volatile var listener: SessionManagerImpl? = listener
    val sessionManager: SessionManagerImpl? get() = listener
    val authContext: SendbirdAuthContext get() = context
    val lastRefreshTime = AtomicLong(0L)
    val executorWrapper = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), NamedThreadFactory("sm-rf"))
    val executor = ExecutorServiceWrapper(executorWrapper)
}
