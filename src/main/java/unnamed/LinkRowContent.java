/*
 * Wraps the licences row as a three-argument composable lambda around the held NavController.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import kotlin.Unit;

/** The 引用 card's row (kind 6): opens the route open_source_licenses (AboutRows.licencesRow). */
public final class LinkRowContent implements ComposableFunction3<Object, Composer, Integer, Unit> {
    public final int kind;
    public final NavController navController;

    public LinkRowContent(int kind, NavController navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        // The scope and the caller's changed bits are dropped, and 0 goes as the row's changed
        // mask.
        AboutRows.licencesRow(navController, composer, 0);
        return Unit.INSTANCE;
    }
}
