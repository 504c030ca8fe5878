/*
 * Builds the app-wide objects once per process: the use cases at construction, then config,
 * translation and the fragment injector in onCreate, which screens read through this class.
 */
package com.landavik.application

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import com.landavik.content.base.translate.AndroidTranslate
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectingSavedStateViewModelFactory
import com.landavik.user.UserUseCase
import com.landavik.util.Translate

class LandavikApplication : Application() {
    /**
     * These lateinit properties throw if read before onCreate has set them; their setters are
     * private, so only this class assigns them.
     */
    lateinit var appConfig: AppConfig
        private set
    lateinit var translate: Translate
        private set
    lateinit var fragmentInjector: FragmentInjector
        private set
    val useCases = UseCases(UserUseCase())

    @SuppressLint("HardwareIds")
    override fun onCreate() {
        super.onCreate()
        appConfig = AndroidAppConfig(this, Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        translate = AndroidTranslate(this)
        fragmentInjector = FragmentInjector({ InjectingSavedStateViewModelFactory() }, { translate })
    }
}
