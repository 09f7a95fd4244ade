/*
 * Keeps Q_2 nodes in an array-backed binary min-heap ordered by their own comparison, where the
 * children of slot i sit at 2i+1 and 2i+2. Insertion appends a node and sifts it up. Removal at
 * any index swaps the last node into the hole and sifts it up or down. Every swap writes each
 * node's slot into b, and the count is read and written through an atomic field updater.
 */
package heap

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

import kotlinx.coroutines.Q_2
import kotlinx.coroutines.S_2

/**
 * Binary min-heap of [Q_2] nodes; every node keeps its own position in [heap].
 */
open class ThreadSafeHeap {
    @Volatile
    private var `_size$volatile` = 0

    @JvmField
    var heap: Array<Q_2?>? = null

    fun addLast(node: Q_2) {
        node.d(this as S_2)
        val a = heap ?: Array<Q_2?>(4) { null }
            .also { heap = it }
        // The array doubles when full; with size 4 in a 4-slot array, it grows to 8 slots.
        val newA = if (size >= a.size) a.copyOf(2 * size).also { heap = it } else a
        newA[size] = node
        node.b = size
        size++
        siftUp(size - 1)
    }

    fun siftUp(index: Int) {
        var idx = index
        while (idx > 0) {
            val parent = (idx - 1) / 2
            // Equal keys stop the climb; for example, index 5 has parent (5-1)/2 = 2.
            if (heap!![parent]!! <= heap!![idx]!!) break
            swap(idx, parent)
            idx = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val a = heap!!
        val tmp = a[i]
        a[i] = a[j]
        a[j] = tmp
        a[i]!!.b = i
        a[j]!!.b = j
    }

    fun removeAtIndex(index: Int): Q_2 {
        val a = heap!!
        size--
        if (index < size) {
            swap(index, size)
            val parent = (index - 1) / 2
            if (index > 0 && a[index]!! < a[parent]!!) {
                swap(index, parent)
                siftUp(parent)
            } else {
                var idx = index
                while (true) {
                    var left = 2 * idx + 1
                    if (left >= size) break
                    val right = left + 1
                    if (right < size && a[right]!! < a[left]!!) left = right
                    if (a[idx]!! <= a[left]!!) break
                    swap(idx, left)
                    idx = left
                }
            }
        }
        // After the swap the removed node sits in the old last slot, which is then cleared.
        val rm = a[size]!!
        rm.d(null)
        rm.b = -1
        a[size] = null
        return rm
    }

    private var size: Int
        get() = SIZE_UPDATER.get(this)
        set(value) {
            SIZE_UPDATER.set(this, value)
        }

    companion object {
        @JvmField
        val SIZE_UPDATER: AtomicIntegerFieldUpdater<ThreadSafeHeap> = AtomicIntegerFieldUpdater.newUpdater(
            ThreadSafeHeap::class.java, "_size\$volatile"
        )
    }
}
