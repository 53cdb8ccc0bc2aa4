package com.lornera.cjd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornera.cjd.worker.WirelessReconnectWorker;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.BaseNode;
import unnamed.ConnectionHelper;
import unnamed.ListOps;
import unnamed.WorkConstraints;
import unnamed.WorkEnqueuer;
import unnamed.WorkManagerProvider;
import unnamed.WorkRequest;
import unnamed.WorkRequestBuilder;
import unnamed.WorkSpec;

/**
 * On boot, quick boot or app update, schedules the wireless reconnect worker. This happens only
 * when activation is available.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) return;

        // hashCode only narrows the choice; equals confirms the exact action. Any other action is
        // ignored.
        int hashCode = action.hashCode();
        if (hashCode == -1787487905
                ? action.equals("android.intent.action.QUICKBOOT_POWERON")
                : hashCode == 798292259
                        ? action.equals("android.intent.action.BOOT_COMPLETED")
                        : hashCode == 1737074039
                                && action.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
            ConnectionHelper connectionHelper = ConnectionHelper.INSTANCE;
            if (ConnectionHelper.isActivationAvailable(context)) {
                LinkedHashSet triggers = new LinkedHashSet();
                // State is loaded first because portPreservationState is read on the next line.
                ConnectionHelper.loadState(context);
                // The network requirement is 1 when the port preservation state is true, and 2
                // otherwise.
                int networkType = !((Boolean) ConnectionHelper.portPreservationState.getValue()).booleanValue() ? 2 : 1;
                // triggers is never filled, so the constraints carry an empty content-trigger set.
                Set contentTriggers = ListOps.copyOf(triggers);
                WorkConstraints constraints = new WorkConstraints(
                        networkType,
                        false,
                        false,
                        false,
                        false,
                        -1L,
                        -1L,
                        contentTriggers);
                WorkRequestBuilder builder = new WorkRequestBuilder(WirelessReconnectWorker.class);
                ((WorkSpec) builder.spec).constraints = constraints;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                timeUnit.getClass();
                builder.expedited = true;
                ((WorkSpec) builder.spec).backoffPolicy = 1;
                ((WorkSpec) builder.spec).backoffDelay = BaseNode.exponentialDelay(15000L, 10000L, 18000000L);
                ((WorkSpec) builder.spec).runInForeground = true;
                ((WorkSpec) builder.spec).priority = 1;
                WorkRequest workRequest = builder.build();
                WorkManagerProvider workManager = WorkManagerProvider.getInstance(context);
                List requests = Collections.singletonList(workRequest);
                // All three actions enqueue under the one unique name "wireless_reconnect_work",
                // so repeated broadcasts act on a single work entry.
                WorkEnqueuer enqueuer = new WorkEnqueuer(workManager, "wireless_reconnect_work", 1, requests);
                enqueuer.enqueue().getClass();
            }
        }
    }
}
