/*
 * Uploads a local file with its width and height as a multipart request through FanApiService, and
 * returns the result as a cold Flow of UploadModel. Nothing runs until the flow is collected, and
 * each collection sends one request.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.network.legacy.extractData
import com.mimeza.fromm.data.datasource.network.legacy.fan.FanApiService
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.UploadModel
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ResourceRepositoryImpl(private val fanApiService: FanApiService) {

    fun upload(path: String, mediaType: String, width: Int, height: Int) = flow {
        // A blank path skips the network call and emits a placeholder UploadModel instead.
        if (path.isBlank()) {
            emit(UploadModel(""))
            return@flow
        }

        val file = File(path)
        // An unparseable media type becomes null, so the file part is sent without a content type.
        val requestFile = file.asRequestBody(mediaType.toMediaTypeOrNull())
        val widthParam = MultipartBody.Part.createFormData("width", width.toString())
        val heightParam = MultipartBody.Part.createFormData("height", height.toString())
        val fileParam = MultipartBody.Part.createFormData("file", file.name, requestFile)

        val response = fanApiService.upload(widthParam, heightParam, fileParam)
        emit(extractData(response))
    }
}
