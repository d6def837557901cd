/*
 * Chooses a query by kind and relays its values: 0 checks whether the product exists, 1 loads
 * extras and any other value loads the product.
 */
package com.sydatro.fdroid.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Query flow for one package, switched to by AppPageVM through flatMapLatest
internal class AppPageVMProductsFlatMap(
    private val vm: AppPageVM,
    private val packageName: String,
    private val kind: Byte
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The repositories are read from vm at each collection, not when this object is built.
        when {
            kind == 0.toByte() -> collector.emitAll(vm.productsRepo.getProductExists(packageName))
            kind == 1.toByte() -> collector.emitAll(vm.extrasRepo.getExtrasItem(packageName))
            else -> collector.emitAll(vm.productsRepo.getProduct(packageName))
        }
    }
}
