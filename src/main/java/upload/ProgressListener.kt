/*
 * Receives upload progress as a current amount against a total.
 */
package upload

interface ProgressListener {
    fun onProgress(current: Long, total: Long)
}
