/*
 * Gives the application a Dagger singleton component and injects the application with it. The
 * component manager builds the component on first request through its supplier, with an
 * ApplicationContextModule wrapping this application, and generatedComponent hands that component
 * out. onCreate injects before calling the platform's onCreate, and a flag keeps injection to one
 * run.
 */
package unnamed;

import android.app.Application;

import com.lornera.cjd.DaggerLorneraApplication_HiltComponents_SingletonC;
import com.lornera.cjd.LorneraApplication;
import com.lornera.cjd.LorneraApplication_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The minified build's name for Hilt's generated Hilt_LorneraApplication, the parent that the Hilt
 * Gradle plugin gives LorneraApplication. Written here in the generated form: it holds the
 * SingletonComponent and injects the application in onCreate.
 */
public abstract class HiltApplicationBase extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    /**
     * The supplier is called only by the manager, which keeps the built component, so repeated
     * generatedComponent calls share one instance.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerLorneraApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(HiltApplicationBase.this))
                    .build();
        }
    });

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injecting first means the injected fields are set before Application.onCreate returns to
        // the subclass.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            // The flag is set before the inject call, so a re-entrant call does not inject twice.
            injected = true;
            ((LorneraApplication_GeneratedInjector) generatedComponent()).injectLorneraApplication(UnsafeCasts.<LorneraApplication>unsafeCast(this));
        }
    }
}
