/*
 * Wraps one State and converts its current value into a derived result each time invoke runs, with
 * classId choosing the conversion. state.value is read inside invoke, not in the constructor, so
 * each call reflects the state's latest value. Depending on classId, the result is a filtered list
 * of back stack entries, an Offset, a Float, a Float floored at zero, or a Boolean.
 */
package androidx.navigation.compose

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.UnspecifiedAnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import androidx.recyclerview.widget.GapWorkerComparator
import androidx.transition.TransitionWorkerAccess
import com.sydatro.fdroid.NeoApp
import com.sydatro.fdroid.data.database.entity.Downloaded
import com.sydatro.fdroid.data.database.entity.Extras
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.entity.DownloadState
import com.sydatro.fdroid.data.entity.PrivacyNote
import com.sydatro.fdroid.data.entity.ProductItem
import com.sydatro.fdroid.data.entity.Source
import com.sydatro.fdroid.manager.work.WorkerManager
import com.sydatro.fdroid.manager.work.WorkerManagerBatchUpdate
import kotlin.math.truncate
import kotlinx.coroutines.launch

class NavHostStateSupplier : () -> Any? {
    constructor(state: State<*>, classId: Int) {
        this.classId = classId
        slot0 = state
    }
    
    override operator fun invoke(): Any? {
        val state = slot0
        return when (classId) {
            // Keeps only entries whose destination's navigatorName is "composable". Entries from
            // any other navigator are dropped, and an empty list yields an empty list.
            0 -> (state.value as List<*>).filter { entry ->
                (entry as NavBackStackEntry).destination.navigatorName == "composable"
            }
            
            1 -> state.value as Offset
            
            2 -> {
                val unspecifiedVector: AnimationVector2D = UnspecifiedAnimationVector2D
                state.value as Offset
            }
            
            3 -> (state.value as Number).toFloat()
            
            4 -> (state.value as Number).toFloat()
            
            // Negative values are clamped to zero: -0.5 gives 0f, while 0.3 stays 0.3f and 0 stays
            // 0f.
            5 -> {
                val value = (state.value as Number).toFloat()
                if (value < 0f) 0f else value
            }
            
            6 -> {
                val value = (state.value as Number).toFloat()
                if (value < 0f) 0f else value
            }
            
            7 -> {
                val value = (state.value as Number).toFloat()
                if (value < 0f) 0f else value
            }
            
            8 -> (state.value as Number).toFloat()
            
            9 -> (state.value as Number).toFloat()
            
            // True only for strictly positive values, so 0 and any negative value give false,
            // while 0.01 gives true.
            10 -> (state.value as Number).toFloat() > 0f
            
            11 -> (state.value as Number).toFloat() > 0f

        }
    }
    
    val slot0: State<*>
    val classId: Int
}
