package com.sydatro.fdroid.data.database.entity

import com.sydatro.fdroid.data.entity.Author
import com.sydatro.fdroid.data.entity.Donate

/**
 * A product staged by a repository sync (table temporary_product_v2).
 */
data class ProductTemp(
    val repositoryId: Long,
    val packageName: String,
    val label: String,
    val summary: String,
    val description: String,
    val added: Long,
    val updated: Long,
    val icon: String,
    val metadataIcon: String,
    val categories: List<String>,
    val antiFeatures: List<String>,
    val licenses: List<String>,
    val donates: List<Donate>,
    val screenshots: List<String>,
    val suggestedVersionCode: Long,
    val author: Author,
    val source: String,
    val web: String,
    val video: String,
    val translation: String,
    val tracker: String,
    val changelog: String,
    val whatsNew: String,
)
