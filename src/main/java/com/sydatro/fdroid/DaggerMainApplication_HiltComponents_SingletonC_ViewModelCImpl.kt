/*
 * View-model component whose map of view-model providers is always empty, so it supplies none.
 */
package com.sydatro.fdroid

import androidx.lifecycle.ViewModel

import java.util.Collections

import javax.inject.Provider

internal class `DaggerMainApplication_HiltComponents_SingletonC$ViewModelCImpl` :
    MainApplication_HiltComponents.ViewModelC() {
  override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = Collections.emptyMap()
}
