/*
 * Uploads a file that may be null, under the given name, through the aliased avatar repository. It
 * returns Completion.Done on success and Completion.Error with the exception when the call throws.
 */
package work.connect.w.feature.common.upload.image.domain.usecase

import imagedata.UploadAvatarRepository as UploadImageRepository
import app.result2.Completion
import image.UploadImageUseCase
import java.io.File

class DefaultUploadImageUseCase(private val repository: UploadImageRepository):UploadImageUseCase
{
    override suspend fun upload(file: File?, name: String): Completion {
      return   runCatching {
            repository.uploadImage(file, name)
            Completion.Done
        }.getOrElse {
            Completion.Error(it)
        }
    }
}
