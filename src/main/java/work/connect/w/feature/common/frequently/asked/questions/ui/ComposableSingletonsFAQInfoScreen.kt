package work.connect.w.feature.common.frequently.asked.questions.ui

import androidx.compose.runtime.Composable

// Empty composable content used by the FAQ info screen.
internal val faqInfoEmptyContent: @Composable () -> Unit = {}
