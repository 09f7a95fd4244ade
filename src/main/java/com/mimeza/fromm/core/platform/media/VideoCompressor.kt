/*
 * Compresses a video given by URI into an H.264/AAC MP4 in the app cache and suspends until the
 * transcode reports back. compress first calls readVideoInfo, which reads metadata, rejects clips
 * over the duration limit, scales the frame to fit 1080 in multiples of 16, and saves a PNG
 * thumbnail. It then replaces the TranscodeEngine held in host.b, checks the estimated output size
 * against a 100 MiB cap, and builds one TrackTask per accepted track for engine.transform.
 * Outcomes come back through TransformCallback, which holds onDone and onFail to resume the
 * coroutine, and cancel stops the running job through the same engine and future key.
 */
package com.mimeza.fromm.core.platform.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import codec.CodecDecoder
import codec.CodecEncoder
import com.ixvotor.g_2
import com.linkedin.android.litr.exception.MediaSourceException
import com.linkedin.android.litr.exception.MediaTargetException
import info.mqtt.android.service.room.a_2
import listener.TransformCallback
import mediaio.TrackSink
import mediaio.TrackSource
import media.audio.AudioTranscoder
import renderer.Transcoder
import renderer.VideoTranscoder
import sizing.SizeEstimator
import transcode.TrackTask
import transcode.TranscodeEngine
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 영상 압축 유틸
 */
