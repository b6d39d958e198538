package work.connect.w.feature.session.ui

import io.ktor.client.request.HttpRequestBuilder
import vz.HttpRequestInterceptor
import work.connect.w.feature.common.locale.data.PreferredLanguageModel
import work.connect.w.feature.common.locale.domain.PreferredLanguageEntity
import localization.PreferredLanguageRepository
import ye.Modifier2

/**
 * Adds an Accept-Language header to each outgoing request, taken from the result of
 * updatePreferredLanguage.
 */
class AcceptLanguageHeaderInterceptor(
    val preferredLanguageStore: PreferredLanguageRepository
) : HttpRequestInterceptor {

    override suspend fun intercept(context: Modifier2<Any, HttpRequestBuilder>) {

        val language = when (preferredLanguageStore.updatePreferredLanguage(PreferredLanguageEntity.English)) {
            PreferredLanguageEntity.English -> PreferredLanguageModel.English
            PreferredLanguageEntity.Turkish -> PreferredLanguageModel.Turkish
            PreferredLanguageEntity.Russian -> PreferredLanguageModel.Russian
            // A null result falls back to English, so the header is always set.
            null -> PreferredLanguageModel.English
        }

        // The header carries the model's language value, not the entity name.
        context.context.headers.a("Accept-Language", language.language)
    }
}
