/*
 * Runs the booking flow in one activity: every fragment its manager creates is injected, the map
 * screen becomes the content on first launch, and dialogs are shown under their own tags.
 */
package com.landavik.booking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.landavik.application.LandavikApplication
import com.landavik.application.UseCases
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.di.InjectableFragment
import com.landavik.map.FixedZoomMapFragment

class BookingFlowActivity : FragmentActivity() {

    private val app: LandavikApplication
        get() = application as LandavikApplication

    val useCases: UseCases
        get() = app.useCases

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, so restored fragments are injected too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Runs before each fragment's onCreate; the true flag below extends it to child
            // fragments, and fragments that are not InjectableFragment are skipped.
            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                (f as? InjectableFragment)?.onInject(app.fragmentInjector)
            }
        }, true)
        super.onCreate(savedInstanceState)
        // After recreation the manager restores the map fragment itself, so it is added only
        // without saved state; commitNow adds it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FixedZoomMapFragment())
                .commitNow()
        }
    }

    fun showDialog(dialog: BaseDialogFragment) {
        dialog.show(supportFragmentManager, dialog.getDialogTag())
    }
}
