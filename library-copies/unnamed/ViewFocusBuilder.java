/*
 * Holds an optional View and serves both as a Hilt view builder and view-with-fragment builder and
 * as a keyboard and focus helper. Either builder setter replaces the view, and both build methods
 * require it to be set before returning a new component. The keyboard and focus methods do nothing
 * while the view is null.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

public class ViewFocusBuilder implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public View view;

    public ViewFocusBuilder(View view) {
        this.view = view;
    }

    public ViewFocusBuilder() {
    }

    public void hideKeyboard() {
        if (this.view != null) {
            // The input method manager is looked up from the view's context on each call, and the
            // keyboard is hidden for the view's window token.
            InputMethodManager imm = (InputMethodManager) this.view.getContext().getSystemService("input_method");
            View v = this.view;
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void requestFocusOnView() {
        if (this.view != null) {
            View v = this.view;
            // 可编辑视图自身请求焦点，否则取当前焦点视图，再退回到内容根视图
            View focused;
            // Views in edit mode or acting as text editors take focus themselves; otherwise the
            // currently focused view in the same root is used.
            if (v.isInEditMode() || v.onCheckIsTextEditor()) {
                v.requestFocus();
                focused = v;
            } else {
                focused = v.getRootView().findFocus();
            }
            // Falls back to the android content container, which may itself be null.
            if (focused == null) {
                focused = v.getRootView().findViewById(android.R.id.content);
            }
            // Nothing is scheduled unless the chosen view is non-null and its window has focus.
            if (focused != null && focused.hasWindowFocus()) {
                // The runnable is queued on the chosen view rather than run immediately.
                focused.post(new TaskRunner(15, focused));
            }
        }
    }

    @Override
    public ViewComponentBuilder view_2(View view) {
        // A null view throws here rather than at build time.
        view.getClass();
        this.view = view;
        return this;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
        view.getClass();
        this.view = view;
        return this;
    }

    @Override
    public ViewComponent build() {
        // Both build paths check the view the same way and return the same implementation type.
        BuilderChecks.requireSet(this.view, View.class);
        return new ViewComponentImpl();
    }

    @Override
    public ViewWithFragmentComponent build_2() {
        BuilderChecks.requireSet(this.view, View.class);
        return new ViewComponentImpl();
    }
}
