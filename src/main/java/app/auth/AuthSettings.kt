/*
 * Gathers authentication settings: three sources taken from q_2, plus a session policy and retry
 * strategy from SessionDefaults. The three sources are also combined into authSession. Equality
 * compares authSession, policy and retry strategy, while the hash folds the five stored fields.
 */
package app.auth

import com.sendbird.android.auth.a_2
import com.sendbird.android.auth.j
import com.sendbird.android.auth.p_2
import com.sendbird.android.auth.q_2
import com.sendbird.android.auth.r_2
import analytics.MediaDecoderAdapter

public class AuthSettings {
    public val tokenSource: r_2 = q_2.a
    public val userSource: j = q_2.b
    public val headerSource: a_2 = q_2.c
    public val sessionPolicy: SessionPolicy = SessionDefaults.sessionPolicy
    public val retryStrategy: MediaDecoderAdapter = SessionDefaults.retryStrategy

    /**
     * Property initializers run in declaration order, so this must stay after the three sources it
     * reads.
     */
    public val authSession: p_2 = p_2(
        tokenSource,
        userSource,
        headerSource,
    )

    /**
     * Null or any non-AuthSettings value gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is AuthSettings -> authSession == other.authSession &&
                sessionPolicy == other.sessionPolicy &&
                retryStrategy == other.retryStrategy
            else -> false
        }
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold over the fields in declaration order.
        var result = tokenSource.hashCode()
        result = 31 * result + userSource.hashCode()
        result = 31 * result + headerSource.hashCode()
        result = 31 * result + sessionPolicy.hashCode()
        result = 31 * result + retryStrategy.hashCode()
        return result
    }
}
