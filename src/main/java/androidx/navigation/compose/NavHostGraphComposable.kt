/*
 * Stores the arguments of the NavHost overload that takes a NavGraph and four transition
 * functions, and replays that call when invoked with a composer and flags. classId is stored with
 * the other arguments and selects a branch in invoke. Each branch casts the composer to
 * ComposerImpl, derives the changed mask from the stored changed value, and calls
 * Data.Companion.NavHost with the stored arguments. No property is mutable, so one instance can be
 * invoked any number of times with the same captured values.
 */
package androidx.navigation.compose

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.work.Data

class NavHostGraphComposable : (Any?, Any?) -> Any? {
    constructor(
        navController: NavHostController, graph: NavGraph,
        modifier: Modifier, contentAlignment: Alignment, enterTransition: (Any?) -> Any?,
        exitTransition: (Any?) -> Any?, popEnterTransition: (Any?) -> Any?,
        popExitTransition: (Any?) -> Any?,
        changed: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.navController = navController
        this.graph = graph
        this.modifier = modifier
        this.contentAlignment = contentAlignment
        this.enterTransition = enterTransition
        this.exitTransition = exitTransition
        this.popEnterTransition = popEnterTransition
        this.popExitTransition = popExitTransition
        this.changed = changed
    }
    
    override operator fun invoke(composer: Any?, flags: Any?): Any? {
        // classId 0, classId 1 and any other value all lead to a NavHost call with identical
        // arguments, so no classId makes invoke fail.
        when (classId) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                flags as Int
                // Or-ing 1 into the stored mask before updateChangedFlags turns a stored 4 into 5
                // and leaves a stored 5 as 5.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed or 1)
                Data.Companion.NavHost(
                    navController, graph, modifier, contentAlignment,
                    enterTransition, exitTransition, popEnterTransition, popExitTransition,
                    composerImpl, updateChangedFlags,
                )
            }
            
            1 -> {
                val composerImpl = composer as ComposerImpl
                flags as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed or 1)
                Data.Companion.NavHost(
                    navController, graph, modifier, contentAlignment,
                    enterTransition, exitTransition, popEnterTransition, popExitTransition,
                    composerImpl, updateChangedFlags,
                )
            }
            
            else -> {
                val composerImpl = composer as ComposerImpl
                flags as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed or 1)
                Data.Companion.NavHost(
                    navController, graph, modifier, contentAlignment,
                    enterTransition, exitTransition, popEnterTransition, popExitTransition,
                    composerImpl, updateChangedFlags,
                )
            }
        }
        // Callers of this function type always receive Unit, not the value returned by NavHost.
        return Unit
    }
    
    val classId: Int
    val navController: NavHostController
    val graph: NavGraph
    val modifier: Modifier
    val contentAlignment: Alignment
    val enterTransition: (Any?) -> Any?
    val exitTransition: (Any?) -> Any?
    val popEnterTransition: (Any?) -> Any?
    val popExitTransition: (Any?) -> Any?
    val changed: Int
}
