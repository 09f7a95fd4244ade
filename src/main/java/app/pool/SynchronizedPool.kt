/*
 * Androidx SimplePool whose acquire and release both run under one private lock, so several
 * threads can share one pool.
 */
package app.pool

import androidx.core.util.Pools.SimplePool

class SynchronizedPool(maxPoolSize: Int) : SimplePool<Any>(maxPoolSize) {
    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
