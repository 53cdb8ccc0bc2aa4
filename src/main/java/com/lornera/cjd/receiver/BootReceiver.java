/*
 * After boot, a quick-boot power-on or an update of this app, and only if ConnectionHelper reports
 * activation as available, this enqueues one unique WirelessReconnectWorker run. The network
 * requirement follows the port preservation state, which is loaded just before it is read. Because
 * the work is unique with REPLACE, repeated broadcasts leave only the latest request. Any other
 * action is ignored.
 */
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

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;

import kotlin.collections.CollectionsKt;

import unnamed.ConnectionHelper;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) return;

        int hashCode = action.hashCode();
        // The hash picks a candidate, and equals confirms it, so an unrelated action whose hash
        // collides does not match.
        if (hashCode == -1787487905
                ? action.equals("android.intent.action.QUICKBOOT_POWERON")
                : hashCode == 798292259
                        ? action.equals("android.intent.action.BOOT_COMPLETED")
                        : hashCode == 1737074039
                                && action.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
            ConnectionHelper connectionHelper = ConnectionHelper.INSTANCE;
            if (ConnectionHelper.isActivationAvailable(context)) {
                LinkedHashSet triggers = new LinkedHashSet();
                // Called before portPreservationState is read on the next line.
                ConnectionHelper.loadState(context);
                // The network requirement is 1 when the port preservation state is true, and 2
                // otherwise. R8 stored the enum as ordinal + 1: 1 is NOT_REQUIRED, 2 is CONNECTED.
                NetworkType networkType = !ConnectionHelper.portPreservationState.getValue().booleanValue() ? NetworkType.CONNECTED : NetworkType.NOT_REQUIRED;
                Set contentTriggers = CollectionsKt.toSet(triggers);
                // The constructor's arguments are, in order: network type, then charging,
                // device-idle, battery-not-low and storage-not-low all off, then -1 for both
                // content-trigger delays, then an empty trigger set, so only the network type
                // constrains the run.
                Constraints constraints = new Constraints(
                        networkType,
                        false,
                        false,
                        false,
                        false,
                        -1L,
                        -1L,
                        contentTriggers);
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WirelessReconnectWorker.class);
                builder.setConstraints(constraints);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                timeUnit.getClass();
                // The inlined setBackoffCriteria(EXPONENTIAL, 15 s) (delay kept within 10 s .. 5 h)
                // and setExpedited(RUN_AS_NON_EXPEDITED_WORK_REQUEST).
                builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15L, timeUnit);
                // Asks for expedited execution. Once the expedited quota is used up, the request
                // runs as ordinary work instead of failing.
                builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
                OneTimeWorkRequest workRequest = builder.build();
                WorkManager workManager = WorkManager.getInstance(context);
                List requests = Collections.singletonList(workRequest);
                // REPLACE cancels any pending or running work under this name before enqueuing the
                // new request.
                WorkContinuation enqueuer = workManager.beginUniqueWork("wireless_reconnect_work", ExistingWorkPolicy.REPLACE, requests);
                enqueuer.enqueue().getClass();
            }
        }
    }
}
