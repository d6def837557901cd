/*
 * Builds the service-level component on top of the singleton component it was given.
 */
package com.sydatro.fdroid

import android.app.Service

import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder

internal class `DaggerMainApplication_HiltComponents_SingletonC$ServiceCBuilder`(
    val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`
) : ServiceComponentBuilder {
  /**
   * The service is ignored and not passed on, so build does not depend on it.
   */
  override fun service(service: Service): ServiceComponentBuilder = this

  override fun build(): ServiceComponent = `DaggerMainApplication_HiltComponents_SingletonC$ServiceCImpl`(singletonCImpl)
}
