/*
 * A JUnit rule whose before() clears the private static _instance of AndroidViewModelFactory by
 * reflection, so no test starts with a factory cached by an earlier one.
 */
package com.renvadex.channelspro

import androidx.lifecycle.ViewModelProvider
import org.junit.rules.ExternalResource

/**
 * Robolectric gives each test a new Application, but AndroidViewModelFactory keeps the first one in
 * a static, so a view model would read the first test's SharedPreferences: forget it before start.
 */
class FreshApplication : ExternalResource() {
    override fun before() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }
            .set(null, null)
    }
}
