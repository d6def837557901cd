/*
 * Lists product items and hands the tapped item's package name to an onOpen callback. LatestPage
 * and ExplorePage each collect their view model's products flow and pass it to the shared
 * ProductsList. ExplorePage also places a row of filter chips above the list; each chip writes a
 * category name into vm.category, and the chip whose name matches the current value shows as
 * selected.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.entity.ProductItem
import com.sydatro.fdroid.viewmodels.ExploreVM
import com.sydatro.fdroid.viewmodels.LatestVM
import org.koin.compose.viewmodel.koinViewModel

/**
 * A list of product items; a tap hands the item's package name to onOpen.
 */
@Composable
fun ProductsList(products: List<ProductItem>, onOpen: (String) -> Unit, modifier: Modifier = Modifier) {
    LazyColumn(modifier) {
        // Rows are keyed with productItemKey rather than by position.
        items(products, key = productItemKey) { item ->
            ListItem(
                headlineContent = { Text(item.label) },
                modifier = Modifier.clickable { onOpen(item.packageName) },
                supportingContent = { Text(item.summary) },
                trailingContent = { Text(item.version) },
            )
        }
    }
}

@Composable
fun LatestPage(onOpen: (String) -> Unit, vm: LatestVM = koinViewModel()) {
    // A new product list from LatestVM recomposes the list.
    val products by vm.products.collectAsState()
    ProductsList(products, onOpen)
}

/**
 * The products of one category, chosen by the chips above them; "All" shows every category.
 */
@Composable
fun ExplorePage(onOpen: (String) -> Unit, vm: ExploreVM = koinViewModel()) {
    val products by vm.products.collectAsState()
    val categories by vm.categories.collectAsState()
    val category by vm.category.collectAsState()
    Column {
        LazyRow(contentPadding = PaddingValues(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                // "All" is written as a literal string. It is selected only when vm.category holds
                // exactly that string.
                FilterChip(category == "All", { vm.category.value = "All" }, { Text(stringResource(R.string.all)) })
            }
            // Chips are keyed by category name, and their label text comes from categoryLabel.
            items(categories, key = { it.name }) { details ->
                FilterChip(category == details.name, { vm.category.value = details.name }, { Text(categoryLabel(details)) })
            }
        }
        // This page only writes the chosen category. The rows shown are whatever vm.products
        // emits.
        ProductsList(products, onOpen)
    }
}
