package com.sydatro.fdroid.data.database.entity

/**
 * A category of one package in one repository, staged by a sync (table temporary_category_v2).
 */
data class CategoryTemp(val repositoryId: Long, val packageName: String, val name: String)

/**
 * A repository's category as the category list shows it.
 */
data class CategoryDetails(val name: String, val label: String, val icon: String)

/**
 * A repository's category staged by a sync (table temporary_repo_category).
 */
data class RepoCategoryTemp(val repositoryId: Long, val name: String, val label: String, val icon: String)

/**
 * An anti-feature as the filters show it.
 */
data class AntiFeatureDetails(val name: String, val label: String, val description: String, val icon: String)

/**
 * A repository's anti-feature staged by a sync (table temporary_antifeature).
 */
data class AntiFeatureTemp(
    val repositoryId: Long,
    val name: String,
    val label: String,
    val description: String,
    val icon: String,
)
