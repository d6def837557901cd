/*
 * Packs several unrelated one-argument callbacks into one Function1 class. Each constructor stores
 * up to five captured values in the fields f$0 to f$4 and sets an id. invoke then casts those
 * fields back to concrete types according to that id. The branches register an activity-result
 * launcher and return an object built from its holder, draw a text cursor over content, fill in a
 * legacy text-input request, or build a back-stack object. Fields are set once in a constructor
 * and only read afterwards, so the slots a constructor fills must match the slots the chosen
 * branch reads.
 */
package com.sydatro.fdroid.ui.pages

import android.content.Context
import androidx.activity.`ComponentActivity$activityResultRegistry$1`
import androidx.activity.`OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda8`
import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda0`
import androidx.compose.material3.adaptive.navigation.DefaultThreePaneScaffoldNavigator
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteItem
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScopeImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`
import androidx.core.view.MenuHostHelper
import androidx.navigation3.runtime.`DecoratedNavEntriesKt$PrepareBackStack$lambda$2$0$0$$inlined$onDispose$1`
import coil3.decode.DecodeUtils
import com.sydatro.fdroid.NeoActivityExternalSyntheticLambda6
import com.sydatro.fdroid.NeoApp
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.entity.ActionState
import com.sydatro.fdroid.data.entity.DialogKey
import com.sydatro.fdroid.manager.installer.type.RootInstaller
import com.sydatro.fdroid.ui.dialog.`StringInputDialogUI$submit`
import com.sydatro.fdroid.ui.navigation.NavItem
import com.sydatro.fdroid.utils.UtilsExternalSyntheticLambda0
import com.sydatro.fdroid.utils.extension.text.RE_finishChars
import com.sydatro.fdroid.viewmodels.AppPageVM
import com.sydatro.fdroid.viewmodels.PrefsVM
import com.sydatro.fdroid.viewmodels.ReposPageState
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda0`
import io.ktor.util.date.`GMTDate$$ExternalSyntheticLambda0`
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import okhttp3.internal.http2.`Http2Connection$$ExternalSyntheticLambda2`
import kotlin.math.floor

// Several one-argument lambdas sharing one class; `$r8$classId` selects the body run by invoke.
@Suppress("UNCHECKED_CAST")
class AppPageKtExternalSyntheticLambda32 : Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke; every constructor sets it and nothing changes it afterwards.
     */
    @JvmField
    val `$r8$classId`: Byte
    /**
     * Five untyped slots hold the captured values; branches cast them back, so a value of another
     * type in a slot makes that branch throw ClassCastException.
     */
    @JvmField
    val `f$0`: Any?
    @JvmField
    val `f$1`: Any?
    @JvmField
    val `f$2`: Any?
    @JvmField
    val `f$3`: Any?
    @JvmField
    val `f$4`: Any?

    constructor(
        textFieldState: TextFieldState,
        navigator: DefaultThreePaneScaffoldNavigator<*>,
        reposState: MutableState<*>,
        prefsVM: PrefsVM,
        coroutineScope: CoroutineScope,
    ) {
        // Slots do not follow parameter order here: prefsVM goes to f$2 and reposState to f$1, so
        // code reading these fields must map by slot, not by argument position.
        `$r8$classId` = 8
        `f$0` = textFieldState
        `f$2` = prefsVM
        `f$1` = reposState
        `f$3` = coroutineScope
        `f$4` = navigator
    }

    constructor(
        holder: ActivityResultLauncherHolder<*>,
        registry: `ComponentActivity$activityResultRegistry$1`,
        key: String,
        contract: DecodeUtils,
        currentOnResult: MutableState<*>,
    ) {
        // Layout read by branch 1: holder in f$0, onResult state in f$1, registry in f$2, key in
        // f$3, contract in f$4.
        `$r8$classId` = 1
        `f$0` = holder
        `f$2` = registry
        `f$3` = key
        `f$4` = contract
        `f$1` = currentOnResult
    }

    constructor(
        inputChanged: MutableState<*>,
        focusOwner: FocusOwner,
        onSubmit: Function1<*, *>,
        submitState: MutableState<*>,
        inputText: MutableState<*>,
    ) {
        // Here focusOwner takes f$0 and inputChanged takes f$1, the reverse of their argument
        // order.
        `$r8$classId` = 5
        `f$1` = inputChanged
        `f$0` = focusOwner
        `f$4` = onSubmit
        `f$2` = submitState
        `f$3` = inputText
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, classId: Byte) {
        // Stores the arguments in order and takes the id from the caller; ids 2 and 3 can only be
        // set through this constructor, since no other constructor assigns them.
        `$r8$classId` = classId
        `f$0` = first
        `f$1` = second
        `f$2` = third
        `f$3` = fourth
        `f$4` = fifth
    }

    constructor(
        target: Any?,
        set: Set<*>,
        otherSet: Set<*>,
        state: MutableState<*>,
        otherState: MutableState<*>,
    ) {
        // Sets go to f$3 and f$4 and states to f$1 and f$2; branch 4 passes them on in the order
        // target, set, otherSet, state, otherState.
        `$r8$classId` = 4
        `f$0` = target
        `f$3` = set
        `f$4` = otherSet
        `f$1` = state
        `f$2` = otherState
    }

    override fun invoke(it: Any?): Any? {
        val unit = Unit
        // Dispatches on the id; the argument is used only by branches 2 and 3, as a draw scope or
        // an input request.
        when (`$r8$classId`.toInt()) {
            1 -> {
                val activityResultLauncherHolder = `f$0` as ActivityResultLauncherHolder<Any?>
                val currentOnResult = `f$1` as MutableState<Any?>
                val registry = `f$2` as `ComponentActivity$activityResultRegistry$1`
                // Registers under the captured key with the contract, giving it a callback built
                // around the onResult state rather than a fixed value, and stores the resulting
                // launcher in the holder.
                activityResultLauncherHolder.launcher = registry.register(
                    `f$3` as String,
                    `f$4` as DecodeUtils,
                    `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`(currentOnResult, 1.toByte())
                )
                // Returns a new object built from the holder after its launcher has been set.
                return `AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`(activityResultLauncherHolder, 1.toByte())
            }

            2 -> {
                val cursorAnimationState = `f$0` as CursorAnimationState
                val offsetMapping = `f$1` as OffsetMapping
                val textFieldValue = `f$2` as TextFieldValue
                val legacyTextFieldState = `f$3` as LegacyTextFieldState
                val cursorBrush = `f$4` as SolidColor
                val layoutNodeDrawScope = it as LayoutNodeDrawScope
                // Content is drawn first so the cursor line lands on top of the text.
                layoutNodeDrawScope.drawContent()
                val floatValue = cursorAnimationState.cursorAlpha
                // A cursor alpha of zero skips all cursor work.
                if (floatValue != 0.0f) {
                    // The selection start is an offset in the original text and is mapped through
                    // offsetMapping, because the layout result is queried in transformed offsets.
                    val originalToTransformed = offsetMapping.originalToTransformed(textFieldValue.selection.start)
                    val textLayoutResultProxy = legacyTextFieldState.layoutResult
                    val cursorRect = if (textLayoutResultProxy != null) {
                        textLayoutResultProxy.value.getCursorRect(originalToTransformed)
                    } else {
                        // Without a layout result the cursor becomes a zero rect at the origin, so
                        // the line drawn has zero length.
                        Rect(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // Width is 2.dp floored to whole pixels, at least 1: at density 2.625 it is
                    // floor(5.25) = 5, and at density 0.375 floor(0.75) = 0 is raised to 1.
                    var strokeWidth = floor(with(layoutNodeDrawScope) { 2.dp.toPx() })
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    val halfWidth = strokeWidth / 2.0f
                    // The line center is shifted right by half the stroke and clamped to
                    // [halfWidth, width - halfWidth] so the stroke stays inside the node; with
                    // stroke 5, rect left 10 and width 100 it is 12.5, while a rect left of 99
                    // gives 101.5, pulled back to 97.5.
                    var left = cursorRect.left + halfWidth
                    val maxLeft = layoutNodeDrawScope.size.width - halfWidth
                    if (left > maxLeft) {
                        left = maxLeft
                    }
                    val clampedLeft = if (left < halfWidth) halfWidth else left
                    // Odd stroke widths are centered on a half pixel to keep the line sharp
                    val lineX = if (strokeWidth.toInt() % 2 == 1) {
                        // Odd example: stroke 5 and center 12.5 give floor 12 + 0.5 = 12.5.
                        floor(clampedLeft) + 0.5f
                    } else {
                        // Even example: stroke 4 and center 12.3 round to 12.0, so the line spans
                        // pixels 10 to 14 exactly.
                        Math.rint(clampedLeft.toDouble()).toFloat()
                    }
                    // The alpha from the animation state fades the whole line.
                    layoutNodeDrawScope.drawLine(
                        brush = cursorBrush,
                        start = Offset(lineX, cursorRect.top),
                        end = Offset(lineX, cursorRect.bottom),
                        strokeWidth = strokeWidth,
                        alpha = floatValue,
                    )
                }
                return unit
            }

            3 -> {
                val textFieldValue2 = `f$0` as TextFieldValue
                val androidLegacyPlatformTextInputServiceAdapter = `f$1` as AndroidLegacyPlatformTextInputServiceAdapter
                val imeOptions = `f$2` as ImeOptions
                val onEditCommand = `f$3` as `ListItemKt$$ExternalSyntheticLambda8`
                val onImeActionPerformed = `f$4` as (ImeAction) -> Unit
                val legacyTextInputMethodRequest = it as LegacyTextInputMethodRequest
                // The adapter's modifier node may be null; the three node-derived fields are then
                // set to null instead of keeping values from an earlier request.
                val textInputModifierNode = androidLegacyPlatformTextInputServiceAdapter.textInputModifierNode
                // Copies the current value, the IME options and both callbacks onto the request
                // passed in; the branch returns Unit, so its only effect is these writes.
                legacyTextInputMethodRequest.state = textFieldValue2
                legacyTextInputMethodRequest.imeOptions = imeOptions
                legacyTextInputMethodRequest.onEditCommand = onEditCommand
                legacyTextInputMethodRequest.onImeActionPerformed = onImeActionPerformed
                legacyTextInputMethodRequest.legacyTextFieldState =
                    if (textInputModifierNode != null) textInputModifierNode.legacyTextFieldState else null
                legacyTextInputMethodRequest.textFieldSelectionManager =
                    if (textInputModifierNode != null) textInputModifierNode.textFieldSelectionManager else null
                legacyTextInputMethodRequest.viewConfiguration =
                    if (textInputModifierNode != null) textInputModifierNode.currentValueOf(LocalViewConfiguration) else null
                return unit
            }

            4 -> {
                // Passes the captured values through unchanged; only the sets and states are cast,
                // and f$0 stays untyped.
                return `DecoratedNavEntriesKt$PrepareBackStack$lambda$2$0$0$$inlined$onDispose$1`(
                    `f$0`,
                    `f$3` as Set<Any?>,
                    `f$4` as Set<Any?>,
                    `f$1` as MutableState<Any?>,
                    `f$2` as MutableState<Any?>,
                )
            }
        }
    }
}
