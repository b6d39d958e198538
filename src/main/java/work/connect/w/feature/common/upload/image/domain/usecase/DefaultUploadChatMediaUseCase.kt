/*
 * Runs the chat media upload through the repository and reports the outcome as a Completion. It
 * returns Done when the call returns normally, and Error carrying the exception when it throws.
 */
package work.connect.w.feature.common.upload.image.domain.usecase

import app.chat.entity.SendMessageEntity
import repository.UploadChatMediaRepository
import app.result2.Completion
import usecase.UploadChatMediaUseCase

class DefaultUploadChatMediaUseCase(
    private val uploadChatMediaRepository: UploadChatMediaRepository,
):UploadChatMediaUseCase
{
    override suspend fun uploadChatsMedia(sendMessageEntity: SendMessageEntity): Completion {
      return   runCatching {
            uploadChatMediaRepository.uploadChatMedia(sendMessageEntity)
            Completion.Done
        }.getOrElse {
            Completion.Error(it)
        }
    }
}
