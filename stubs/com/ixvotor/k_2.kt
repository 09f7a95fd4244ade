// Stand-in: the push SDK's permission result callback (the SDK is not served); d gets whether
// notifications are allowed.
package com.ixvotor

interface k_2 {
    fun d(value: Boolean)
}
