package com.lornera.cjd.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BootReceiverTest {
    @Test
    public void bootSchedulesOneExpeditedReconnectWork() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        WorkManager.initialize(app, new Configuration.Builder().build());
        BootReceiver receiver = new BootReceiver();
        receiver.onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
        receiver.onReceive(app, new Intent("android.intent.action.MY_PACKAGE_REPLACED"));
        receiver.onReceive(app, new Intent("android.intent.action.SCREEN_ON"));

        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("wireless_reconnect_work").get();
        long live = infos.stream().filter(i -> !i.getState().isFinished()).count();
        assertEquals(1, live);
    }
}
