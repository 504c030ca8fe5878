/*
 * Injects the two trip dialogs by building each dialog's members injector from the same two
 * providers and applying it to the dialog. A new injector is built on every call. Each dialog type
 * has its own overload, so another dialog would need one too.
 */
package com.landavik.di

import com.landavik.content.booking.dialog.TripEditConfirmationDialog
import com.landavik.content.booking.dialog.TripEditConfirmationDialog_MembersInjector
import com.landavik.content.booking.dialog.TripOptionsDialog
import com.landavik.content.booking.dialog.TripOptionsDialog_MembersInjector
import com.landavik.util.Translate
import javax.inject.Provider

/**
 * Fills the injected fields of the app's fragments from the app's providers.
 */
class FragmentInjector(
    private val viewModelFactoryProvider: Provider<InjectingSavedStateViewModelFactory>,
    private val translateProvider: Provider<Translate>
) {
    fun inject(dialog: TripOptionsDialog) {
        TripOptionsDialog_MembersInjector.create(viewModelFactoryProvider, translateProvider).injectMembers(dialog)
    }

    fun inject(dialog: TripEditConfirmationDialog) {
        TripEditConfirmationDialog_MembersInjector.create(viewModelFactoryProvider, translateProvider)
            .injectMembers(dialog)
    }
}
