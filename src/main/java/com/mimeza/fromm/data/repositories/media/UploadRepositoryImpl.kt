/*
 * Uploads one picked media item as multipart requests and returns the URLs the server reports.
 * upload branches on the media type. A video goes out as two requests, the file and then its
 * thumbnail, each with its own width and height parts. Audio and a single image take one request
 * each, and several images share one request that only the CHANNEL target accepts. Outside the
 * multi-image case, the target picks uploadChannel for CHANNEL and upload for every other value.
 * Progress reaches the caller's ProgressListener through one UploadProgressAdapter per call, and
 * any failed response is rethrown as a plain Exception carrying the error's text.
 */
package com.mimeza.fromm.data.repositories.media

import android.media.MediaMetadataRetriever
import android.webkit.MimeTypeMap
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.UploadChannelMediaError
import com.mimeza.fromm.data.datasource.network.body.UploadResourceError
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.utils.MultipartCallback
import com.mimeza.fromm.data.datasource.network.utils.createCallbackRequestBody
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.AudioFile
import app.media.AudioUrl
import app.media.ImageFile
import app.media.ImageUrl
import app.media.ImageUploadOutcome as MediaUrl
import app.media.MultipleImages
import app.media.UploadedImages
import app.media.VideoFile
import app.media.VideoUrl
import app.compose.util.ComposeHelpers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import upload.ProgressListener
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

