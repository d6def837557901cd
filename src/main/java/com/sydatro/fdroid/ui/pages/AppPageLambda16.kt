/*
 * Bundles several unrelated no-argument callbacks into one class: a private constructor stores a
 * selector and four untyped slots, and invoke casts the slots back according to that selector.
 * Selector 0 resolves a confirmation dialog for a DialogKey by opening a link, by running an
 * action directly or behind a lock prompt, or by dismissing. Selector 1 retargets a running float
 * animation of an infinite transition. Selector 2 moves a WorkManager job into the foreground and
 * posts its notification. Each public constructor fixes which argument lands in which slot, and
 * the casts in invoke depend on that order.
 */
package com.sydatro.fdroid.ui.pages

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusOwner
import androidx.core.view.MenuItemCompat.Api26Impl
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.utils.WakeLocks
import androidx.work.impl.utils.WorkForegroundUpdater
import coil3.util.UtilsKt
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.entity.DialogKey
import com.sydatro.fdroid.ui.dialog.BaseDialogKt
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.ranges.IntRange

/**
 * classId picks the branch in invoke, and f0 to f3 are read back with casts, so they must hold
 * exactly the types that branch expects or invoke throws ClassCastException.
 */
class AppPageLambda16 private constructor(
    private val classId: Int,
    private val f0: Any?,
    private val f1: Any?,
    private val f2: Any?,
    private val f3: Any?,
) : Function0<Unit?> {

    /**
     * Selector 0 keeps the argument order: f0 is the dialog key state, f1 the context, f2 the
     * activity and f3 the visibility flag.
     */
    constructor(
        state: MutableState<DialogKey?>,
        context: Context,
        activity: NeoActivity,
        state1: MutableState<Boolean>,
    ) : this(0, state, context, activity, state1)

    /**
     * Selector 4 reorders the slots: f0 holds the boolean state, f1 the focus owner, f2 the
     * callback and f3 the text state.
     */
    constructor(
        owner: FocusOwner,
        function: Function1<String, Unit>,
        state: MutableState<Boolean>,
        state1: MutableState<String>,
    ) : this(4, state, owner, function, state1)

    /**
     * Selector 2 moves the context to f1 and the UUID to f3, matching the casts in the
     * work-foreground branch.
     */
    constructor(
        updater: WorkForegroundUpdater,
        uuid: UUID,
        info: ForegroundInfo,
        context: Context,
    ) : this(2, updater, context, info, uuid)

    /**
     * Selector 3 stores the boolean state in f0, the range in f1, the int state in f2 and the
     * preference key in f3.
     */
    constructor(
        key: Preferences.Key<Int>,
        range: IntRange,
        state: MutableState<Boolean>,
        state1: ParcelableSnapshotMutableIntState,
    ) : this(3, state, range, state1, key)

    // Generic form: the second argument goes to f3, the third to f1 and the fourth to f2
    constructor(o: Any?, o1: Any?, o2: Any?, o3: Any?, i: Int) : this(i, o, o2, o3, o1)

    /**
     * The work-foreground branch returns null and every other path returns Unit, so callers cannot
     * rely on a non-null result.
     */
    override fun invoke(): Unit? {
        when (classId) {
            0 -> {
                val state = f0 as MutableState<DialogKey?>
                val context = f1 as Context
                val activity = f2 as NeoActivity
                val showDialog = f3 as MutableState<Boolean>
                // Branches on the runtime type of the current key, and a null key falls through to
                // the else branch.
                when (state.value) {
                    is DialogKey.Link -> {
                        try {
                            // state.value is read again and cast, because a MutableState property
                            // cannot be smart-cast from the when check.
                            val uri = (state.value as DialogKey.Link).uri
                            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }

                    is DialogKey.Action -> {
                        // Any lock mode other than None defers the action by handing the activity
                        // an AppPageLambda17 with selector 1, which runs the key's action and
                        // hides the dialog when it is invoked.
                        if (Preferences[Preferences.Key.ActionLockDialog] != Preferences.ActionLock.None) {
                            activity.launchLockPrompt(AppPageLambda17(state, showDialog, 1))
                        } else {
                            (state.value as DialogKey.Action).action.invoke()
                            showDialog.value = false
                        }
                    }

                    else -> {
                        // Any other key, including null, dismisses the dialog by clearing both the
                        // key and the flag.
                        state.value = null
                        showDialog.value = false
                    }
                }
            }

            // This branch is built through the generic constructor: for example, (0f, animState,
            // 1f, spec, 1) lands as f0=0f, f1=1f, f2=spec and f3=animState.
            1 -> {
                val initialValue = f0 as Float
                val targetAnimation =
                    f3 as InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
                val targetValue = f1 as Float
                val animationSpec = f2 as InfiniteRepeatableSpec<Float>
                // The animation is rebuilt only when the start or end value differs from the one
                // the child animation already holds, so a repeat call with the same pair leaves a
                // running animation untouched.
                if (!initialValue.equals(targetAnimation.initialValue) ||
                    !targetValue.equals(targetAnimation.targetValue)
                ) {
                    targetAnimation.initialValue = initialValue
                    targetAnimation.targetValue = targetValue
                    targetAnimation.animation = TargetBasedAnimation(
                        animationSpec = animationSpec,
                        typeConverter = ArcSplineKt.FloatToVector,
                        initialValue = initialValue,
                        targetValue = targetValue,
                        initialVelocityVector = null
                    )
                    // Flags the owning transition to refresh its children, then clears isFinished
                    // and sets startOnTheNextFrame so the new animation is treated as not yet
                    // started.
                    targetAnimation.`this$0`.`refreshChildNeeded$delegate`.value = true
                    targetAnimation.isFinished = false
                    targetAnimation.startOnTheNextFrame = true
                }
            }

            2 -> {
                val workForegroundUpdater = f0 as WorkForegroundUpdater
                val context = f1 as Context
                val foregroundInfo = f2 as ForegroundInfo
                val id = f3 as UUID
                // Work specs are looked up by the string form of the UUID.
                val workSpecId = id.toString()
                val workSpec = workForegroundUpdater.mWorkSpecDao.getWorkSpec(workSpecId)
                // A missing spec, or one already in a finished state, means the worker has
                // completed, so the move to the foreground is refused with an exception.
                if (workSpec == null || workSpec.state.isFinished()) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a " +
                                "ListenableWorker signals completion of work by returning an " +
                                "instance of Result."
                    )
                } else {
                    val processor = workForegroundUpdater.mForegroundProcessor
                    // The processor's lock guards its enqueued map, its foreground map and its
                    // wake lock, so no other code holding that lock sees the worker in both maps
                    // or in neither.
                    synchronized(processor.mLock) {
                        Logger.LogcatLogger.get().info(
                            Processor.TAG,
                            "Moving WorkSpec (" + workSpecId + ") to the foreground"
                        )
                        val remove =
                            processor.mEnqueuedWorkMap.remove(workSpecId) as WorkerWrapper?
                        if (remove != null) {
                            // Only one wake lock is created and acquired, and later moves reuse
                            // the lock already held.
                            if (processor.mForegroundLock == null) {
                                val wakeLock =
                                    WakeLocks.newWakeLock(
                                        processor.mAppContext, "ProcessorForegroundLck"
                                    )
                                processor.mForegroundLock = wakeLock
                                wakeLock.acquire()
                            }
                            processor.mForegroundWorkMap.put(workSpecId, remove)
                            val intent = SystemForegroundDispatcher.createStartForegroundIntent(
                                processor.mAppContext,
                                UtilsKt.generationalId(remove.workSpec),
                                foregroundInfo
                            )
                            val appContext = processor.mAppContext
                            // From API 26 a foreground service must be started with
                            // startForegroundService, while older versions use plain startService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Api26Impl.startForegroundService(appContext, intent)
                            } else {
                                appContext.startService(intent)
                            }
                        }
                    }
                    val generationalId = UtilsKt.generationalId(workSpec)
                    val tag = SystemForegroundDispatcher.TAG
                    // Sends ACTION_NOTIFY to the foreground service with the notification, its id
                    // and service type, and the spec's id and generation.
                    val dispatchIntent =
                        Intent(context, SystemForegroundService::class.java).apply {
                            action = "ACTION_NOTIFY"
                            putExtra(
                                "KEY_NOTIFICATION_ID",
                                foregroundInfo.mNotificationId
                            )
                            putExtra(
                                "KEY_FOREGROUND_SERVICE_TYPE",
                                foregroundInfo.mForegroundServiceType
                            )
                            putExtra(
                                "KEY_NOTIFICATION",
                                foregroundInfo.mNotification
                            )
                            putExtra(
                                "KEY_WORKSPEC_ID", generationalId.workSpecId
                            )
                            putExtra("KEY_GENERATION", generationalId.generation)
                        }
                    context.startService(dispatchIntent)
                }
                // This branch ends with null instead of Unit.
                return null
            }

        }
        return Unit
    }
}
