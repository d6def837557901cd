/*
 * Stores the arguments of a NavHost call that takes a destination, a type map and a size
 * transform, so the call can be replayed later as a two-argument function of a composer and flags.
 * The constructor copies each argument into a read-only property. invoke casts its first argument
 * to ComposerImpl and calls Data.Companion.NavHost with the stored values. It then returns Unit,
 * whatever NavHost produces.
 */
package androidx.navigation.compose

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.work.Data

class NavHostContentComposable : (Any?, Any?) -> Any? {
    constructor(
        navController: NavHostController,
        destination: Any?, modifier: Modifier,
        contentAlignment: Alignment, typeMap: Map<*, *>,
        enterTransition: (Any?) -> Any?, exitTransition: (Any?) -> Any?,
        popEnterTransition: (Any?) -> Any?, popExitTransition: (Any?) -> Any?,
        sizeTransform: (Any?) -> Any?,
        changed: Int,
    ) {
        this.navController = navController
        this.destination = destination
        this.modifier = modifier
        this.contentAlignment = contentAlignment
        this.typeMap = typeMap
        this.enterTransition = enterTransition
        this.exitTransition = exitTransition
        this.popEnterTransition = popEnterTransition
        this.popExitTransition = popExitTransition
        this.sizeTransform = sizeTransform
        this.changed = changed
    }
    
    override operator fun invoke(composer: Any?, flags: Any?): Any? {
        val composerImpl = composer as ComposerImpl
        flags as Int
        // The lowest bit is set on the stored changed mask before it passes through
        // updateChangedFlags, so a stored 6 becomes 7 and a stored 7 stays 7. The incoming flags
        // are only cast to Int; the mask comes from the stored changed value alone.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed or 1)
        Data.Companion.NavHost(
            navController, destination, modifier, contentAlignment, typeMap,
            enterTransition, exitTransition, popEnterTransition, popExitTransition, sizeTransform,
            composerImpl, updateChangedFlags,
        )
        return Unit
    }
    
    val navController: NavHostController
    val destination: Any?
    val modifier: Modifier
    val contentAlignment: Alignment
    val typeMap: Map<*, *>
    val enterTransition: (Any?) -> Any?
    val exitTransition: (Any?) -> Any?
    val popEnterTransition: (Any?) -> Any?
    val popExitTransition: (Any?) -> Any?
    val sizeTransform: (Any?) -> Any?
    val changed: Int
}
