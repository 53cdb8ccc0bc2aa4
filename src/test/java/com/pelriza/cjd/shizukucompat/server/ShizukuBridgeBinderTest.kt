/*
 * Builds a PelriZaService and passes its Shizuku binder and manager binder to the app through
 * ServerBridgeProvider's sendBinder, calling as the shell uid with a matching nonce. It then
 * checks that the Shizuku API holds that very binder and gets a ping answer. After refreshState,
 * ShizukuShell still reports not ready, with the status text Shizuku未运行.
 */
package com.pelriza.cjd.shizukucompat.server

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.dorvitra.activation.ServerBridgeProvider
import moe.shizuku.api.BinderContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import rikka.shizuku.Shizuku
import unnamed.ShizukuShell

/**
 * B7's rule: the runtime binder that the app's own bridge hands to the Shizuku API is not taken for
 * an installed Shizuku, so the Shizuku route stays off while the binder answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShizukuBridgeBinderTest {
    @Test
    fun bridgeBinderDoesNotCountAsRunningShizuku() {
        val service = PelriZaService.create(PelriZaManagerControllerTest.FakeEnvironment())
        val provider = Robolectric.setupContentProvider(ServerBridgeProvider::class.java, "com.lornera.cjd.server")
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("toolbox_activation_runtime", Context.MODE_PRIVATE)
            .edit().putString("expectedNonce", "nonce-1").commit()
        val extras = Bundle()
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", BinderContainer(service.asBinder()))
        extras.putParcelable("com.pelriza.cjd.extra.MANAGER_BINDER", BinderContainer(service.managerBinder))
        extras.putString("com.pelriza.cjd.extra.RUNTIME_NONCE", "nonce-1")
        // 2000 is Android's shell uid; the reset afterwards puts the caller back to the default
        // for the checks below.
        ShadowBinder.setCallingUid(2000)
        assertTrue(provider.call("sendBinder", null, extras)!!.getBoolean("ok"))
        ShadowBinder.reset()

        // The binder is the same instance and answers pings, so the not-ready state below isn't
        // caused by a missing or dead binder.
        assertTrue(Shizuku.getBinder() === service.asBinder() && Shizuku.pingBinder())
        ShizukuShell.refreshState()
        assertFalse(ShizukuShell.readyState.value)
        assertEquals("Shizuku未运行", ShizukuShell.statusText.value)
    }
}
