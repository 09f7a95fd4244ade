package com.mimeza.fromm.data.datasource.network.utils

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference

/** Told the bytes sent so far and the file length after each chunk. */
interface MultipartCallback {
    fun onProgress(uploaded: Long, total: Long)
}

/**
 * 콜백과 함께 `RequestBody`의 인스턴스를 생성하는 함수
 *
 * @param file 요청 본문에 사용될 파일
 * @param contentType 파일의 MIME 타입
 * @param uploadCallback 업로드 진행 상황을 전달받는 콜백
 * @return 콜백이 설정된 `RequestBody` 객체
 */
fun createCallbackRequestBody(
    file: File,
    contentType: MediaType? = null,
    uploadCallback: WeakReference<MultipartCallback>
) = object : RequestBody() {
    override fun contentType(): MediaType? = contentType

    override fun contentLength() = file.length()


    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        // Reads in 8 KiB chunks (1024 * 8 = 8192 bytes) and reports once per chunk. For example, a
        // 20000-byte file reports 8192, 16384, then 20000.
        val buffer = ByteArray(1024 * 8)
        val inputStream = FileInputStream(file)
        var uploaded = 0L

        inputStream.use() {
            var read: Int
            while (it.read(buffer).also { delta -> read = delta } != -1) {
                sink.write(buffer, 0, read)
                uploaded += read
                // The callback is held weakly, so reporting stops once its owner is collected
                // while the upload continues.
                uploadCallback.get()?.onProgress(
                    uploaded,
                    fileLength
                )
            }
        }
    }
}
