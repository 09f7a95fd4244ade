package media

import com.mimeza.fromm.domain.media.repositories.UploadRepository

/** Hands the screens the upload repository they send picked media through. */
class ChatLocalDataSource(val uploadRepository: UploadRepository)
