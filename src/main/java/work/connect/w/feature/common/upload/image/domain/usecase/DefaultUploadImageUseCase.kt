package work.connect.w.feature.common.upload.image.domain.usecase

import repository.UploadImageRepository
import app.result2.Completion
import usecase.UploadImageUseCase
import java.io.File

class DefaultUploadImageUseCase(private val repository: UploadImageRepository):UploadImageUseCase
{
    // Failures of the upload are returned as CompletionError; Done means the repository call
    // returned normally.
    override suspend fun uploadImage(file: File, name: String): Completion {
      return   runCatching {
            repository.uploadImage(file, name)
            Completion.Done
        }.getOrElse {
            Completion.CompletionError(it)
        }
    }
}
