/*
 * Exposes the HttpClient held by MultipartHttpClientProvider as a Koin singleton qualified by the
 * MultiPart content type.
 */
package work.connect.w.feature.common.auth.di

import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import work.connect.w.feature.network.session.jwt.MultipartHttpClientProvider

val sharedAuthModule = module {
    // Injection sites must request this same qualifier to receive this client; the provider is
    // resolved when the singleton is first requested.
    single<HttpClient>(named<io.ktor.http.ContentType.MultiPart>()) {
        get<MultipartHttpClientProvider>().httpClient
    }
}
