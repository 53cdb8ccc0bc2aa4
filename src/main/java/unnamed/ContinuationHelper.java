package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function1;

/**
 * The minified build's owner of app composables whose bodies the first commit lacks; only the
 * members its callers name. render is the app's navigation host with custom transitions, as
 * ScopedLambda kind 1 restarts it: the app's route graph (the one ComposeUtils.navHost builds),
 * starting at "main", with the given enter, exit, pop-enter and pop-exit transitions. The fifth
 * callback has no place on navigation-compose 2.7.7's NavHost (newer versions take a size
 * transform after the four transitions) and is not used.
 */
public final class ContinuationHelper {
    private ContinuationHelper() {
    }

    public static void render(NavController controller, Function1 enter, Function1 exit, Function1 popEnter, Function1 popExit,
            Function1 sizeTransform, Composer composer, int changed) {
        NavHostController navController = (NavHostController) controller;
        NavHostKt.NavHost(navController, "main", null, null, null, enter, exit, popEnter, popExit,
                ComposeUtils.appRoutes(navController), composer, 0, 28);
    }

    /** ComposableLambdaImpl case 4's content (see ComposableLambdaImplParts.retryContent). */
    public static void content(Action retry, androidx.compose.ui.Modifier modifier, ScreenState state, ScreenModel model,
            Composer composer, int changed) {
        ComposableLambdaImplParts.retryContent(retry, modifier, composer, 0);
    }
}
