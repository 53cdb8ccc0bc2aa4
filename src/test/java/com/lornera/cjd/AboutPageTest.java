/*
 * Tests the author page by walking its Compose semantics tree under Robolectric. Before each test,
 * MainActivity is built only to get its UpdateViewModel. The page is then hosted in a plain
 * ComponentActivity, inside a NavHost with the route main and the licence routes. Tests find nodes
 * by text and invoke their OnClick or SetText actions directly, then let the main looper run for
 * recomposition. Update tests point the cjd.update.server property at an UpdateServerStandIn
 * through serveUpdates; the fields server and offline let close() shut it and restore the
 * property. waitFor polls with a 20 s cap and never fails by itself, so each caller asserts
 * afterwards.
 */
package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import com.google.gson.Gson;
import com.lornera.cjd.data.UpdateConfig;
import com.lornera.cjd.ui.update.UpdateViewModel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AboutPage;
import unnamed.ComposeHost;
import unnamed.ComposeUtils;
import unnamed.UpdateStore;
import updateserver.UpdateServerStandIn;

/**
 * The author tab's page (C25, C26) behind a navigation host at "main" with the licence routes
 * (C28), shown in a plain ComponentActivity; the update view model comes from MainActivity's Hilt
 * factory, as the program makes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class AboutPageTest {
    /**
     * MainActivity's controller; its view model provider supplies UpdateViewModel, and some tests
     * also set the main content into it.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<ComponentActivity> controller;
    /**
     * The Compose view (a ViewRootForTest) whose semantics tree the helpers search. Tests reassign
     * it when they act on a dialog or on MainActivity's content.
     */
    private View root;
    /**
     * Null until serveUpdates starts a server; close() uses this to decide whether to restore the
     * property.
     */
    private UpdateServerStandIn server;
    /**
     * cjd.update.server as it was before the first serveUpdates, or null when it was unset.
     */
    private String offline;

    @Before
    public void showAuthorPage() {
        LorneraApplication app = (LorneraApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        UpdateViewModel viewModel = new ViewModelProvider(main.get()).get(UpdateViewModel.class);
        ComposeDispatcherReset.reset();
        controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        // The composable lambda is built by hand: composableLambdaInstance(key, tracked, body)
        // wraps a Function2 that takes the Composer and the changed flags.
        ComposeHost.setContent(controller.get(), ComposableLambdaKt.composableLambdaInstance(1, true, new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer, Integer changed) {
                NavHostController nav = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
                Function4<Object, Object, Composer, Integer, Unit> page = (scope, entry, c, i) -> {
                    ((Function4) AboutPage.authorPage).invoke(nav, viewModel, c, 0);
                    return Unit.INSTANCE;
                };
                Function1<NavGraphBuilder, Unit> routes = builder -> {
                    // Registers the route main with no arguments and no deep links, and null for
                    // the transition arguments; the page body is wrapped as composable lambda key
                    // 2.
                    NavGraphBuilderKt.composable(builder, "main", Collections.emptyList(), Collections.emptyList(), null, null, null, null,
                            (Function4) ComposableLambdaKt.composableLambdaInstance(2, true, page));
                    AboutPage.addLicenceRoutes(builder, nav);
                    return Unit.INSTANCE;
                };
                // The host starts at main and builds its graph from the routes lambda, so licence
                // entries can be navigated to from the page.
                NavHostKt.NavHost(nav, "main", null, null, null, null, null, null, null, routes, composer, 0, 508);
                return Unit.INSTANCE;
            }
        }));
        // Idling runs the first composition. The Compose view is then the first child of the first
        // child of the content frame.
        shadowOf(Looper.getMainLooper()).idle();
        root = ((ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @After
    public void close() {
        // The hosted page is closed before MainActivity. selectedTab is reset because some tests
        // set it to 2, and the value outlives the test.
        controller.close();
        main.close();
        ComposeUtils.selectedTab.setValue(0);
        if (server != null) {
            server.close();
            // The property is restored only when serveUpdates ran, because offline is set only
            // there.
            if (offline == null) System.clearProperty("cjd.update.server"); else System.setProperty("cjd.update.server", offline);
        }
    }

    @Test
    public void theAuthorPageShowsItsSectionsAndTheOtherWorks() {
        List<String> texts = texts(rootNode());
        // containsAll ignores order and extra texts; the list's toString is the failure message.
        assertTrue(texts.toString(), texts.containsAll(List.of("我的", "关于作者", "赞赏", "外观", "功能设置", "隐藏后台", "晨光动态", "其他作品", "引用")));
        assertTrue(texts.toString(), texts.containsAll(List.of("蓝河工具箱", "灵动蓝盒", "壁纸蓝盒", "检查更新")));
    }

    @Test
    public void aLicenceEntryShowsItsAssetText() {
        click("开源许可");
        // The second collected text, in tree order, must begin with the licence introduction.
        assertTrue(texts(rootNode()).toString(), texts(rootNode()).get(1).startsWith("星耀工具箱的开发离不开开源社区的支持。"));
        click("Shizuku API");
        String shown = texts(rootNode()).toString();
        assertTrue(shown, shown.contains("Licence: MIT License"));
        assertTrue(shown, shown.contains("https://github.com/RikkaApps/Shizuku-API"));
    }

    @Test
    public void theHideFromRecentsSwitchStoresItsSetting() {
        // getBoolean defaults to false, so this assert also holds when the key was never stored.
        assertFalse(controller.get().getSharedPreferences("advanced_settings", 0).getBoolean("background_hidden_enabled", false));
        click("在最近任务中隐藏星耀工具箱");
        assertTrue(controller.get().getSharedPreferences("advanced_settings", 0).getBoolean("background_hidden_enabled", false));
    }

    @Test
    public void onlyTheLinkedOtherWorkOpensTheDownloadPageWhenNoLinkIsFound() throws InterruptedException {
        // the update check finds no server here, so no download link is resolved
        String offline = System.getProperty("cjd.update.server");
        // A loopback address on which the update check is expected to find no server.
        System.setProperty("cjd.update.server", "http://127.0.0.1:9");
        try {
            // the tree holds no link for these rows
            click("蓝河工具箱");
            click("壁纸蓝盒");
            click("灵动蓝盒");
            Intent opened = null;
            // The loop polls up to 200 times at 50 ms (about 10 s) for a started activity. Only
            // one of the three clicks is expected to open a download page.
            for (int i = 0; i < 200 && opened == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                opened = shadowOf(controller.get()).getNextStartedActivity();
            }
            assertNotNull(opened);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://pan.xunlei.com/s/EXAMPLE_SHARE_ID?pwd=PLACEHOLDER#", opened.getDataString());
            // A condition that is never true makes waitFor run all 400 rounds, about 20 s. Any
            // late start from the other rows would then show up in the next assert.
            waitFor(() -> false);
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        } finally {
            if (offline == null) System.clearProperty("cjd.update.server"); else System.setProperty("cjd.update.server", offline);
        }
    }

    @Test
    public void joinBetaChecksTheEnteredPasswordAgainstTheServedOne() throws Exception {
        serveUpdates();
        click("加入内测体验");
        // The beta dialog has its own window. composeView finds its Compose root, so the following
        // enter and click calls act on the dialog.
        root = composeView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        enter("wrong");
        click("核对口令");
        waitFor(() -> "口令错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("口令错误", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().getSharedPreferences("beta_prefs", 0).getBoolean("beta_verified", false));
        // The spaces around try-beta must be trimmed, because the served password is try-beta.
        enter(" try-beta ");
        click("核对口令");
        waitFor(() -> "内测口令正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("内测口令正确", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().getSharedPreferences("beta_prefs", 0).getBoolean("beta_verified", false));
        // A correct password stores beta_verified and closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void checkForUpdatesSaysWhatEachCheckFound() throws Exception {
        // no server: the check fails and the row says why
        click("检查更新");
        waitFor(() -> !texts(rootNode()).contains("正在检查更新…"));
        java.util.function.Predicate<String> failed = text -> text.startsWith("Failed to connect to /127.0.0.1:");
        // A failed check must show a text starting with the connection failure, and no 当前版本 1.0.0
        // row.
        assertTrue(texts(rootNode()).toString(), texts(rootNode()).stream().anyMatch(failed) && !texts(rootNode()).contains("当前版本 1.0.0"));

        serveUpdates();
        click("检查更新");
        waitFor(() -> texts(rootNode()).contains("发现新版本 99.0"));
        assertFalse(texts(rootNode()).toString(), texts(rootNode()).stream().anyMatch(failed));

        // the installed version served: 已是最新版本, and the row no longer offers 99.0
        Path latest = Files.createTempDirectory("update-server");
        Files.createDirectories(latest.resolve("app/raw/master"));
        Files.writeString(latest.resolve("app/raw/master/version.json"), "{\"versionCode\":1,\"versionName\":\"1.0.0\"}");
        serveUpdates(latest);
        click("检查更新");
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()) && texts(rootNode()).contains("当前版本 1.0.0"));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(rootNode()).toString(), texts(rootNode()).contains("当前版本 1.0.0"));
    }

    @Test
    public void aVersionFoundByCheckForUpdatesShowsAgainAfterARestart() throws Exception {
        serveUpdates();
        click("检查更新");
        waitFor(() -> texts(rootNode()).contains("发现新版本 99.0"));
        // a restart within the check interval, the server gone: the found version is restored
        server.close();
        controller.close();
        main.close();
        main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        // Tab 2 with mainContent shows the page as MainActivity does, rather than the hand-built
        // NavHost.
        ComposeUtils.selectedTab.setValue(2);
        ComposeHost.setContent(main.get(), ComposeUtils.mainContent);
        shadowOf(Looper.getMainLooper()).idle();
        root = composeView(main.get().findViewById(android.R.id.content));
        waitFor(() -> texts(rootNode()).contains("发现新版本 99.0") && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(rootNode()).toString(), texts(rootNode()).contains("发现新版本 99.0"));
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theUpdateLogRowOpensTheServedLog() throws Exception {
        serveUpdates();
        ComposeUtils.selectedTab.setValue(2);
        ComposeHost.setContent(main.get(), ComposeUtils.mainContent);
        shadowOf(Looper.getMainLooper()).idle();
        root = composeView(main.get().findViewById(android.R.id.content));
        click("更新日志");
        // The node's text must equal the served log exactly, including the newline.
        String log = "- the update made for the try\n- served by stubs/update-server";
        waitFor(() -> texts(rootNode()).contains(log));
        assertTrue(texts(rootNode()).toString(), texts(rootNode()).contains(log));
    }

    /**
     * Points the update addresses, and the stored update config's, at the update server stand-in
     * serving stubs/update-server (its betaPassword is try-beta), as UpdateScreensTest does.
     */
    private void serveUpdates() throws IOException {
        serveUpdates(Paths.get("stubs/update-server"));
    }

    /** Serves the folder's version.json in place of stubs/update-server's. */
    private void serveUpdates(Path root) throws IOException {
        // On the first call this saves the property's prior value. On later calls it only closes
        // the previous server, so offline keeps the value from before any serving.
        if (server != null) server.close(); else offline = System.getProperty("cjd.update.server");
        server = new UpdateServerStandIn(root, 0);
        System.setProperty("cjd.update.server", server.url());
        // The default UpdateConfig is saved with commit, so the stored config is written before
        // the next click reads it.
        new UpdateStore(controller.get()).preferences.prefs.edit().putString("update_config", new Gson().toJson(new UpdateConfig())).commit();
    }

    /**
     * Each round sleeps 50 ms of wall time and advances 50 ms of looper time, for at most 400
     * rounds (about 20 s). It returns silently on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Depth-first search in child order; returns the first ViewRootForTest found, or null when the
     * tree holds none.
     */
    private static View composeView(View view) {
        if (view instanceof ViewRootForTest) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = composeView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types text into the shown text field, in place of what it held. */
    private void enter(String text) {
        // Invokes the field's SetText action directly with a new AnnotatedString, replacing its
        // text. It then advances 200 ms so the new value recomposes.
        SemanticsNode field = withSetText(rootNode());
        assertNotNull("no text field in " + texts(rootNode()), field);
        ((Function1<AnnotatedString, Boolean>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction())
                .invoke(new AnnotatedString(text, List.of(), List.of()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Preorder search: a node is checked before its children, so the first field in tree order is
     * used.
     */
    private static SemanticsNode withSetText(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withSetText(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private SemanticsNode rootNode() {
        // The unmerged tree keeps each child's text and actions on its own node, which is what
        // find and collect walk.
        return ((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /**
     * After the action, sendApplyNotifications publishes the snapshot writes so recomposition gets
     * scheduled. One second of looper time then runs it.
     */
    private void click(String label) {
        SemanticsNode node = find(rootNode(), label);
        assertNotNull("no clickable " + label + " in " + texts(rootNode()), node);
        ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        collect(node, texts);
        return texts;
    }

    /**
     * Preorder collection; one node's Text property may hold several strings, and each is added.
     */
    private static void collect(SemanticsNode node, List<String> texts) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    /**
     * Children are searched before the node itself. So the deepest clickable node whose subtree
     * holds the label wins over a clickable ancestor.
     */
    private static SemanticsNode find(SemanticsNode node, String label) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) {
                return found;
            }
        }
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts(node).contains(label)) {
            return node;
        }
        return null;
    }
}
