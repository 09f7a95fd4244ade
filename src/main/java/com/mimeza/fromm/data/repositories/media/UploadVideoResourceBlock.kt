/*
 * Uploads a video and its thumbnail as two concurrent requests, each built from its own width,
 * height and file parts, and pairs the two returned resource URLs into a VideoUrl. The target's
 * ordinal sends both requests to the channel endpoint (0) or the general one (1). Each response is
 * converted with UploadResourceError.convert, and a failure from either request makes the call
 * throw.
 */
package com.mimeza.fromm.data.repositories.media

import app.media.VideoUrl

import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.UploadResourceBody
import com.mimeza.fromm.data.datasource.network.body.UploadResourceError
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.domain.media.repositories.UploadRepository.UploadTarget

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import okhttp3.MultipartBody

internal suspend fun UploadRepositoryImpl.uploadVideoResourceBlock(
	target: UploadTarget,
	videoWidthPart: MultipartBody.Part,
	videoHeightPart: MultipartBody.Part,
	videoParts: MultipartBody.Part,
	thumbnailWidthPart: MultipartBody.Part,
	thumbnailHeightPart: MultipartBody.Part,
	thumbnailParts: MultipartBody.Part
): VideoUrl {
	// coroutineScope returns only after both async children finish, and if one throws, the other
	// is cancelled and the exception propagates to the caller.
	return coroutineScope {
		val videoDeferred = async {
			// First target uploads to the channel endpoint, the second to the general one
			when (target.ordinal) {
				0 -> {
					appApiService.uploadChannel(
						videoWidthPart,
						videoHeightPart,
						videoParts
					)
				}
				1 -> appApiService.upload(
					videoWidthPart,
					videoHeightPart,
					videoParts
				)
				else -> throw NoWhenBranchMatchedException()
			}.toResult(UploadResourceError.Companion::convert)
		}

		val thumbnailDeferred = async {
			when (target.ordinal) {
				0 -> {
					appApiService.uploadChannel(
						thumbnailWidthPart,
						thumbnailHeightPart,
						thumbnailParts
					)
				}
				1 -> appApiService.upload(
					thumbnailWidthPart,
					thumbnailHeightPart,
					thumbnailParts
				)
				else -> throw NoWhenBranchMatchedException()
			}.toResult(UploadResourceError.Companion::convert)
		}

		// Both results are awaited before either is checked, so a failed video upload is reported
		// only after the thumbnail request has also finished.
		val videoResult = videoDeferred.await()
		val thumbnailResult = thumbnailDeferred.await()

		// The error details in either Failure are dropped, and every failure becomes the same
		// generic exception.
		if (videoResult is ApiResult.Failure || thumbnailResult is ApiResult.Failure) {
			throw Exception("Unknown Error")
		}

		// Neither result is a Failure at this point, so each is cast to Success and its resource
		// URL is read.
		val videoUrl = (videoResult as ApiResult.Success<UploadResourceBody, UploadResourceError>).data!!.resource.url
		val thumbnailUrl = (thumbnailResult as ApiResult.Success<UploadResourceBody, UploadResourceError>).data!!.resource.url

		VideoUrl(videoUrl, thumbnailUrl)
	}
}
