/*
 * Dagger uses injectMembers to set defaultViewModelFactory on a dialog; injectors of subclasses
 * call the static injectDefaultViewModelFactory directly to fill this same field.
 */
package com.landavik.content.dialog;

import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills BaseDialogFragment's injected field from its provider.
 */
public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  /**
   * Held as a provider, so get is called on every injection rather than once here.
   */
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  public BaseDialogFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider) {
    return new BaseDialogFragment_MembersInjector(defaultViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
  }

  /**
   * Names the field written; it is public static so injectors of subclasses in other packages can
   * reuse it.
   */
  @InjectedFieldSignature("com.landavik.content.dialog.BaseDialogFragment.defaultViewModelFactory")
  public static void injectDefaultViewModelFactory(BaseDialogFragment instance,
      InjectingSavedStateViewModelFactory defaultViewModelFactory) {
    instance.defaultViewModelFactory = defaultViewModelFactory;
  }
}
