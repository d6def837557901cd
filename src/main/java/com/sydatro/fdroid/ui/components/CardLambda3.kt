package com.sydatro.fdroid.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

// Shared content lambda of the animated card parts; classId selects the body:
// 0 shows the content as is, 1 puts it in a row after a spacer, anything else
// puts it in a padded, horizontally centered column.
class CardLambda3(
    private val content: @Composable () -> Unit,
    private val classId: Byte
) {
    @Composable
    operator fun invoke(
        expandedScope: AnimatedVisibilityScope,
    ) {
        when (classId) {
            0.toByte() -> {
                content()
            }
            1.toByte() -> {
                // clearAndSetSemantics drops the semantics of everything inside the row and sets
                // none of its own.
                Row(Modifier.clearAndSetSemantics {}, verticalAlignment = Alignment.Top) {
                    // The spacer is 12 dp wide, so the content starts 12 dp after the start edge
                    // of the row.
                    Spacer(Modifier.width(12.dp))
                    content()
                }
            }
            else -> {
                // This pads 8 dp on the start and end and 16 dp on the bottom, and none on the
                // top.
                Column(
                    Modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    content()
                }
            }
        }
    }
}
