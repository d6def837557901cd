/*
 * Picks one repository query for the package by kind and relays all of its values to the
 * collector. Each collection builds the queries afresh. The emitted type depends on kind: a
 * version for 0, a DownloadStats for 1 and monthly downloads for any other value.
 */
package com.sydatro.fdroid.viewmodels

import android.os.Build
import com.sydatro.fdroid.data.repository.PrivacyRepository
import com.sydatro.fdroid.utils.extension.android.Android
import com.sydatro.fdroid.utils.extension.text.getIsoDateOfMonthsAgo
import com.sydatro.fdroid.utils.extension.text.isoDateToInt
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

// Privacy and download statistics flows for one package, switched to by AppPageVM through flatMapLatest
internal class AppPageVMDownloadFlatMap(
    private val repository: PrivacyRepository,
    private val packageName: String,
    private val kind: Byte
) : Flow<Any?> {

    /**
     * The opt-in covers mapLatest. emitAll suspends until the chosen flow ends or collection is
     * cancelled.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Only 0 and 1 are matched. Any other byte, negative ones included, takes the monthly
        // downloads branch.
        when {
            kind == 0.toByte() -> collector.emitAll(
                repository.loadRBLog(packageName)
                    .mapLatest {
                        // A null log becomes a null version instead of being dropped.
                        it?.version
                    }
            )
            // combine emits nothing until all three flows have emitted once, then emits on each
            // new value using the latest of the others. The count starts three months back.
            kind == 1.toByte() -> collector.emitAll(
                combine(
                    repository.loadClientTypesFlow(packageName),
                    repository.loadDownloadsCount(packageName, isoDateToInt(getIsoDateOfMonthsAgo(3))),
                    // a different downloaders query is used below Android 11
                    if (Android.sdk(Build.VERSION_CODES.R)) {
                        // Android.sdk(Build.VERSION_CODES.R) picks the query once per collection, not per emission.
                        repository.loadDownloadersFlow(packageName)
                    } else {
                        repository.loadDownloadersFlowLegacy(packageName)
                    },
                ) { types, countPerMonth, downloads ->
                    DownloadStats(countPerMonth, types, downloads)
                }
            )
            else -> collector.emitAll(repository.loadMonthlyDownloads(packageName))
        }
    }
}
