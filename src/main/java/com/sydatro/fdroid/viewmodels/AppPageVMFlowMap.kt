package com.sydatro.fdroid.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes every value of the upstream flow through the transform before emitting it
internal class AppPageVMFlowMap(
    private val operatorFlow: Flow<Any?>,
    private val transform: suspend (Any?) -> Any?
) : Flow<Any?> {

    /**
     * Each value is transformed and emitted in order; a slow transform suspends the upstream
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        operatorFlow.collect { collector.emit(transform(it)) }
}
