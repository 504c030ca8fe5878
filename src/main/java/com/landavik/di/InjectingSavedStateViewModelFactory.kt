package com.landavik.di

/**
 * The view-model factory the app injects into its dialogs.
 */
class InjectingSavedStateViewModelFactory
