/*
 * Passes the stream, name, extension and directory to the repository to produce a local image
 * File. Any thrown exception is caught, and foldResult turns the outcome into a Result2.
 */
package work.connect.w.feature.common.upload.image.domain.usecase

import imagedata.LocalImageRepository
import app.result2.Result2
import app.result2.foldResult
import image.LocalImageUseCase
import java.io.File
import java.io.InputStream

class DefaultLocalImageUseCase(val localImageRepository: LocalImageRepository):LocalImageUseCase
{
    override suspend fun localImage(
        stream: InputStream?,
        name: String,
        ext: String,
        dirPath: String
    ): Result2<File>  =  runCatching {
        localImageRepository.localImage(stream,name,ext,dirPath)
    }.foldResult()
}
