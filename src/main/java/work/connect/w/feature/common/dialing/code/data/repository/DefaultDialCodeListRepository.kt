/*
 * Turns each loaded country code entity into its dial code without the first character, so "+44"
 * becomes "44"; an empty dial code makes substring throw.
 */
package work.connect.w.feature.common.dialing.code.data.repository

import app.tags.source.LabelSource
import app.tags.source.TagListSource

internal class DefaultDialCodeListRepository(
    private val countryCodeListRepository: TagListSource,
) : LabelSource {

    override suspend fun loadLabels(): List<String> {
        val countryCodeList = countryCodeListRepository.loadTags()

        return countryCodeList.map {
            it.dialCode.substring(1)
        }
    }
}
