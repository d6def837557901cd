/*
 * Root component that holds the app-wide network objects and creates the retained and service
 * component builders. Three DoubleCheck-wrapped providers share one SwitchingProvider class,
 * chosen by id, so each object is built on its first get and then reused. Asking for the API first
 * fetches the client, and the client first fetches the interceptor.
 */
package com.sydatro.fdroid

import com.sydatro.fdroid.network.ExodusModule
import com.sydatro.fdroid.network.IExodusAPI

import dagger.internal.DoubleCheck

import javax.inject.Provider

import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal class `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl` :
    MainApplication_HiltComponents.SingletonC() {
  val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl` =
      this

  /**
   * Providers are only stored here and nothing is built until get is called, so the order of these
   * fields does not affect construction.
   */
  var provideInterceptorProvider: Provider<Interceptor> =
      DoubleCheck.provider(SwitchingProvider<Interceptor>(singletonCImpl, 2))

  var provideOkHttpClientProvider: Provider<OkHttpClient> =
      DoubleCheck.provider(SwitchingProvider<OkHttpClient>(singletonCImpl, 1))

  var provideExodusAPIInstanceProvider: Provider<IExodusAPI> =
      DoubleCheck.provider(SwitchingProvider<IExodusAPI>(singletonCImpl, 0))

  /**
   * Empty body, so the application receives no injected fields.
   */
  override fun injectMainApplication(mainApplication: MainApplication) {
  }

  override fun retainedComponentBuilder(): `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder` =
      `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(singletonCImpl)

  override fun serviceComponentBuilder(): `DaggerMainApplication_HiltComponents_SingletonC$ServiceCBuilder` =
      `DaggerMainApplication_HiltComponents_SingletonC$ServiceCBuilder`(singletonCImpl)

  class SwitchingProvider<T>(
    val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`,
    val id: Int
  ) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun `get`(): T {
      // Example: provideExodusAPIInstanceProvider.get() runs id 0, which gets id 1's client, which
      // gets id 2's interceptor; any other id throws AssertionError.
      when (id) {
        0 -> {
          // com.sydatro.fdroid.network.IExodusAPI 
          return ExodusModule.provideExodusAPIInstance(singletonCImpl.provideOkHttpClientProvider.get()) as T
        }
        1 -> {
          // okhttp3.OkHttpClient 
          return ExodusModule.provideOkHttpClient(singletonCImpl.provideInterceptorProvider.get()) as T
        }
        2 -> {
          // okhttp3.Interceptor 
          return ExodusModule.provideInterceptor() as T
        }
        else -> throw AssertionError(id)
      }
    }
  }
}
