package com.landavik.di

/**
 * A fragment that the app injects before its onCreate.
 */
interface InjectableFragment {
    fun onInject(fragmentInjector: FragmentInjector)
}
