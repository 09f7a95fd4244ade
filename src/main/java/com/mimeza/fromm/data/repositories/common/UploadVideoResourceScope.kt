/*
 * Runs two upload requests, one for the video and one for its thumbnail, inside a coroutine scope
 * and sends both to the endpoint chosen by the target. Each raw response becomes an ApiResult
 * through toResult, with UploadResourceError::convert as the error converter. Once both finish,
 * the two resource URLs come back as a ValuePair with the video first.
 */
package com.mimeza.fromm.data.repositories.common

import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.UploadResourceBody
import com.mimeza.fromm.data.datasource.network.body.UploadResourceError
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.domain.common.repositories.ResourceRepository
import com.microsoft.clarity.http.RequestPart
import com.microsoft.clarity.pair.ValuePair
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Uploads the video and its thumbnail concurrently; fails if either upload fails.
internal suspend fun uploadVideoResourceScope(
    target: ResourceRepository.UploadTarget,
    appApiService: AppApiService,
    videoWidthPart: RequestPart,
    videoHeightPart: RequestPart,
    videoParts: RequestPart,
    thumbnailWidthPart: RequestPart,
    thumbnailHeightPart: RequestPart,
    thumbnailParts: RequestPart,
) = coroutineScope {
    // async starts this request at once, so the thumbnail upload below runs alongside it rather
    // than after it.
    val videoResult: Deferred<ApiResult<UploadResourceBody, UploadResourceError>> = async {
        val response = when (target) {
            // Channel routes to uploadChannel and Media to upload, with the same width, height and
            // file parts either way.
            ResourceRepository.UploadTarget.Channel ->
                appApiService.uploadChannel(videoWidthPart, videoHeightPart, videoParts)
            ResourceRepository.UploadTarget.Media ->
                appApiService.upload(videoWidthPart, videoHeightPart, videoParts)
        }

        // toResult receives UploadResourceError::convert as the function it uses to turn error
        // content into the error type.
        response.toResult(UploadResourceError::convert)
    }

    val thumbnailResult: Deferred<ApiResult<UploadResourceBody, UploadResourceError>> = async {
        val response = when (target) {
            ResourceRepository.UploadTarget.Channel ->
                appApiService.uploadChannel(thumbnailWidthPart, thumbnailHeightPart, thumbnailParts)
            ResourceRepository.UploadTarget.Media ->
                appApiService.upload(thumbnailWidthPart, thumbnailHeightPart, thumbnailParts)
        }

        response.toResult(UploadResourceError::convert)
    }

    // If either async throws, coroutineScope cancels the other and rethrows, so awaiting the video
    // first does not serialise the two uploads.
    val videoResponse: ApiResult<UploadResourceBody, UploadResourceError> = videoResult.await()
    val thumbnailResponse: ApiResult<UploadResourceBody, UploadResourceError> = thumbnailResult.await()

    // A Failure on either side raises the same generic exception, and the error data is not passed
    // on; the other upload may already have completed.
    if (videoResponse is ApiResult.Failure || thumbnailResponse is ApiResult.Failure) {
        throw Exception("Unknown Error")
    } else {
        // A null data body on a Success throws NullPointerException here.
        val videoUrl = (videoResponse as ApiResult.Success<UploadResourceBody, UploadResourceError>).data!!.resource.url
        val thumbnailUrl = (thumbnailResponse as ApiResult.Success<UploadResourceBody, UploadResourceError>).data!!.resource.url
        // This is the last expression of the scope, so the video URL and thumbnail URL pair is
        // what the function returns.
        ValuePair(videoUrl, thumbnailUrl)
    }
}
