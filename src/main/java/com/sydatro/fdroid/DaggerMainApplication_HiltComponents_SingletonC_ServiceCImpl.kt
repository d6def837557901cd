/*
 * Service-level component that fills the Exodus API field of SyncService.
 */
package com.sydatro.fdroid

import com.sydatro.fdroid.network.RExodusAPI
import com.sydatro.fdroid.service.SyncService

internal class `DaggerMainApplication_HiltComponents_SingletonC$ServiceCImpl`(
    val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`
) : MainApplication_HiltComponents.ServiceC() {
  override fun injectSyncService(syncService: SyncService) {
    // Wraps the singleton's cached IExodusAPI in a new RExodusAPI for each injected service.
    syncService.repoExodusAPI = RExodusAPI(singletonCImpl.provideExodusAPIInstanceProvider.get())
  }
}
