/*
 * Holds shared top-level lambdas: key selectors that pick an identifier out of releases, list
 * items, map entries and navigation entries; no-op callbacks for strings, booleans and privacy
 * indicators; and horizontal slide transitions built from two offset mappers. Each is one
 * top-level instance, so every use refers to the same function object.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation3.runtime.NavEntry
import com.sydatro.fdroid.data.database.entity.CategoryDetails
import com.sydatro.fdroid.data.database.entity.Release
import com.sydatro.fdroid.data.entity.PrivacyIndicator
import com.sydatro.fdroid.data.entity.ProductItem
import com.sydatro.fdroid.data.entity.UpdateListItem
import com.sydatro.fdroid.utils.extension.Quadruple

/**
 * Reads only the first element, so the other three quadruple members may be of any type.
 */
internal val releaseQuadrupleKey = { quadruple: Quadruple<Release, *, *, *> ->
    quadruple.first.identifier
}

/**
 * Compose passes the full content width here, so a width of 1080 returns 1080 and places content
 * one full width to the right.
 */
internal val identityOffset = { offset: Int -> offset }

/**
 * Mirrors identityOffset, so a width of 1080 becomes -1080, one full width to the left.
 */
internal val negatedOffset = { offset: Int -> -offset }

/**
 * Accepts a string and does nothing.
 */
internal val ignoreString = { _: String -> }

internal val identityString = { text: String -> text }

// Prefixes the text with a new line and a bullet.
internal val bulletLine = { text: String -> "\n\u2023 ".plus(text) }

internal val ignoreBoolean = { _: Boolean -> }

internal val ignorePrivacyIndicator = { _: PrivacyIndicator -> }

internal val updateItemKey = { item: UpdateListItem -> item.key }

internal val productItemKey = { item: ProductItem -> item.packageName }

internal val pairFirst = { pair: Pair<*, *> -> pair.first }

internal val entryKeyString = { entry: Map.Entry<Any, *> -> entry.key.toString() }

/**
 * A null key yields the text "null", because Kotlin's toString on a null receiver returns that.
 */
internal val nullableEntryKeyString = { entry: Map.Entry<Any?, *> -> entry.key.toString() }

internal val navEntryContentKey = { entry: NavEntry<*> -> entry.contentKey }

// Slides in from the right and out to the left with the default animation spec.
internal val slideForwardTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    ContentTransform(
        slideInHorizontally(initialOffsetX = identityOffset),
        slideOutHorizontally(targetOffsetX = negatedOffset),
    )
}

// Slides in from the left and out to the right over 600 ms.
internal val slideBackwardTweenTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    ContentTransform(
        slideInHorizontally(tween(600), negatedOffset),
        slideOutHorizontally(tween(600), identityOffset),
    )
}

// Slides in from the right and out to the left over 600 ms.
internal val slideForwardTweenTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    ContentTransform(
        slideInHorizontally(tween(600), identityOffset),
        slideOutHorizontally(tween(600), negatedOffset),
    )
}

/**
 * Maps category details to their label.
 */
internal val categoryLabel = { details: CategoryDetails -> details.label }
