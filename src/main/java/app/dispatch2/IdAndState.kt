/*
 * Pairs a nullable work id string with a nullable WorkInfo.State and gives them value equality
 * over both fields, so instances can be compared, hashed and printed.
 */
package app.dispatch2

import androidx.work.WorkInfo

public class IdAndState {
    @JvmField
    public var id: String? = null

    @JvmField
    public var state: WorkInfo.State? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdAndState) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return state == other.state
    }

    /**
     * Both fields must be set here, since each is dereferenced with !!; the result is 31 times the
     * id hash plus the state hash.
     */
    override fun hashCode(): Int {
        val idHash = id!!.hashCode() * 31
        return state!!.hashCode() + idHash
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=$state)"
    }
}
