/*
 * Suspending contract for loading one FaqEntity by id as Result2.
 */
package app.chat.source2

import app.result2.Result2

import faq2.FAQEntity as FaqEntity

interface ProfileSource {
    suspend fun fetchProfile(id: String): Result2<FaqEntity>
}