internal class UploadRepositoryImpl(
    internal val appApiService: AppApiService,
) : UploadRepository {
    /**
     * Media of any type other than the four handled classes ends in NoWhenBranchMatchedException
     * before any request is made.
     */
    override suspend fun upload(
        target: UploadRepository.UploadTarget,
        media: ComposeHelpers,
        progressListener: ProgressListener,
    ): MediaUrl {
        // The request bodies receive only a WeakReference to this adapter, so this local is the
        // strong reference that keeps it alive while the bodies are written. The same adapter is
        // handed to whichever helper runs.
        val uploadProgressListener = UploadProgressAdapter(progressListener)

        return when (media) {
            is VideoFile -> {
                val videoFile = File(media.filePath)

                // The retriever is opened first only to read the video's pixel size. If
                // setDataSource throws, the retriever is released and the exception is rethrown,
                // so the call fails before any request is sent.
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(media.filePath)
                } catch (e: Exception) {
                    retriever.release()
                    throw e
                }

                // Only the video body reports progress. The thumbnail body below uses plain
                // asRequestBody, so its bytes never reach the listener.
                val videoRequestBody =
                    videoFile
                        .createCallbackRequestBody(
                            mediaType = "video/*".toMediaTypeOrNull(),
                            progressListener = WeakReference(uploadProgressListener),
                        )
                val videoFileMultipart =
                    MultipartBody.Part.createFormData(
                        name = "file",
                        filename = videoFile.name,
                        body = videoRequestBody,
                    )

                // Missing or non-numeric metadata falls back to 0. For example, a null result from
                // extractMetadata makes the width part carry "0".
                val videoWidth =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        ?.toIntOrNull() ?: 0
                val videoHeight =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        ?.toIntOrNull() ?: 0
                // Both dimensions have already been read, so the retriever is no longer needed
                // before the requests start.
                retriever.release()

                // The video and the thumbnail reuse the part names "width" and "height", but each
                // request gets its own Part objects built from its own numbers.
                val width = MultipartBody.Part.createFormData("width", videoWidth.toString())
                val height = MultipartBody.Part.createFormData("height", videoHeight.toString())

                val thumbnailFile = File(media.thumbnailFilePath)
                val imageRequestBody = thumbnailFile.asRequestBody("image/*".toMediaTypeOrNull())
                val imgFileMultipart =
                    MultipartBody.Part.createFormData(
                        name = "file",
                        filename = thumbnailFile.name,
                        body = imageRequestBody,
                    )
                // The thumbnail's size comes from the VideoFile fields as given, not from reading
                // the thumbnail file.
                val thumbnailWidth =
                    MultipartBody.Part.createFormData("width", media.thumbnailWidth.toString())
                val thumbnailHeight =
                    MultipartBody.Part.createFormData("height", media.thumbnailHeight.toString())

                // The two uploads and the response conversion run on the IO dispatcher. The
                // thumbnail request is sent only after the video request returns, and neither
                // response is checked until both exist. A failed video response is therefore
                // reported only after the thumbnail upload has also been attempted.
                withContext(Dispatchers.IO) {
                    // 동영상과 썸네일을 각각 타겟 엔드포인트로 업로드
                    val videoResponse =
                        when (target) {
                            UploadRepository.UploadTarget.CHANNEL -> {
                                appApiService.uploadChannel(
                                    width,
                                    height,
                                    videoFileMultipart,
                                )
                            }

                            else -> {
                                appApiService.upload(
                                    width,
                                    height,
                                    videoFileMultipart,
                                )
                            }
                        }

                    val thumbnailResponse =
                        when (target) {
                            UploadRepository.UploadTarget.CHANNEL -> {
                                appApiService.uploadChannel(
                                    thumbnailWidth,
                                    thumbnailHeight,
                                    imgFileMultipart,
                                )
                            }

                            else -> {
                                appApiService.upload(
                                    thumbnailWidth,
                                    thumbnailHeight,
                                    imgFileMultipart,
                                )
                            }
                        }

                    // toResult maps the response using UploadResourceError::convert. A Success
                    // whose data is null fails checkNotNull with IllegalStateException, and a
                    // Failure becomes an Exception built from the error's toString.
                    val videoUrl =
                        when (val result = videoResponse.toResult(UploadResourceError::convert)) {
                            is ApiResult.Success -> checkNotNull(result.data).resource.url
                            is ApiResult.Failure -> throw Exception(result.error.toString())
                        }

                    // This conversion runs only if the video result above did not throw.
                    val thumbnailUrl =
                        when (val result = thumbnailResponse.toResult(UploadResourceError::convert)) {
                            is ApiResult.Success -> checkNotNull(result.data).resource.url
                            is ApiResult.Failure -> throw Exception(result.error.toString())
                        }

                    // The video URL comes first and the thumbnail URL second, matching the two
                    // results above. The resulting value is what withContext returns and what the
                    // when branch yields.
                    VideoUrl(videoUrl, thumbnailUrl)
                }
            }

            is AudioFile -> uploadAudio(target, media, uploadProgressListener)

            is ImageFile -> uploadImage(target, media, uploadProgressListener)

            // Multiple images 는 channel 업로드만 지원
            is MultipleImages -> uploadMultipleImages(target, media, uploadProgressListener)
            else -> throw NoWhenBranchMatchedException()
        }.also { synchronized(uploadProgressListener) {} } // uses the adapter last, so it stays reachable
    }

    /**
     * Forwards the receiver file to the three-argument createCallbackRequestBody from the network
     * utils, so call sites can read as file.createCallbackRequestBody(...).
     */
    private fun File.createCallbackRequestBody(mediaType: MediaType?, progressListener: WeakReference<MultipartCallback>) =
        createCallbackRequestBody(this, mediaType, progressListener)

    /**
     * 타겟에 따라 적절한 엔드포인트로 오디오 파일을 업로드하여 단일 [AudioUrl] 획득
     *
     * @param target 업로드 대상 타입 (채널 엔드포인트 분기)
     * @param media 업로드할 [AudioFile] 객체
     * @param progressListener 업로드 진행도 계산을 위한 어댑터
     * @return 서버가 반환한 오디오 리소스 URL 모델 [AudioUrl]
     */
    private suspend fun uploadAudio(
        target: UploadRepository.UploadTarget,
        media: AudioFile,
        progressListener: UploadProgressAdapter,
    ): AudioUrl {
        val audioFile = File(media.filePath)

        // The audio body reports progress through the shared adapter, held only weakly.
        val audioRequestBody =
            audioFile
                .createCallbackRequestBody(
                    mediaType = "audio/*".toMediaTypeOrNull(),
                    progressListener = WeakReference(progressListener),
                )

        val audioFileMultipart =
            MultipartBody.Part.createFormData(
                name = "file",
                filename = audioFile.name,
                body = audioRequestBody,
            )

        // Audio has no dimensions, so both parts carry the literal "0", the same value a video
        // sends when its metadata cannot be read.
        val width = MultipartBody.Part.createFormData("width", "0")
        val height = MultipartBody.Part.createFormData("height", "0")

        // The endpoint is chosen the same way as for video: uploadChannel for CHANNEL, upload for
        // every other target.
        val resourceResponse =
            when (target) {
                UploadRepository.UploadTarget.CHANNEL -> {
                    appApiService.uploadChannel(
                        width,
                        height,
                        audioFileMultipart,
                    )
                }

                else -> {
                    appApiService.upload(
                        width,
                        height,
                        audioFileMultipart,
                    )
                }
            }

        // Success and Failure are handled as in the video branch, and the URL is wrapped with the
        // AudioUrl constructor.
        return when (val result = resourceResponse.toResult(UploadResourceError::convert)) {
            is ApiResult.Success -> checkNotNull(result.data).resource.url.run(::AudioUrl)
            is ApiResult.Failure -> throw Exception(result.error.toString())
        }
    }

    /**
     * [ImageFile]에 해당하는 단일 이미지를 타겟 업로드 엔드포인트로 전송하여 [ImageUrl] 획득 (해상도 메타 동봉)
     *
     * @param target 업로드 대상 타입 (채널 엔드포인트 분기)
     * @param media 업로드할 [ImageFile] 객체
     * @param progressListener 업로드 진행도 계산을 위한 어댑터
     * @return 서버가 반환한 이미지 리소스 URL 모델 [ImageUrl]
     */
    private suspend fun uploadImage(
        target: UploadRepository.UploadTarget,
        media: ImageFile,
        progressListener: UploadProgressAdapter,
    ): ImageUrl {
        val imageFile = File(media.filePath)

        val imageRequestBody =
            imageFile
                .createCallbackRequestBody(
                    mediaType = "image/*".toMediaTypeOrNull(),
                    progressListener = WeakReference(progressListener),
                )

        val imageFileMultipart =
            MultipartBody.Part.createFormData(
                name = "file",
                filename = imageFile.name,
                body = imageRequestBody,
            )

        // The image's width and height are taken from the ImageFile fields, not from reading the
        // file.
        val width = MultipartBody.Part.createFormData("width", media.width.toString())
        val height = MultipartBody.Part.createFormData("height", media.height.toString())

        val resourceResponse =
            when (target) {
                UploadRepository.UploadTarget.CHANNEL -> {
                    appApiService.uploadChannel(
                        width,
                        height,
                        imageFileMultipart,
                    )
                }

                else -> {
                    appApiService.upload(
                        width,
                        height,
                        imageFileMultipart,
                    )
                }
            }

        // The server's URL is wrapped with the ImageUrl constructor, and a failure is rethrown as
        // an Exception with the error text.
        return when (val result = resourceResponse.toResult(UploadResourceError::convert)) {
            is ApiResult.Success -> checkNotNull(result.data).resource.url.run(::ImageUrl)
            is ApiResult.Failure -> throw Exception(result.error.toString())
        }
    }

    /**
     * [MultipleImages]에 해당하는 여러 이미지를 단일 API 요청으로 전송하여 [UploadedImages] 획득
     *
     * @param target 업로드 대상 타입 (CHANNEL 사용 필수)
     * @param media 업로드할 [MultipleImages] 객체
     * @param progressListener 업로드 진행도 계산을 위한 어댑터
     * @return 서버가 반환한 개별 원본 URL 리스트 형태의 [UploadedImages] 객체
     */
    private suspend fun uploadMultipleImages(
        target: UploadRepository.UploadTarget,
        media: MultipleImages,
        progressListener: UploadProgressAdapter,
    ): UploadedImages {
        // The target is checked before any part is built, so a non-CHANNEL call sends nothing and
        // ends in IllegalArgumentException.
        if (target != UploadRepository.UploadTarget.CHANNEL) {
            throw IllegalArgumentException("Multiple images upload is only supported for CHANNEL target")
        }

        // Each path becomes one part named "files", in the order of filePaths. Every part writes
        // progress into the same adapter, so it sees the bytes of all the files.
        val parts =
            media.filePaths.map { filePath ->
                val file = File(filePath)
                // The media type is guessed from the lowercased extension. For example,
                // "PHOTO.JPG" gives "jpg", which MimeTypeMap maps to "image/jpeg". An unknown or
                // empty extension gives null, and the part is sent with no media type.
                val multipart =
                    MultipartBody.Part.createFormData(
                        name = "files",
                        filename = file.name,
                        body =
                            file
                                .createCallbackRequestBody(
                                    mediaType =
                                        file.extension.lowercase(Locale.ROOT)
                                            .let { extension ->
                                                MimeTypeMap.getSingleton()
                                                    .getMimeTypeFromExtension(extension)
                                            }
                                            ?.toMediaTypeOrNull(),
                                    progressListener = WeakReference(progressListener),
                                ),
                    )

                multipart
            }

        // All the files go out in this single request, and its errors are converted with
        // UploadChannelMediaError::convert instead of UploadResourceError::convert.
        val resourceResponse = appApiService.uploadChannelMedia(parts)

        return when (val result = resourceResponse.toResult(UploadChannelMediaError::convert)) {
            is ApiResult.Success -> {
                // A Success with null data fails here with IllegalStateException, as in the other
                // branches.
                val data = checkNotNull(result.data)
                // Only each resource's originalUrl is kept, in the order the server lists them,
                // and the list is wrapped with the UploadedImages constructor.
                data.resources
                    .map { it.originalUrl }
                    .run(
                        ::UploadedImages,
                    )
            }

            is ApiResult.Failure -> throw Exception(result.error.toString())
        }
    }
}
