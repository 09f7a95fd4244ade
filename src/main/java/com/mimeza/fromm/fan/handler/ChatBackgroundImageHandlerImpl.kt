/*
 * Copies a chosen image into app-private storage under chat_backgrounds with a random name, and
 * deletes such files by path. Both operations run on the IO dispatcher and swallow every
 * exception.
 */
package com.mimeza.fromm.fan.handler

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

class ChatBackgroundImageHandlerImpl(
    private val context: Context,
) {

    /**
     * 이미지를 내부 저장소에 저장
     */
    suspend fun saveImageToInternalStorage(sourcePath: String): String? {
        return withContext(Dispatchers.IO) {
            try {
                val sourceFile = File(sourcePath)
                // A missing source returns null before the target directory is created.
                if (!sourceFile.exists()) return@withContext null

                val internalDir = File(context.filesDir, "chat_backgrounds")
                if (!internalDir.exists()) {
                    internalDir.mkdirs()
                }

                // 고유한 파일명 생성
                val extension = sourceFile.extension.ifEmpty { "jpg" }
                // Random names mean repeated saves of the same source produce separate copies, and
                // copyTo never meets an existing file.
                val fileName = "bg_${UUID.randomUUID()}.$extension"
                val destinationFile = File(internalDir, fileName)

                sourceFile.copyTo(destinationFile)
                destinationFile.absolutePath
            } catch (e: Exception) {
                // Any failure returns null, the same as a missing source, so callers cannot tell
                // the two apart.
                null
            }
        }
    }

    /**
     * 이미지 삭제
     */
    suspend fun deleteBackgroundImage(imagePath: String) {
        withContext(Dispatchers.IO) {
            try {
                val file = File(imagePath)
                // Missing files are skipped, and the result of delete is ignored.
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                // 무시
            }
        }
    }
}
