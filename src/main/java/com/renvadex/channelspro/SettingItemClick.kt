/*
 * Click callback for a setting item; invoking it does nothing.
 */
package com.renvadex.channelspro

private object SettingItemClick : Function0<Unit> {
    override fun invoke() {
    }
}
