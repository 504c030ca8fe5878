/*
 * Fills the injected fields of a TripOptionsDialog in the style of Dagger's MembersInjector. It
 * keeps one provider per field and, on each injectMembers call, pulls a value from each provider
 * and writes it into the instance. The base dialog's view-model factory field is set first through
 * the base class's injector, and then this dialog's own translate field is set.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TripOptionsDialog_MembersInjector implements MembersInjector<TripOptionsDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<Translate> translateProvider;

  public TripOptionsDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<TripOptionsDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    return new TripOptionsDialog_MembersInjector(defaultViewModelFactoryProvider, translateProvider);
  }

  @Override
  public void injectMembers(TripOptionsDialog instance) {
    // get() is called on every injection, so whether two dialogs share a factory depends on the
    // provider's scope, not on this class.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  @InjectedFieldSignature("com.landavik.content.booking.dialog.TripOptionsDialog.translate")
  public static void injectTranslate(TripOptionsDialog instance, Translate translate) {
    // This is a direct field write, so translate must be visible to this class, meaning
    // non-private in TripOptionsDialog within this package.
    instance.translate = translate;
  }
}
