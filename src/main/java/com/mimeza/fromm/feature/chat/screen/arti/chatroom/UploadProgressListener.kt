/*
 * Turns byte-count progress into a blended percent for a callback. Each call works out this
 * transfer's whole percent and compares it with lastPercent. Only a changed value is stored and
 * reported, so the callback fires at most once per distinct percent. Both refs are shared mutable
 * holders, so a baseProgress change made elsewhere shows up on the next report.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import kotlin.jvm.internal.Ref
import kotlin.math.min
import upload.ProgressListener

// Reports the average of this transfer's percent and the base progress, capped at 100.
class UploadProgressListener(
    val lastPercent: Ref.IntRef,
    private val progressCallback: (Int) -> Unit,
    private val baseProgress: Ref.IntRef,
    private val variant: Int
) : ProgressListener {
    override fun onProgress(current: Long, total: Long) {
        when(variant){
            0-> {
                // Long division truncates, so current 50 of total 200 gives 25. A total of zero
                // throws ArithmeticException.
                val percent = (current * 100 / total).toInt()
                if (this.lastPercent.element != percent) {
                    this.lastPercent.element = percent
                    // With percent 25 and base 80, (25 + 80) / 2 = 52.5 rounds to 53. The min only
                    // matters if the sum goes past 200, for example when current exceeds total.
                    val percentValue =
                        min(
                            100,
                            Math.round(((percent + this.baseProgress.element).toFloat() / 2.0f))
                        )
                    progressCallback.invoke(percentValue)
                }
            }
            else -> {
                // Same result as variant 0, because the only difference is the order of the
                // addends.
                val percent = (current * 100 / total).toInt()
                if (lastPercent.element != percent) {
                    lastPercent.element = percent

                    val percentValue =
                        min(100, Math.round(((baseProgress.element + percent).toFloat() / 2.0f)))

                    progressCallback.invoke(percentValue)
                }
            }
        }
    }
}
