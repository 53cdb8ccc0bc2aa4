/*
 * Checks the update dialog, the forced update dialog and the update log screen against a local
 * HTTP update server serving a folder of files. Before each test, serve starts a fresh server,
 * points cjd.update.server at it and builds an UpdateManager whose Retrofit API uses the server's
 * URL. It also primes the store with a default config and a last check time of now. Composables
 * run in a plain ComponentActivity through ComposeHost. The tests call idleUntil while network
 * work and the main looper progress, then read semantics texts of the dialog or content and invoke
 * click actions directly.
 */
package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.lornera.cjd.data.AppConfig;
import com.lornera.cjd.data.UpdateConfig;
import com.lornera.cjd.data.source.remote.UpdateApiService;
import com.lornera.cjd.ui.update.UpdateLogViewModel;
import com.lornera.cjd.ui.update.UpdateViewModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.AutoUpdateChecker;
import unnamed.ComposeHost;
import unnamed.IgnoreVersionUseCase;
import unnamed.PreferenceStore;
import unnamed.RemoteUpdateSource;
import unnamed.UpdateCheckUseCase;
import unnamed.UpdateDialogs;
import unnamed.UpdateLogLoader;
import unnamed.UpdateLogUseCase;
import unnamed.UpdateManager;
import unnamed.UpdateNotifier;
import unnamed.UpdateParser;
import unnamed.UpdateStore;
import updateserver.UpdateServerStandIn;