class VideoCompressor(
    private val context: Context,
    private val host: g_2,
) {

    /**
     * Looks up the future the engine keeps under "fromm_video_transfrom", the same key compress
     * passes to listener.onError, and interrupts it only while it is still running; host.h() is
     * called in every case, even when there is no engine.
     */
    fun cancel() {
        val engine = host.b as TranscodeEngine?
        val future = engine?.futures?.get("fromm_video_transfrom") as Future<*>?
        if (future != null && !future.isCancelled && !future.isDone) {
            future.cancel(true)
        }
        host.h()
    }


    /**
     * Suspends until the work reports back: on success onSuccess gets the output file before the
     * coroutine resumes normally, and failures passed to onFail resume it with that Throwable, or
     * VideoCompressException when none is given.
     */
    suspend fun compress(
        mediaUri: Uri,
        onSuccess: (File?) -> Unit,
    ): Unit = suspendCancellableCoroutine { continuation ->
        val onFail = { result: File?, reason: Throwable? ->
            if (continuation.isActive) {
                continuation.resumeWithException(
                    reason ?: VideoCompressException()
                )
            }
        }
        // onSuccess runs even if the coroutine was already cancelled; only the resume is skipped.
        val onDone: (File?) -> Unit = { result ->
            onSuccess(result)
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }

        val params = try {
            // 영상 압축을 위한 기본 파라미터 생성
            readVideoInfo(mediaUri)
        } catch (e: Throwable) {
            // Metadata errors, including VideoCompressDurationExceed, end the call here before the
            // old executor is shut down, so a previous job keeps running.
            onFail(null, e)
            return@suspendCancellableCoroutine
        }

        // 이전 인코딩 작업 중지
        (host.b as TranscodeEngine?)?.executor?.shutdownNow()

        // The new engine is stored in host.b; the size check, the transform and cancel all read it
        // back from there.
        host.b = TranscodeEngine(context)

        // A timestamp-named file in the cache dir keeps successive outputs apart.
        val tempUri = Uri.fromFile(File(context.cacheDir, "/${System.currentTimeMillis()}_fromm.mp4"))

        // 영상 기본 포멧 설정
        val videoMediaFormat = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            params.originWidth,
            params.originHeight
        ).apply {
            // bitrate is the source bitrate capped at 4,000,000 by readVideoInfo, and the size is
            // originWidth x originHeight, the unrotated scaled dimensions.
            setInteger(MediaFormat.KEY_BIT_RATE, params.bitrate)
            // KEY_I_FRAME_INTERVAL is in seconds, so this asks for 50 seconds between key frames
            // at the 30 fps set below.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 50)
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        }

        // 오디오 포멧 설정
        val audioMediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48_000, 2).apply {
            // Audio is always re-encoded to 48 kHz stereo AAC at 192 kbps, whatever the source
            // uses.
            setInteger(MediaFormat.KEY_BIT_RATE, 192_000)
        }

        // 사이즈 체크
        val sizeEngine = host.b as TranscodeEngine?
        val estimateSize = if (sizeEngine != null) {
            val range = a_2(12)
            try {
                // Predicts the output size in bytes from the source and the two target formats; a
                // MediaSourceException yields -1, which passes the limit check below.
                SizeEstimator.estimateTargetSize(
                    TrackSource(sizeEngine.context, mediaUri, range),
                    videoMediaFormat,
                    audioMediaFormat
                )
            } catch (e: MediaSourceException) {
                -1L
            }
        } else {
            0L
        }
        // The limit is 100 * 1024 * 1024 = 104,857,600 bytes; a larger estimate fails with
        // VideoCompressSizeExceed before any track is transcoded.
        if (estimateSize > 100 * 1024 * 1024) {
            onFail(null, VideoCompressSizeExceed()); return@suspendCancellableCoroutine
        }

        val engine = host.b as TranscodeEngine?
        if (engine != null) {
            // onDone, onFail, the temp URI and params go to the callback, so the transform's
            // outcome reaches the coroutine through them.
            val listener = TransformCallback(onDone, onFail, tempUri, params, host, 8)
            val range = a_2(12)
            try {
                val source = TrackSource(engine.context, mediaUri, range)
                val extractor = source.extractor

                // 변환 대상 트랙 수
                var outputTrackCount = 0
                // The first pass counts tracks that isMediaTrack accepts so TrackSink can be sized
                // before the tasks exist; it uses the same test as the second loop, so the counts
                // match.
                for (index in 0 until extractor.trackCount) {
                    val trackFormat = extractor.getTrackFormat(index)
                    val mime = if (trackFormat.containsKey(MediaFormat.KEY_MIME)) {
                        trackFormat.getString(MediaFormat.KEY_MIME)
                    } else {
                        null
                    }
                    if (TranscodeEngine.isMediaTrack(mime, true)) {
                        outputTrackCount++
                    }
                }

                // VP8, VP9 영상은 1, 그 외는 0 으로 출력 포멧 지정
                val outputFormat = if (videoMediaFormat.containsKey(MediaFormat.KEY_MIME) &&
                    (TextUtils.equals(videoMediaFormat.getString(MediaFormat.KEY_MIME), MediaFormat.MIMETYPE_VIDEO_VP9) ||
                        TextUtils.equals(videoMediaFormat.getString(MediaFormat.KEY_MIME), MediaFormat.MIMETYPE_VIDEO_VP8))
                ) {
                    // videoMediaFormat is created as AVC above, so this branch is not taken here
                    // and outputFormat is 0.
                    1
                } else {
                    0
                }

                // With no accepted track there is nothing to write; this exception is caught below
                // and reported through listener.onError.
                if (outputTrackCount <= 0) {
                    throw MediaTargetException(
                        MediaTargetException.Error.NO_OUTPUT_TRACKS,
                        tempUri,
                        outputFormat,
                        IllegalArgumentException("No output tracks left")
                    )
                }

                // The sink gets the counted track total and the source orientation, alongside the
                // output URI and format.
                val target = TrackSink(engine.context, tempUri, outputTrackCount, source.orientation, outputFormat)

                // 트랙별 변환 작업 구성
                val trackCount = extractor.trackCount
                val tasks = ArrayList<TrackTask>(trackCount)
                for (index in 0 until trackCount) {
                    val trackFormat = extractor.getTrackFormat(index)
                    val mime = if (trackFormat.containsKey(MediaFormat.KEY_MIME)) {
                        trackFormat.getString(MediaFormat.KEY_MIME)
                    } else {
                        null
                    }
                    if (TranscodeEngine.isMediaTrack(mime, true)) {
                        // targetTrack is the task's position, so output tracks are numbered
                        // consecutively: for source tracks [video, other, audio] where only video
                        // and audio pass isMediaTrack, video maps 0→0 and audio 2→1.
                        val targetTrack = tasks.size
                        val targetFormat: MediaFormat?
                        val decoder: CodecDecoder?
                        val encoder: CodecEncoder?
                        val renderer: Transcoder?
                        if (mime!!.startsWith("video")) {
                            decoder = CodecDecoder()
                            renderer = VideoTranscoder()
                            encoder = CodecEncoder()
                            targetFormat = videoMediaFormat
                        } else if (mime.startsWith("audio")) {
                            encoder = CodecEncoder()
                            decoder = CodecDecoder()
                            renderer = AudioTranscoder(encoder)
                            targetFormat = audioMediaFormat
                        } else {
                            targetFormat = null
                            decoder = null
                            encoder = null
                            renderer = null
                        }
                        tasks.add(TrackTask(index, targetTrack, targetFormat, decoder, encoder, source, target, renderer))
                    }
                }
                // All tasks are passed to the engine created above, together with the listener.
                engine.transform(tasks, listener)
            } catch (e: MediaSourceException) {
                // Setup errors from the source or the sink go to the listener under the same key
                // that cancel uses, not to onFail directly.
                listener.onError("fromm_video_transfrom")
            } catch (e: MediaTargetException) {
                listener.onError("fromm_video_transfrom")
            }
        }
    }

    /**
     * 미디어 메타 데이터를 이용해서 압축시 필요한 파라미터 리턴
     * - 가로, 세로 최대 1080
     * - 최대 길이 5분
     */

    private fun readVideoInfo(uri: Uri): VideoParams {

        // Frame sides are capped at 1080 and rounded to multiples of 16 (ASPECT_RATIO), and the
        // bitrate is capped at 4,000,000.
        val CONTROL_WIDTH = 1080.0
        val CONTROL_HEIGHT = 1080.0
        val ASPECT_RATIO = 16
        val MAX_BITRATE = 4_000_000

        var duration: Long = 0
        var angle = 0
        var originalWidth = 0
        var originalHeight = 0
        var videoRate = 0
        var bitrate = 0
        var filePath = ""

        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(context, uri)
            duration =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                    ?: 0
            angle =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    ?.toIntOrNull() ?: 0
            // Missing bitrate metadata defaults to the cap; a 10,000,000 source becomes 4,000,000,
            // while a 2,500,000 source stays as it is.
            videoRate =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                    ?.toInt() ?: MAX_BITRATE
            bitrate = if (videoRate > MAX_BITRATE) MAX_BITRATE else videoRate

            // 301,000 ms is 5 minutes 1 second; a longer clip throws VideoCompressDurationExceed,
            // which the catch below rethrows after releasing.
            if (duration > 301_000L) {
                throw VideoCompressDurationExceed()
            }

            //영상의 원본 가로, 세로 값을 얻습니다.
            var width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.takeIf { it.isNotEmpty() }?.toDouble() ?: 360.0

            // Missing or empty size metadata falls back to 360.
            var height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.takeIf { it.isNotEmpty() }?.toDouble() ?: 360.0

            //가로 사이즈가 1080이 넘는경우 1080비율에 따라 세로사이즈를 다시 계산해서 설정해준다
            if (width > CONTROL_WIDTH) {
                // Example: 1920x1080 becomes width 1080 and height 1080 * 1080 / 1920 = 607.5, so
                // the height branch below does not apply.
                height *= CONTROL_WIDTH / width
                width = CONTROL_WIDTH
            }

            //세로 사이즈가 1080이 넘는경우 1080비율에 따라 가로사이즈를 다시 계산해서 설정해준다
            if (height > CONTROL_HEIGHT) {
                // A portrait 1080x1920 skips the width branch and becomes 607.5 x 1080 here.
                width *= (CONTROL_WIDTH / height)
                height = CONTROL_HEIGHT
            }

            // 16의 배수로 맞춤
            originalWidth = (width / (ASPECT_RATIO)).roundToInt() * ASPECT_RATIO
            // roundToInt rounds half up, so 1080 / 16 = 67.5 gives 68 * 16 = 1088, and 607.5 / 16
            // ≈ 37.97 gives 608; a 1920x1080 source ends at 1088x608.
            originalHeight = (height / (ASPECT_RATIO)).roundToInt() * ASPECT_RATIO
        } catch (e: Throwable) {
            // On any failure the retriever is released before rethrowing, because the releases
            // further down are never reached.
            mediaMetadataRetriever.release()
            mediaMetadataRetriever.releaseRetriever()
            throw e
        }

        // 최종 사용될 사이즈
        var width = if (angle == 90 || angle == 270) originalHeight else originalWidth
        // For a 90 or 270 degree rotation the sides swap, so 1088x608 rotated by 90 yields width
        // 608 and height 1088; the frame thumbnail is scaled to these sizes.
        var height = if (angle == 90 || angle == 270) originalWidth else originalHeight

        //썸네일 이미지를 영상에 내장된 이미지에서 가져오고, 없다면 getFrameAtTime으로 동영상에서 가져온다.
        val imageByteData = mediaMetadataRetriever.embeddedPicture

        //썸네일 Bitmap 생성
        if (imageByteData != null) {
            // In the embedded-picture branch the returned width and height are reset to the
            // unrotated originalWidth and originalHeight.
            mediaMetadataRetriever.release()
            val options = BitmapFactory.Options().apply {
                outHeight = originalHeight
                outWidth = originalWidth
            }
            filePath = BitmapFactory.decodeByteArray(imageByteData, 0, imageByteData.size, options)
                .saveBitmapAsPng(context).path.orEmpty()
            width = originalWidth
            height = originalHeight
        } else {
            // getFrameAtTime takes microseconds, so duration in ms * 1000 / 2 is the midpoint:
            // 60,000 ms gives 30,000,000 µs.
            val thumbnail = mediaMetadataRetriever.getFrameAtTime((duration * 1000L) / 2)
            mediaMetadataRetriever.release()
            mediaMetadataRetriever.releaseRetriever()

            //thumbnail의 경우, 최종 사이즈로 bitmap 크기를 변경한다.
            if (thumbnail != null) {
                // When no frame is returned, filePath stays empty.
                filePath = Bitmap.createScaledBitmap(thumbnail, width, height, true)
                    .saveBitmapAsPng(context).path.orEmpty()
            }
        }

        mediaMetadataRetriever.release()

        // width and height are the display size, taken from the rotated or embedded-picture
        // branch; originWidth and originHeight are the sizes the encoder format is built from.
        return VideoParams(
            width = width,
            height = height,
            originWidth = originalWidth,
            originHeight = originalHeight,
            duration = duration,
            angle = angle,
            bitrate = bitrate,
            thumbnailPath = filePath
        )
    }

    /**
     * Only acts on API 29+, where MediaMetadataRetriever is AutoCloseable, so the first branch
     * closes it; on older versions nothing happens.
     */
    private fun MediaMetadataRetriever.releaseRetriever() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            when (this) {
                is AutoCloseable -> close()
                is ExecutorService -> {
                    val service: ExecutorService = this
                    if (service !== ForkJoinPool.commonPool()) {
                        var terminated = service.isTerminated
                        if (!terminated) {
                            service.shutdown()
                            var interrupted = false
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (!interrupted) {
                                        service.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                }
                else -> release()
            }
        }
    }

    /**
     * Writes the bitmap as PNG to a timestamp-named file in the cache dir; a null receiver or any
     * write error becomes VideoCompressException. PNG is lossless, so quality does not change the
     * output.
     */
    private fun Bitmap?.saveBitmapAsPng(
        context: Context,
        quality: Int = 70
    ): File {
        return try {
            if (this == null) {
                throw VideoCompressException()
            }
            File(
                context.cacheDir,
                "${System.currentTimeMillis()}_fromm.png"
            ).also {
                val fos = FileOutputStream(it)
                try {
                    compress(Bitmap.CompressFormat.PNG, quality, fos)
                    fos.flush()
                } finally {
                    // Closed in finally, so the stream is released even when compress or flush
                    // throws.
                    fos.close()
                }
            }
        } catch (e: Throwable) {
            throw VideoCompressException()
        }
    }


    /**
     * Thrown when a thumbnail cannot be saved, and used by onFail when no Throwable is given.
     */
    class VideoCompressException : Exception()

    /**
     * Raised through onFail when the estimated output exceeds 104,857,600 bytes.
     */
    class VideoCompressSizeExceed : Exception()

    /**
     * Thrown by readVideoInfo for clips longer than 301,000 ms.
     */
    class VideoCompressDurationExceed : Exception()
}
