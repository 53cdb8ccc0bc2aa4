/*
 * The launcher activity installs the splash screen, finishes Hilt's creation step, and then
 * applies an integrity gate that closes the task on failure. It then applies the recents-exclusion
 * preference and may launch another app named in an intent extra. Finally it colours the system
 * bars from the light or dark scheme and sets the Compose content. New intents delivered to the
 * running activity go through the same launch path.
 */
package com.lornera.cjd;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Iterator;
import java.util.List;

import unnamed.StateUtils;
import unnamed.JobFactory;
import unnamed.ContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import unnamed.SharedUtils;
import androidx.compose.material3.ColorScheme;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.StringTrimmer;
import androidx.core.splashscreen.SplashScreen;
import unnamed.ToastUtils;
import unnamed.ResultUtils;
import unnamed.ComposeUtils;
import androidx.activity.ComponentActivity;
import unnamed.InsetsProvider;
import unnamed.ComposeHost;

@AndroidEntryPoint
public final class MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Created lazily by componentManager() with double-checked locking on lock. volatile makes the
     * finished object visible to other threads.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public MainActivity() {
        // Registered in the constructor so it is in place before the context becomes available,
        // which happens before onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    /**
     * The flag is applied to every task of this app. Any failure is ignored, so it may be applied
     * to only some tasks.
     */
    public final void setRecentsExcluded(boolean exclude) {
        try {
            Object systemService = getSystemService("activity");
            systemService.getClass();
            List<ActivityManager.AppTask> appTasks = ((ActivityManager) systemService).getAppTasks();
            appTasks.getClass();
            Iterator<ActivityManager.AppTask> it = appTasks.iterator();
            while (it.hasNext()) {
                it.next().setExcludeFromRecents(exclude);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            Object obj = lock;
            synchronized (obj) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-provided view models can be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void launchClickTarget(Intent intent) {
        String stringExtra;
        String trimmed;
        // A missing intent, a missing extra or a blank value does nothing. For example "
        // com.example.app " trims to "com.example.app".
        if (intent == null || (stringExtra = intent.getStringExtra("extra_click_target_package")) == null || (trimmed = StringTrimmer.trim(stringExtra).toString()) == null) {
            return;
        }
        String packageName = trimmed.length() <= 0 ? null : trimmed;
        if (packageName == null) {
            return;
        }
        try {
            Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(packageName);
            // A package with no launch intent, or not installed, is skipped. Failures when
            // starting it are swallowed.
            if (launchIntentForPackage == null) {
                return;
            }
            // The target app starts in its own task rather than on top of this one.
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntentForPackage);
        } catch (Exception unused) {
        }
    }

    public final void hiltOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are attached only when the saved-state holder reports itself invalid.
        if (componentManager().getSavedStateHandleHolder().isInvalid()) componentManager().getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both branches install the splash screen the same way.
        if (Build.VERSION.SDK_INT >= 31) {
            SplashScreen.Companion.installSplashScreen(this);
        } else {
            SplashScreen.Companion.installSplashScreen(this);
        }
        hiltOnCreate(savedInstanceState);
        // On failure verification is cleared, a toast is shown, and the task is finished and
        // removed. The method returns before any window setup or content.
        if (!InsetsProvider.verifyAppIntegrity(this, false)) {
            ResultUtils.markCompromised(this, false);
            Handler mainHandler = ToastUtils.mainHandler;
            ToastUtils.show(this, "应用环境异常，请使用官方安装包", 1);
            finishAndRemoveTask();
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("advanced_settings", 0);
        sharedPreferences.getClass();
        setRecentsExcluded(sharedPreferences.getBoolean("background_hidden_enabled", false));
        // Runs only on a fresh creation, so recreation after a configuration change does not
        // relaunch the target.
        if (savedInstanceState == null) {
            launchClickTarget(getIntent());
        }
        // 48 is the night-mode mask and 32 the night value. For example uiMode 33 & 48 = 32 gives
        // the dark theme.
        final boolean isDarkTheme = (getResources().getConfiguration().uiMode & 48) == 32;
        ColorScheme colorScheme = isDarkTheme ? JobFactory.darkColorScheme() : JobFactory.lightColorScheme();
        // Both bars take the scheme's background colour.
        getWindow().setStatusBarColor(StateUtils.toArgb(StateUtils.background(colorScheme)));
        getWindow().setNavigationBarColor(getWindow().getStatusBarColor());
        // Content draws behind the system bars.
        SharedUtils.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController;
        // Every branch builds the controller the same way.
        if (Build.VERSION.SDK_INT >= 35) {
            insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        } else if (Build.VERSION.SDK_INT >= 30) {
            insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        } else if (Build.VERSION.SDK_INT >= 26) {
            insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        } else {
            insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        }
        // Light system bar icons only on the light theme
        boolean lightBars = !isDarkTheme;
        insetsController.setAppearanceLightStatusBars(lightBars);
        insetsController.setAppearanceLightNavigationBars(lightBars);
        ComposeHost.setContent(this, ComposeUtils.mainContent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the saved-state holder after super.onDestroy.
        componentManager().getSavedStateHandleHolder().clear();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. Unlike onCreate, every new
        // intent runs the launch path.
        setIntent(intent);
        launchClickTarget(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
