/*
 * Dagger calls injectMembers with a dialog; each call asks both providers for a value, hands the
 * view model factory to the base class's static setter and sets translate through its own.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills TripEditConfirmationDialog's injected fields from the two providers.
 */
public final class TripEditConfirmationDialog_MembersInjector implements MembersInjector<TripEditConfirmationDialog> {
  /**
   * Kept as a provider rather than a value, so each injection asks it anew; whether that yields a
   * new object depends on its binding.
   */
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<Translate> translateProvider;

  public TripEditConfirmationDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<TripEditConfirmationDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    return new TripEditConfirmationDialog_MembersInjector(defaultViewModelFactoryProvider, translateProvider);
  }

  @Override
  public void injectMembers(TripEditConfirmationDialog instance) {
    // The superclass field is set first, through the base injector, so this class need not know
    // how that field is written.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Names the field this setter writes; translate must be non-private so it can be assigned
   * directly from this package.
   */
  @InjectedFieldSignature("com.landavik.content.booking.dialog.TripEditConfirmationDialog.translate")
  public static void injectTranslate(TripEditConfirmationDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
