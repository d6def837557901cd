package com.sydatro.fdroid.ui.components

import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable

/**
 * A card that shows trailing while collapsed and fades over to content when expanded.
 */
@Composable
fun ExpandingFadingCard(expanded: Boolean, content: @Composable () -> Unit, trailing: @Composable () -> Unit) {
    ElevatedCard {
        CardLambda4(expanded, content, trailing, 0.toByte())()
    }
}
