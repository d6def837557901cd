/*
 * Gives a one-argument function whose invoke runs one of two bodies, chosen by classId. Each body
 * casts the six untyped slots to the types it needs. With classId 1 it is a placement block: given
 * a PlacementScope, it places every placeable of an array inside a box, using the matching
 * measurable, the scope's layout direction, two shared integer cells and the policy's alignment.
 * With classId 2 it is a disposable-effect body: it attaches a popup layout to its window, pushes
 * the current popup parameters into it and returns the handle used on dispose.
 */
package com.sydatro.fdroid.ui.pages

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import coil3.`RealImageLoader$execute$result$1`
import com.google.accompanist.permissions.PermissionState
import com.sydatro.fdroid.utils.`Utils$$ExternalSyntheticLambda0`
import java.io.Serializable
import kotlin.Unit
import kotlin.collections.MapsKt
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt

public class AppPageKtExternalSyntheticLambda45 : Function1<Any?, Any?> {
    // Selects which of the merged lambda bodies runs
    val classId: Byte
    /**
     * Each slot is typed Any? and cast to a different type for each classId, so the slot names fit
     * only the classId 3 constructor. In the placement body, for instance, this slot holds the
     * Placeable array.
     */
    val context: Any?
    val snapshotMap: Any?
    val permissionState: Any?
    val onRequestPermission: Any?
    val firstState: Any?
    val secondState: Any?

    constructor(
        context: Context?,
        state: MutableState<*>?,
        state1: MutableState<*>?,
        map: SnapshotStateMap<*, *>?,
        state2: PermissionState?,
        function: Function0<*>?,
    ) {
        classId = 3
        snapshotMap = map
        this.context = context
        permissionState = state2
        onRequestPermission = function
        firstState = state
        secondState = state1
    }

    /**
     * Used for any other classId. The caller must put in each slot the type that the chosen branch
     * casts it to, or invoke throws ClassCastException.
     */
    constructor(
        context: Any?,
        snapshotMap: Any?,
        permissionState: Any?,
        onRequestPermission: Serializable?,
        firstState: Serializable?,
        secondState: Any?,
        classId: Byte,
    ) {
        this.classId = classId
        this.context = context
        this.snapshotMap = snapshotMap
        this.permissionState = permissionState
        this.onRequestPermission = onRequestPermission
        this.firstState = firstState
        this.secondState = secondState
    }

    override fun invoke(p0: Any?): Any? {
        val unit = Unit
        when (this.classId) {
            1.toByte() -> {
                val placeables = this.context as Array<Placeable>
                val list = this.snapshotMap as List<Measurable>
                val scope = this.permissionState as MeasureScope
                // The two IntRef cells are read when invoke runs, not when this object is built,
                // so any value written into them in between is the one passed to placeInBox.
                val ref = this.onRequestPermission as Ref.IntRef
                val ref1 = this.firstState as Ref.IntRef
                val policy = this.secondState as BoxMeasurePolicy
                val scope1 = p0 as Placeable.PlacementScope
                val length = placeables.size
                var i = 0
                var i1 = 0
                // Walks the placeables and the measurable list in step, so the list needs at least
                // as many entries as the array; with 3 placeables, indices 0, 1 and 2 are read
                // from both.
                while (i < length) {
                    val placeable = placeables[i]
                    BoxKt.placeInBox(scope1, placeable, list[i1], scope.layoutDirection, ref.element, ref1.element, policy.alignment)
                    i++
                    i1++
                }
                return unit
            }

            2.toByte() -> {
                val layout = this.context as PopupLayout
                val function = this.snapshotMap as Function0<Unit>
                val properties = this.permissionState as PopupProperties
                val s = this.onRequestPermission as String
                val direction = this.firstState as LayoutDirection
                val density = this.secondState as Density
                val scope = p0 as DisposableEffectScope
                // The layout is added to the window manager first, so the parameter update that
                // follows acts on a view that is already attached.
                layout.windowManager.addView(layout, layout.params)
                layout.updateParameters(function, properties, s, direction, density)
                return `AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`(layout, 0.toByte())
            }
        }
    }
}
