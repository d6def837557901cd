/*
 * Chooses one of several composable bodies by a one-byte tag, and all of them share a single
 * four-argument function type whose arguments each branch casts to the types it needs. Tags 0 and
 * 5 draw a full-width heading with the "enabled" string on the theme's lowest surface-container
 * color. Tag 6 and every unmatched tag draw the same heading with the "disabled" string. Tag 4
 * shows a navigation entry's content inside animated content, and tag 1 builds a
 * selection-behaviors object from a coroutine context, a context, a text type and a locale list.
 * Each composable branch reads change flags from the fourth argument and either composes its
 * content or calls skipToGroupEnd on the composer passed as the third argument.
 */
package com.sydatro.fdroid.ui.pages

import android.content.Context
import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.intl.LocaleList
import androidx.navigation3.runtime.NavEntry
import coil3.util.Collections_jvmCommonKt
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.entity.ActionState
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.math.MathKt
import kotlin.text.StringsKt

/**
 * Holds only the tag, so one instance can be invoked any number of times; a cast throws
 * ClassCastException when an argument does not have the type the chosen branch expects.
 */
class ComposableSingletonsPrefsReposPageKtLambda3(
        val classId: Byte
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    // classId selects which of the merged lambda bodies runs
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // Sixteen is the flag value that tag 4 adds to the entry's bits when the composer reports
        // the entry unchanged.
        val i = 16
        // Used as the background shape of every heading drawn below.
        val o4 = ColorKt.RectangleShape
        val companion2 = Modifier.Companion
        val unit = Unit
        val complex = false
        return when (classId.toInt()) {
            0 -> {
                val nothing = o as LazyItemScopeImpl
                val intValue = o3 as Int
                // Only bits 0 and 7 are kept: flags 128 give 128, so the test is false, while
                // flags 0 or 129 give true.
                val intValue2 = (intValue and 0x81) != 128
                val skipToGroupEnd = intValue and 1
                val composer1 = o2 as GapComposer
                // When shouldExecute returns false, the heading from the previous composition is
                // kept by skipping to the end of the current group instead of emitting it again.
                if (composer1.shouldExecute(skipToGroupEnd, intValue2)) {
                    val value = MathKt.stringResource(R.string.enabled, composer1)
                    // The heading's modifier paints the background first and then fills the full
                    // width at fraction 1.0; the final 0 is the flags value passed to the heading.
                    Collections_jvmCommonKt.PreferenceGroupHeading(
                            SizeKt.fillMaxWidth(
                                    ImageKt.background_bw27NRU(
                                            companion2,
                                            (composer1.consume(MaterialThemeKt._localMaterialTheme) as
                                                            `MaterialTheme$Values`)
                                                    .colorScheme
                                                    .surfaceContainerLowest,
                                            o4
                                    ),
                                    1.0f
                            ),
                            value,
                            composer1,
                            0
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                unit
            }
            1 -> {
                val impl = o as CoroutineContext
                val delegate = o1 as Context
                val map = o2 as SelectedTextType
                val state = o3 as LocaleList
                // Returns the new object itself rather than Unit, so callers using tag 1 receive
                // the constructed behaviors instance.
                PlatformSelectionBehaviorsImpl(impl, delegate, map, state)
            }
            4 -> {
                val impl2 = o as AnimatedContentScopeImpl
                val entry = o1 as NavEntry
                val bottomNavDestinations = o2 as androidx.compose.runtime.Composer
                var intValue4 = o3 as Int
                // Bits 0x30 hold the entry's change state, and zero means the caller has not set
                // it, so the composer is asked whether entry differs from the last composition.
                if ((intValue4 and 0x30) == 0) {
                    intValue4 =
                            intValue4 or
                                    // Example: flags 0 with a changed entry become 0 or 32 = 32,
                                    // and an unchanged entry gives 16.
                                    if ((bottomNavDestinations as GapComposer).changed(entry)) {
                                        32
                                    } else {
                                        i
                                    }
                }
                // The 0x91 mask keeps bits 0, 4 and 7. The value 144 means bits 7 and 4 are set
                // with bit 0 clear, so flags 144 allow skipping, while 16 or 32 always compose.
                val composer = intValue4 and 0x91
                val skipToGroupEnd = intValue4 and 1
                val composer1 = bottomNavDestinations as GapComposer
                if (composer1.shouldExecute(skipToGroupEnd, composer != 144)) {
                    // Shifting right by 3 and masking with 0xe moves the entry's change bits into
                    // the first parameter slot of Content, so 32 becomes 4 and 16 becomes 2.
                    entry.Content(intValue4 shr 3 and 0xe, composer1)
                } else {
                    composer1.skipToGroupEnd()
                }
                unit
            }
            5 -> {
                val lazyItemScopeImpl = o as LazyItemScopeImpl
                val intValue7 = o3 as Int
                // This test is the same as tag 0's and leads to the same "enabled" heading.
                val intValue5 = (intValue7 and 0x81) != 128
                val skipToGroupEnd3 = intValue7 and 1
                val composer1 = o2 as GapComposer
                if (composer1.shouldExecute(skipToGroupEnd3, intValue5)) {
                    val value = MathKt.stringResource(R.string.enabled, composer1)
                    Collections_jvmCommonKt.PreferenceGroupHeading(
                        SizeKt.fillMaxWidth(
                            ImageKt.background_bw27NRU(
                                companion2,
                                (composer1.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`)
                                    .colorScheme.surfaceContainerLowest, o4
                            ),
                            1.0f,
                        ),
                        value,
                        composer1,
                        0,
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                unit
            }
            6 -> {
                val nothing = o as LazyItemScopeImpl
                val intValue = o3 as Int
                // The flag test matches the other heading branches, and only the string resource
                // differs.
                val intValue22 = (intValue and 0x81) != 128
                val skipToGroupEnd = intValue and 1
                val composer1 = o2 as GapComposer
                if (composer1.shouldExecute(skipToGroupEnd, intValue22)) {
                    // The string resource is resolved inside composition, so the heading text
                    // follows the current configuration's resources.
                    val str = MathKt.stringResource(R.string.disabled, composer1)


                    Collections_jvmCommonKt.PreferenceGroupHeading(
                            SizeKt.fillMaxWidth(
                                    ImageKt.background_bw27NRU(companion2, (composer1.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.surfaceContainerLowest, o4),
                                    1.0f
                            ),
                            str,
                            composer1,
                            0
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                unit
            }
            else -> {
                // Reached for tags 2 and 3 and for any byte outside 0 to 6, and it composes the
                // same "disabled" heading as tag 6.
                val impl = o as LazyItemScopeImpl
                val intValue = o3 as Int
                val intValue2 = (intValue and 0x81) != 128
                val skipToGroupEnd = intValue and 1
                val composer1 = o2 as GapComposer
                if (composer1.shouldExecute(skipToGroupEnd, intValue2)) {
                    val value = MathKt.stringResource(R.string.disabled, composer1)
                    Collections_jvmCommonKt.PreferenceGroupHeading(
                            SizeKt.fillMaxWidth(
                                    ImageKt.background_bw27NRU(
                                            companion2,
                                            (composer1.consume(MaterialThemeKt._localMaterialTheme) as
                                                            `MaterialTheme$Values`)
                                                    .colorScheme
                                                    .surfaceContainerLowest,
                                            o4
                                    ),
                                    1.0f
                            ),
                            value,
                            composer1,
                            0
                    )
                } else {
                    // The composer skips the group here just as in the other heading branches, and
                    // the branch still returns Unit.
                    composer1.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
