package timer

import android.os.CountDownTimer
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import java.util.Locale

/**
 * The time a sent verification code stays valid (three minutes), counted down as m:ss in the code
 * box's timer text; when it runs out the text is selected (shown as expired).
 */
class ResendTimer(private val box: DefaultInputBox) : CountDownTimer(VALID_MILLIS, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = (millisUntilFinished + 999) / 1000
        box.binding.dibTextTimer.text = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    override fun onFinish() {
        box.binding.dibTextTimer.text = "0:00"
        box.binding.dibTextTimer.isSelected = true
    }

    companion object {
        const val VALID_MILLIS = 3 * 60 * 1000L
    }
}
