package com.pelriza.cjd.shizukucompat.server;

import android.app.ActivityManager;
import android.app.ContentProviderHolder;
import android.app.IActivityManager;
import android.content.ContentProviderClient;
import android.content.pm.ProviderInfo;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's ActivityManager.getService answers every call with null, so the runtime's
 * getContentProviderExternal finds no provider. This one answers that call as the phone's activity
 * manager does: with the app's own provider registered for the authority; all else stays null.
 */
@Implements(ActivityManager.class)
public class ShadowProviderActivityManager extends ShadowActivityManager {
    /** The authorities whose external provider reference was given back. */
    public static final List<String> removed = new CopyOnWriteArrayList<>();

    @Implementation
    protected static IActivityManager getService() {
        IActivityManager fallback = ReflectionHelpers.createNullProxy(IActivityManager.class);
        return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[] {IActivityManager.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("removeContentProviderExternal")) removed.add((String) args[0]);
                    if (!"getContentProviderExternal".equals(method.getName())) return method.invoke(fallback, args);
                    try (ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                            .acquireContentProviderClient((String) args[0])) {
                        if (client == null) return null;
                        ContentProviderHolder holder = new ContentProviderHolder(new ProviderInfo());
                        holder.provider = client.getLocalContentProvider().getIContentProvider();
                        return holder;
                    }
                });
    }
}
