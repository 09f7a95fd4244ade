/*
 * Converts decoded audio buffers to the output format's channel count and sample rate, then queues
 * the results for later use. configure reads both formats and rebuilds the processor only when a
 * channel count or sample rate has changed. It also derives the rate ratio used to size output
 * buffers and the duration of one output frame. start must run first, because it configures the
 * step and clears the released flag. After release, queueInputBuffer drops every input until start
 * is called again. Output buffers are taken from a pool when they are large enough and are
 * allocated otherwise.
 */
package media.audio

import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import app.util2.AppUtils
import com.linkedin.android.litr.render.OboeAudioProcessor
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import pool.BufferPool
import support.IterationErrors
import threading.WorkerThread

class AudioTranscoder(val encoder: AudioEncoder) : TranscoderStep {

    /**
     * Pool of reusable byte buffers for output data. release empties it.
     */
    val bufferPool = BufferPool(12)
    val monitor = info.mqtt.android.service.room.a_2(13)
    /**
     * Set by release and cleared by start. While it is set, incoming buffers are ignored.
     */
    val released = AtomicBoolean()
    /**
     * Holds the converted buffers in the order they arrived.
     */
    val queue = LinkedBlockingDeque<AudioBuffer>()
    /**
     * Length of one output frame in microseconds. For example, 48000 Hz gives 1e6 / 48000 ≈ 20.83.
     */
    var frameDurationUs: Double = 0.0
    var processor: AudioProcessor? = null

    // Always empty; reaching any element while iterating it is an error.
    val pending: List<Any> = emptyList()
    /**
     * -1 means not configured yet, so the first real format always counts as a change.
     */
    var inputChannels = -1
    var outputChannels = -1
    var inputSampleRate = -1
    var outputSampleRate = -1
    /**
     * Output rate divided by input rate. It scales the output frame count per buffer.
     */
    var rateRatio = 1.0
    val worker = WorkerThread(this, 2)

    /**
     * Configures before clearing the flag and starting the worker, so the worker never sees the
     * step unconfigured.
     */
    override fun start(encoderSurface: Surface?, inputFormat: MediaFormat?, outputFormat: MediaFormat?) {
        configure(inputFormat, outputFormat)
        released.set(false)
        worker.start()
        // pending is always empty, so this check never throws.
        val iterator = pending.iterator()
        if (iterator.hasNext()) {
            throw IterationErrors.unexpectedElement(iterator)
        }
    }

    /**
     * Missing formats or keys become -1 and are compared with the stored values. For example,
     * 44100→48000 stereo gives rateRatio ≈ 1.088.
     */
    override fun configure(inputAudio: MediaFormat?, outputAudio: MediaFormat?) {
        val newInputChannels = inputAudio?.let { AppUtils.getMediaFormatNumber(it, MediaFormat.KEY_CHANNEL_COUNT) } ?: -1
        val newOutputChannels = outputAudio?.let { AppUtils.getMediaFormatNumber(it, MediaFormat.KEY_CHANNEL_COUNT) } ?: -1
        val newInputSampleRate = inputAudio?.let { AppUtils.getMediaFormatNumber(it, MediaFormat.KEY_SAMPLE_RATE) } ?: -1
        val newOutputSampleRate = outputAudio?.let { AppUtils.getMediaFormatNumber(it, MediaFormat.KEY_SAMPLE_RATE) } ?: -1

        if (newInputChannels != inputChannels ||
            newOutputChannels != outputChannels ||
            newInputSampleRate != inputSampleRate ||
            newOutputSampleRate != outputSampleRate
        ) {
            processor?.release()

            // Oboe is used only when both formats carry both keys and the rate or channel count
            // differs. Otherwise a fallback processor is built.
            processor =
                if (inputAudio != null && outputAudio != null &&
                    inputAudio.containsKey(MediaFormat.KEY_SAMPLE_RATE) &&
                    outputAudio.containsKey(MediaFormat.KEY_SAMPLE_RATE) &&
                    inputAudio.containsKey(MediaFormat.KEY_CHANNEL_COUNT) &&
                    outputAudio.containsKey(MediaFormat.KEY_CHANNEL_COUNT) &&
                    (inputAudio.getInteger(MediaFormat.KEY_SAMPLE_RATE) != outputAudio.getInteger(MediaFormat.KEY_SAMPLE_RATE) ||
                            inputAudio.getInteger(MediaFormat.KEY_CHANNEL_COUNT) != outputAudio.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
                ) {
                    OboeAudioProcessor(
                        inputAudio.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                        inputAudio.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                        outputAudio.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                        outputAudio.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    )
                } else {
                    info.mqtt.android.service.l_2(14)
                }

            inputChannels = newInputChannels.toInt()
            outputChannels = newOutputChannels.toInt()
            inputSampleRate = newInputSampleRate.toInt()
            outputSampleRate = newOutputSampleRate.toInt()
            frameDurationUs = 1e6 / newOutputSampleRate.toDouble()
            rateRatio = newOutputSampleRate.toDouble() / newInputSampleRate.toDouble()
        }
    }

    override fun queueInputBuffer(input: AudioBuffer, endOfStream: Long) {
        if (!released.get()) {
            // Bytes in, divided by channels times 2 bytes per sample, gives whole frames (integer
            // division). Example: 4096 / 4 = 1024 frames, times 1.088 is about 1114.6, rounded up
            // to 1115, times 2 × 2 gives 4460 bytes.
            val scaledSize = ceil(input.info.size / (inputChannels * 2) * rateRatio).toInt() * outputChannels * 2
            // poll removes the buffer from the pool, so a pooled buffer that is too small is
            // discarded and a new one is allocated instead.
            val data = bufferPool.buffers.poll()?.let {
                if (it.capacity() >= scaledSize) it else null
            } ?: bufferPool.allocate(scaledSize)
            // The output keeps the input's timestamp and gets a fresh, empty BufferInfo.
            val output = AudioBuffer(input.timestampUs, data, MediaCodec.BufferInfo())
            // With no processor, the output buffer is queued unfilled.
            processor?.process(input, output)
            val iterator = pending.iterator()
            if (iterator.hasNext()) {
                throw IterationErrors.unexpectedElement(iterator)
            }
            queue.add(output)
        }
    }

    /**
     * Always false, because pending is always empty.
     */
    override fun hasPendingOutput(): Boolean = pending.isNotEmpty()

    override fun release() {
        // The flag is set first so that concurrent queueInputBuffer calls stop adding output.
        released.set(true)
        processor?.release()
        processor = null
        // Only inputChannels is reset. That is enough to make the next configure with a valid
        // input format rebuild the processor.
        inputChannels = -1
        bufferPool.buffers.clear()
        val iterator = pending.iterator()
        if (iterator.hasNext()) {
            throw IterationErrors.unexpectedElement(iterator)
        }
    }
}
