/*
 * Adds an Accept-Language header to outgoing HTTP requests, choosing the language from the entity
 * returned by the preferred-language repository call.
 */
package work.connect.w.feature.session.ui

import io.ktor.client.request.HttpRequestBuilder
import httpclient.HttpInterceptor
import io.ktor.util.pipeline.PipelineContext
import work.connect.w.feature.common.locale.data.PreferredLanguageModel
import work.connect.w.feature.common.locale.domain.PreferredLanguageEntity
import localization.PreferredLanguageRepository

class AcceptLanguageHeaderInterceptor(
    val preferredLanguageStore: PreferredLanguageRepository
) : HttpInterceptor {

    override suspend fun intercept(httpRequest: PipelineContext<Any, HttpRequestBuilder>) {

        // The repository result maps one-to-one onto the model enum, whose language value becomes
        // the header text.
        val language = when (preferredLanguageStore.updatePreferredLanguage(PreferredLanguageEntity.English)) {
            PreferredLanguageEntity.English -> PreferredLanguageModel.English
            PreferredLanguageEntity.Turkish -> PreferredLanguageModel.Turkish
            PreferredLanguageEntity.Russian -> PreferredLanguageModel.Russian
            // A null result falls back to English, so the header is still sent.
            null -> PreferredLanguageModel.English
        }

        httpRequest.context.headers.append("Accept-Language", language.language)
    }
}
