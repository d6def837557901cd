/*
 * Resolves a confirmation dialog for a DialogKey in one of two ways chosen by classId: it
 * dismisses by clearing both the key and the visibility flag, or it runs the action carried by the
 * current key and clears only the flag. Selectors 0, 3, 6, 7, 8 and 10 dismiss the dialog.
 * Selector 1 runs a DialogKey.Action, selector 4 a DialogKey.BatchDownload, and selectors 2, 5 and
 * 9 and every unlisted value a DialogKey.Download.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.runtime.MutableState
import com.sydatro.fdroid.data.entity.DialogKey

class AppPageLambda17(
    private val f0: MutableState<DialogKey?>,
    private val f1: MutableState<Boolean>,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                this.f0.value = null
                this.f1.value = false
            }

            1 -> {
                // The cast throws if the key is null or of another type, so selector 1 must only
                // be used while an Action key is shown; the key stays set afterwards.
                val action = (this.f0.value as DialogKey.Action).action
                action.invoke()

                this.f1.value = false
            }

            2 -> {
                val action = (this.f0.value as DialogKey.Download).action
                action.invoke()

                this.f1.value = false
            }

            3 -> {
                this.f0.value = null
                this.f1.value = false
            }

            4 -> {
                // Selector 4 has the same requirement, but for a BatchDownload key.
                val action = (this.f0.value as DialogKey.BatchDownload).action
                action.invoke()

                this.f1.value = false
            }

            5 -> {
                val action = (this.f0.value as DialogKey.Download).action
                action.invoke()

                this.f1.value = false
            }

            6 -> {
                this.f0.value = null
                this.f1.value = false
            }

            7 -> {
                this.f0.value = null
                this.f1.value = false
            }

            8 -> {
                this.f0.value = null
                this.f1.value = false
            }

            9 -> {
                val action = (this.f0.value as DialogKey.Download).action
                action.invoke()

                this.f1.value = false
            }

            10 -> {
                this.f0.value = null
                this.f1.value = false
            }

            else -> {
                // Any selector not listed above, including negative values, runs a Download
                // action.
                val action = (this.f0.value as DialogKey.Download).action
                action.invoke()

                this.f1.value = false
            }
        }
    }
}
