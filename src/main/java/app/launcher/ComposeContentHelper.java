/*
 * Puts a composable on screen as an activity's content. If the content frame's first child is
 * already a ComposeView, it is reused and its content replaced. Otherwise a new ComposeView is
 * built, given the content, linked to the activity through the decor view, and set as the content
 * view.
 */
package app.launcher;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeContentHelper {

    /**
     * Layout params that wrap content
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public static void setComposeContent(final ComponentActivity activity, final j2.a_2 composable) {
        // getChildAt returns null when the content frame is empty, and null fails the instanceof
        // check below, so an empty frame leads to a new view.
        View root = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView = root instanceof ComposeView ? (ComposeView) root : null;

        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
        } else {
            composeView = new ComposeView(activity, null, 0, 6, null);
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);

            // Attach the activity to the decor view wherever nothing is attached yet
            View decorView = activity.getWindow().getDecorView();
            // Each of the three checks sets a value on the decor view only when none is there, so
            // a value set earlier is kept.
            if (com.bumptech.glide.d_2.c0(decorView) == null) {
                com.bumptech.glide.d_2.H0(decorView, activity);
            }
            if (u4.b_2.d(decorView) == null) {
                u4.b_2.m(decorView, activity);
            }
            if (androidx.compose.ui.window.a_2.m(decorView) == null) {
                androidx.compose.ui.window.a_2.v(decorView, activity);
            }

            activity.setContentView(composeView, WRAP_CONTENT_PARAMS);
        }
    }
}
