/*
 * Runs the two steps of hiding a TopNotificationWidget. Type 0 animates the widget upward by its
 * own height using the widget's interpolator. When that animation ends, it runs a new type 1
 * instance, which sets the widget to GONE. WidgetClickListener type 1 starts the same sequence.
 */
package com.privovik.squireui.widgets;

import kotlin.jvm.internal.Intrinsics;

public final class TopNotificationRunnable implements Runnable {
    // 0 = slide out, otherwise hide
    public final int type;
    public final TopNotificationWidget widget;

    public TopNotificationRunnable(TopNotificationWidget widget, int type) {
        this.type = type;
        this.widget = widget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        TopNotificationWidget topNotificationWidget = this.widget;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(topNotificationWidget, "this$0");
                // Translating by minus the height moves the widget just out of view above its top
                // edge; for example, a widget 120 px tall ends at translationY -120.
                topNotificationWidget.animate().translationY(-topNotificationWidget.getHeight()).setInterpolator(topNotificationWidget.interpolator).withEndAction(new TopNotificationRunnable(topNotificationWidget, 1));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(topNotificationWidget, "this$0");
                // View.GONE
                topNotificationWidget.setVisibility(8);
                return;
            }
        }
    }
}
