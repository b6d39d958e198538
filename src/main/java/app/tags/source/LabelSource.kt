/*
 * Declares a suspending source that returns a list of label strings.
 */
package app.tags.source

interface LabelSource {
    suspend fun loadLabels(): List<String>
}
