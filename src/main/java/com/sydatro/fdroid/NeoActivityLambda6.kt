package com.sydatro.fdroid

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydatro.backup.ui.compose.icons.phosphor.download
import com.sydatro.fdroid.ui.components.CardLambda4
import com.sydatro.fdroid.ui.pages.PrefsServicePageKtExternalSyntheticLambda4

/**
 * Small composable bodies that NeoActivity's pages hand on; classId picks the body and what the
 * two fields hold: 20 the bulk card's collapsed face (the items, the expanded state), 21 the banner
 * under the main page's top bar (the context, its visible state).
 */
class NeoActivityLambda6(val first: Any?, val second: Any?, val classId: Byte) {
    @Composable
    @Suppress("UNCHECKED_CAST")
    operator fun invoke() {
        when (classId.toInt()) {
            20 -> {
                val list = first as List<*>
                val expandedState = second as MutableState<Boolean>
                // A tap on the collapsed card expands it. The label's semantics are cleared, so
                // the icon tells what the card holds.
                val label = stringResource(R.string.updates_num_FORMAT, list.size)
                Surface(onClick = { expandedState.value = true }, color = Color.Transparent) {
                    CardLambda4(
                        true,
                        { Icon(download, contentDescription = label) },
                        { Text(label) },
                        1.toByte(),
                    )()
                }
            }
            // The theme group of the preferences: its keys and what a tap hands them to.
            23 -> PrefsServicePageKtExternalSyntheticLambda4(classId, first as List<Any?>, second as (Any?) -> Any?)()
            else -> {
                val context = first as Context
                val visibleState = second as MutableState<Boolean>
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    Arrangement.spacedBy(12.dp),
                    Alignment.CenterVertically,
                ) {
                    Text(context.getString(R.string.syncing))
                    LinearProgressIndicator(Modifier.weight(1f))
                    TextButton(onClick = { visibleState.value = false }) { Text(stringResource(R.string.hide)) }
                }
            }
        }
    }
}
