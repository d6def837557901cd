/*
 * Runs one of several bodies, chosen by classId, when the function object is invoked with two
 * arguments. Each body casts the stored receiver and both arguments to the types it expects. Most
 * bodies compose UI through a ComposerImpl and return Unit. The others compute a value: a Modifier
 * fold step, bottom-sheet anchors with a target value, a saved destination list, or whether an
 * exit transition has finished. The receiver is fixed at construction, so a classId paired with
 * the wrong receiver type fails with a ClassCastException when invoked.
 */
package androidx.compose.ui.window

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExitTransitionImpl
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.material3.ModalBottomSheetDialogLayout
import androidx.compose.material3.RippleKt
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.adaptive.layout.PaneExpansionState
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldDestinationItem
import androidx.compose.material3.adaptive.navigation.DefaultThreePaneScaffoldNavigator
import androidx.compose.material3.internal.MapDraggableAnchors
import androidx.compose.material3.internal.MappedInteractionSource
import androidx.compose.material3.tokens.NavigationBarTokens
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier.Element
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.room.concurrent.FileLock
import coil3.network.HttpException
import kotlin.jvm.internal.Lambda
import kotlin.Pair

// classId selects which of the merged lambda bodies runs.
class PopupLayoutContent4(val classId: Int, val receiver: Any?) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    /**
     * Keeps the view as receiver; the middle Int is accepted but not stored.
     */
    constructor(view: AbstractComposeView, ignored: Int, classId: Int) : this(classId, view)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            // The IntSize is unboxed to its packed Long so that sheetAnchors can take the height
            // from its low 32 bits.
            3 -> return PopupLayoutContent4.sheetAnchors(
                this.receiver as SheetState,
                (first as IntSize).packedValue,
                second as Constraints,
            )
            7 -> return PopupLayoutContent4.materialize(
                this.receiver as ComposerImpl,
                first as Modifier,
                second as Element,
            )
            6 -> return PopupLayoutContent4.saveDestinationHistory(
                this.receiver as FileLock,
                first as SaveableHolder,
                second as DefaultThreePaneScaffoldNavigator,
            )
            0 -> {
                PopupLayoutContent4.popupContent(
                    this.receiver as PopupLayout,
                    first as ComposerImpl,
                )
                return Unit
            }

            // The second argument carries the changed flags as a boxed Number, which is unboxed to
            // Int here.
            9 -> {
                PopupLayoutContent4.abstractViewContent(
                    this.receiver as AbstractComposeView,
                    first as ComposerImpl,
                    (second as Number).toInt(),
                )
                return Unit
            }

            10 -> {
                PopupLayoutContent4.composeViewContent(
                    this.receiver as ComposeView,
                    first as ComposerImpl,
                )
                return Unit
            }

            8 -> {
                PopupLayoutContent4.nodesContent(
                    this.receiver as List<*>,
                    first as ComposerImpl,
                    (second as Number).toInt(),
                )
                return Unit
            }

            5 -> {
                PopupLayoutContent4.paneExpansionContent(
                    this.receiver as FileLock,
                    first as ComposerImpl,
                    (second as Number).toInt(),
                )
                return Unit
            }

            2 -> {
                PopupLayoutContent4.bottomSheetContent(
                    this.receiver as ModalBottomSheetDialogLayout,
                    first as ComposerImpl,
                )
                return Unit
            }

            4 -> {
                PopupLayoutContent4.indicatorRipple(
                    this.receiver as MappedInteractionSource,
                    first as ComposerImpl,
                    (second as Number).toInt(),
                )
                return Unit
            }

            1 -> return PopupLayoutContent4.isExitFinished(
                this.receiver as ExitTransitionImpl,
                first as EnterExitState,
                second as EnterExitState,
            )
            else -> {
                // Any classId not matched above, including negative values, lands here and
                // requires a DialogLayout receiver.
                PopupLayoutContent4.dialogContent(
                    this.receiver as DialogLayout,
                    first as ComposerImpl,
                )
                return Unit
            }
        }
    }

    companion object {
        private fun popupContent(layout: PopupLayout, composer: ComposerImpl) {
            // Flags come from updateChangedFlags(1) rather than from the caller, because this body
            // receives no changed argument.
            layout.Content(AnchoredGroupPath.updateChangedFlags(1), composer)
        }

        private fun materialize(
            composerState: ComposerImpl,
            outer: Modifier,
            element: Modifier.Element,
        ): Modifier {
            // Acts as a fold step: outer is the chain accumulated so far and element is the next
            // entry.
            var modifier: Modifier = element
            // A ComposedModifier's factory is run on an empty Modifier with this composer, and its
            // result is materialized before being appended. Any other element is appended
            // unchanged.
            if (element is ComposedModifier) {
                val f = element.factory as Function3<Modifier, ComposerImpl, Int, Modifier>
                modifier = AbsoluteAlignment.materializeImpl(
                    composerState,
                    f.invoke(Modifier.Companion, composerState, 0),
                )
            }
            return outer.then(modifier)
        }

        private fun sheetAnchors(
            sheetState: SheetState,
            packedSize: Long,
            constraints: Constraints,
        ): Pair<MapDraggableAnchors<SheetValue>, SheetValue> {
            // For example, with maxHeight 1000 and a content height of 700, the anchors are Hidden
            // 1000, PartiallyExpanded 500 and Expanded 300. With height 400 they are Hidden 1000
            // and Expanded 600. With height 0 only Hidden remains.
            val maxHeight = constraints.maxHeight.toFloat()
            val anchors = LinkedHashMap<SheetValue, Float>()
            anchors[SheetValue.Hidden] = maxHeight
            // The low 32 bits of the packed IntSize hold the height.
            val layoutHeight = (packedSize and 4294967295L).toInt()
            // PartiallyExpanded is added only when the content is taller than half of maxHeight
            // and the state allows partial expansion.
            if (layoutHeight > (maxHeight / 2) && !sheetState.skipPartiallyExpanded) {
                anchors[SheetValue.PartiallyExpanded] = maxHeight / 2.0f
            }
            if (layoutHeight != 0) {
                // The clamp keeps tall content at the top: a height of 1200 under maxHeight 1000
                // gives 0, not -200.
                anchors[SheetValue.Expanded] = Math.max(0.0f, maxHeight - layoutHeight)
            }
            val draggableAnchors = MapDraggableAnchors(anchors)
            var targetAnchor = SheetValue.Hidden
            // Ordinal 0 keeps Hidden. Ordinals 1 and 2 prefer PartiallyExpanded, then Expanded,
            // and stay Hidden if neither anchor exists.
            when ((sheetState.anchoredDraggableState.targetValue as SheetValue).ordinal) {
                1, 2 -> {
                    if (anchors.containsKey(SheetValue.PartiallyExpanded)) {
                        targetAnchor = SheetValue.PartiallyExpanded
                    } else if (anchors.containsKey(SheetValue.Expanded)) {
                        targetAnchor = SheetValue.Expanded
                    }
                }
                0 -> {}
                else -> throw HttpException(0)
            }
            return draggableAnchors to targetAnchor
        }

        private fun saveDestinationHistory(
            lock: FileLock,
            holder: SaveableHolder,
            navigator: DefaultThreePaneScaffoldNavigator,
        ): List<Any?> {
            val destinationHistory = navigator.destinationHistory
            val saved = ArrayList<Any?>(destinationHistory.size)
            // Each history entry goes through the function stored in lock.lockFilename together
            // with holder, so the output keeps the history's order and length.
            for (index in 0 until destinationHistory.size) {
                val item = destinationHistory[index] as ThreePaneScaffoldDestinationItem
                saved.add((lock.lockFilename as Function2<Any?, Any?, Any?>).invoke(holder, item))
            }
            return saved
        }

        private fun abstractViewContent(view: AbstractComposeView, composer: ComposerImpl, changed: Int) {
            // shouldExecute receives bit 0 of changed and whether the low two bits differ from 2.
            // When it declines, the whole group is skipped.
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                view.Content(0, composer)
            } else {
                composer.skipToGroupEnd()
            }
        }

        private fun composeViewContent(view: ComposeView, composer: ComposerImpl) {
            view.Content(AnchoredGroupPath.updateChangedFlags(1), composer)
        }

        private fun nodesContent(contents: List<*>, composer: ComposerImpl, changed: Int) {
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Each entry gets its own reusable layout node: a new node when inserting, the
                // existing one otherwise. The entry's content is composed inside that node, which
                // is then closed with end(true).
                for (entry in contents) {
                    val content = entry as Function2<ComposerImpl, Int, Any?>
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val constructor = ComposeUiNode.Companion.VirtualConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The composite key hash is written on insertion, or when the remembered value
                    // no longer matches the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    content.invoke(composer, 0)
                    composer.end(true)
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

        private fun paneExpansionContent(
            lock: FileLock,
            composer: ComposerImpl,
            changed: Int,
        ) {
            // Skips only when the low two bits equal 2 and the composer is currently skipping.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val content = lock.lockChannel as Function3<PaneExpansionState, ComposerImpl, Int, Any?>?
                if (content == null) {
                    composer.startReplaceGroup(1984743524)
                } else {
                    composer.startReplaceGroup(479665981)
                    // Content receives the PaneExpansionState stored in lock.lockFilename.
                    content.invoke(lock.lockFilename as PaneExpansionState, composer, 0)
                }
                composer.end(false)
            }
        }

        private fun bottomSheetContent(
            layout: ModalBottomSheetDialogLayout,
            composer: ComposerImpl,
        ) {
            layout.Content(AnchoredGroupPath.updateChangedFlags(1), composer)
        }

        private fun indicatorRipple(
            source: MappedInteractionSource,
            composer: ComposerImpl,
            changed: Int,
        ) {
            // Composes unless the low two bits equal 2 while the composer is skipping.
            if ((changed and 3) != 2 || !composer.skipping) {
                // The Box is tagged with layoutId "indicatorRipple", clipped to the shape returned
                // by ShapesKt.getValue(5, composer), and draws a ripple for interactions reported
                // by source.
                val modifier = RulerKt.layoutId(
                    Modifier.Companion,
                    "indicatorRipple",
                )
                val height = NavigationBarTokens.ActiveIndicatorHeight
                BoxKt.Box(
                    IndicationKt.indication(
                        ClipKt.clip(modifier, ShapesKt.getValue(5, composer)),
                        source,
                        RippleKt.rippleOrFallbackImplementation_9IZ8Weo(0.0f, composer, 0, 7),
                    ),
                    composer,
                    0,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

        private fun isExitFinished(
            transition: ExitTransitionImpl,
            initial: EnterExitState,
            target: EnterExitState,
        ): Boolean {
            // Returns true only when both states are PostExit and the transition's data is not
            // holding. For example, Visible to PostExit gives false.
            val state = EnterExitState.PostExit
            if (initial == state &&
                target == state &&
                !transition.data.hold
            ) {
                return true
            }
            return false
        }

        private fun dialogContent(layout: DialogLayout, composer: ComposerImpl) {
            layout.Content(AnchoredGroupPath.updateChangedFlags(1), composer)
        }
    }
}