/**
 * The update screens (jobs.md C21-C23) against the update server stand-in serving
 * stubs/update-server (version 99.0, its log and announcement): the update dialog, the update log
 * (the home announcement card: ToolsPageTest, from the start); a force update's dialog from a version.json of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateScreensTest {
    /**
     * Replaced on each call of serve; stopServer closes whichever is current.
     */
    private UpdateServerStandIn server;
    /**
     * The property's value before this test's first serve, which stopServer puts back.
     */
    private String offline;
    /**
     * Rebuilt by every serve, so models made after serve use the current server.
     */
    private UpdateManager manager;
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void startServer() throws Exception {
        serve(Paths.get("stubs/update-server"));
        ComposeDispatcherReset.reset();
    }

    /** Serves the folder's version.json in place of the update hosts, and builds the manager on it. */
    private void serve(Path root) throws Exception {
        // A non-null server means a second serve in the same test; keeping offline untouched there
        // stops the first server's URL from being saved as the value to restore.
        if (server != null) {
            server.close();
        } else {
            offline = System.getProperty("cjd.update.server");
        }
        server = new UpdateServerStandIn(root, 0);
        System.setProperty("cjd.update.server", server.url());
        UpdateStore store = new UpdateStore(context);
        // The store gets a default UpdateConfig as JSON and a last_check_time of the current
        // instant before the manager uses it.
        store.preferences.prefs.edit().putString("update_config", new Gson().toJson(new UpdateConfig()))
                .putLong("last_check_time", System.currentTimeMillis()).commit();
        // Retrofit requires a base URL ending in a slash, hence the added "/".
        UpdateApiService api = new Retrofit.Builder().baseUrl(server.url() + "/").addConverterFactory(GsonConverterFactory.create())
                .build().create(UpdateApiService.class);
        manager = new UpdateManager(new RemoteUpdateSource(api), store, new UpdateParser(), new UpdateNotifier());
    }

    @After
    public void stopServer() {
        // A null saved value means the property was unset, and System.setProperty rejects null, so
        // it is cleared.
        if (offline == null) System.clearProperty("cjd.update.server"); else System.setProperty("cjd.update.server", offline);
        server.close();
    }

    /**
     * The use case, auto checker and view model all share the one manager, so counts written by a
     * check land in the store the test reads.
     */
    private UpdateViewModel updateModel() {
        UpdateCheckUseCase useCase = new UpdateCheckUseCase(context, manager, new AppConfig());
        return new UpdateViewModel(useCase, new AutoUpdateChecker(manager, useCase), new IgnoreVersionUseCase(), manager, new PreferenceStore(context));
    }

    /**
     * The Java lambda receives the Composer and changed flags and is wrapped as a composable
     * instance; the returned controller closes the activity when the caller's try ends.
     */
    private static ActivityController<ComponentActivity> show(Function2<Composer, Integer, Unit> content) {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComposeHost.setContent(controller.get(), ComposableLambdaKt.composableLambdaInstance(1, true, content));
        return controller;
    }

    /**
     * Polls for up to 8 seconds, advancing the looper clock 20 ms and sleeping 10 ms each round so
     * network threads progress; it never fails itself, leaving that to the caller's assertions,
     * and ends with a further 100 ms idle.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void newerVersionShowsTheDialogAndLaterDismissesIt() throws Exception {
        UpdateViewModel model = updateModel();
        try (ActivityController<ComponentActivity> controller = show((composer, changed) -> {
            UpdateDialogs.UpdateDialogHost(model, composer, 0);
            return Unit.INSTANCE;
        })) {
            model.checkForUpdate(true);
            // Waits until a dialog exists and is showing, since the check fetches version.json off
            // the main thread.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            // asked again while it is up (a restored find, then the check at start): one dialog, one showing counted
            model.checkForUpdate(true);
            // No other dialog is expected, so this wait runs out its 8 seconds before assertSame
            // confirms the first dialog is still the latest.
            idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
            assertSame(dialog, ShadowDialog.getLatestDialog());
            // dialog_shown_count is 1 after two checks, so the repeat while the dialog was up was
            // not counted.
            assertEquals(1, manager.store.preferences.prefs.getInt("dialog_shown_count", 0));
            SemanticsNode root = root(dialog.getWindow().getDecorView());
            List<String> texts = texts(root);
            assertTrue(texts.toString(), texts.containsAll(List.of("星耀工具箱", "发现新版本", "版本：99.0", "下次再说", "立即更新")));
            ((Function0<?>) clickable(root, "下次再说").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            idleUntil(() -> !dialog.isShowing());
            assertFalse(dialog.isShowing());

            // a later check in the same session shows it again (the second of three for 99.0)
            model.checkForUpdate(true);
            idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
            // A different dialog instance that is showing proves the later check built a new one
            // rather than reusing the dismissed one.
            assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void forceUpdateHasNoLaterAndUpdateOpensTheDownloadWhileTheDialogStays() throws Exception {
        // version.json goes under app/raw/master inside a temporary folder, the path serve's
        // server answers from.
        Path root = Files.createTempDirectory("update-server");
        Path json = root.resolve("app/raw/master/version.json");
        Files.createDirectories(json.getParent());
        // versionName 9.0 with isForceUpdate true and an update log whose second paragraph is
        // 修复问题, as the dialog check below expects.
        Files.writeString(json, "{\"versionCode\":98,\"versionName\":\"9.0\",\"isForceUpdate\":true,"
                + "\"downloadUrl\":\"http://127.0.0.1/app-9.apk\",\"updateLog\":\"星耀工具箱 9.0\\n\\n修复问题\"}");
        // serve closes the server started by startServer and rebuilds the manager on this folder,
        // keeping the original property value for restore.
        serve(root);
        UpdateViewModel model = updateModel();
        try (ActivityController<ComponentActivity> controller = show((composer, changed) -> {
            UpdateDialogs.UpdateDialogHost(model, composer, 0);
            return Unit.INSTANCE;
        })) {
            model.checkForUpdate(true);
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            SemanticsNode root0 = root(dialog.getWindow().getDecorView());
            List<String> texts = texts(root0);
            assertTrue(texts.toString(), texts.containsAll(List.of("版本：9.0", "修复问题", "立即更新")));
            // A forced update must offer no 下次再说 option.
            assertFalse(texts.contains("下次再说"));
            ((Function0<?>) clickable(root0, "立即更新").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            idleUntil(() -> shadowOf((Application) context).peekNextStartedActivity() != null);
            // Clicking 立即更新 starts an activity whose data is exactly the downloadUrl from
            // version.json.
            assertEquals("http://127.0.0.1/app-9.apk", shadowOf((Application) context).getNextStartedActivity().getDataString());
            // The forced dialog stays up after the download is started.
            assertTrue(dialog.isShowing());
        }
    }

    @Test
    public void updateLogScreenShowsTheServedLog() throws Exception {
        UpdateLogViewModel model = new UpdateLogViewModel(new UpdateLogUseCase(new UpdateLogLoader(manager)));
        try (ActivityController<ComponentActivity> controller = show((composer, changed) -> {
            UpdateDialogs.UpdateLogScreen(model, composer, 0);
            return Unit.INSTANCE;
        })) {
            // isLoading turns false once the loader has finished, so the texts read below are
            // final.
            idleUntil(() -> !model.isLoading().getValue());
            List<String> texts = texts(root(controller.get().findViewById(android.R.id.content)));
            // The whole served log arrives as one text entry, and nothing else on the screen
            // carries text.
            assertEquals(List.of("- the update made for the try\n- served by stubs/update-server"), texts);
        }
    }

    /**
     * Depth-first search through the view tree for the first Compose root, so it works on a
     * dialog's decor view as well as the activity's content; null when none is found.
     */
    private static SemanticsNode root(View view) {
        if (view instanceof ViewRootForTest) {
            return ((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new list at every level, the node's own texts first and then each child's in order.
     */
    private static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            texts.addAll(texts(child));
        }
        return texts;
    }

    /**
     * Matches on the whole subtree's texts, so the first clickable ancestor in depth-first order
     * holding the label is returned, or null.
     */
    private static SemanticsNode clickable(SemanticsNode node, String label) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts(node).contains(label)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
