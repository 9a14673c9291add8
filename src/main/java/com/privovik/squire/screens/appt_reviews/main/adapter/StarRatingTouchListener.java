/*
 * Previews a star rating by tinting a row of Lottie star views while one star is held down. Each
 * listener knows one star's index and the shared list of stars, and every qualifying touch event
 * recolors the whole row.
 */
package com.privovik.squire.screens.appt_reviews.main.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.privovik.resources.Color;
import com.privovik.squire.utils.LottieUnitsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StarRatingTouchListener implements View.OnTouchListener {
    public final Color transparentColor;
    public final Color.ThemeColor starSelectedColor;
    public final List stars;
    public final int starIndex;

    public StarRatingTouchListener(List list, int i, Color.ThemeColor themeColor, Color.PlainColor plainColor) {
        this.stars = list;
        this.starIndex = i;
        this.starSelectedColor = themeColor;
        this.transparentColor = plainColor;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        List<LottieAnimationView> list = this.stars;
        int i = this.starIndex;
        int i2 = 0;
        Intrinsics.checkNotNullParameter(list, "$stars");
        Color.ThemeColor themeColor = this.starSelectedColor;
        Intrinsics.checkNotNullParameter(themeColor, "$starSelectedColor");
        Color color = this.transparentColor;
        Intrinsics.checkNotNullParameter(color, "$transparentColor");
        // Only touches held longer than 300 ms tint the stars up to this one; release or cancel clears them.
        if (motionEvent.getEventTime() - motionEvent.getDownTime() <= 300) {
            return false;
        }
        boolean z = true;
        // Actions 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL; any other action keeps z
        // true.
        if (kotlin.collections.ArraysKt.contains(new int[]{1, 3}, motionEvent.getAction())) {
            z = false;
        }
        // Example: starIndex 2, five stars, none animated, a move 400 ms after down: stars 0 to 2
        // get starSelectedColor, 3 and 4 get transparentColor. A star whose animation progress is
        // above zero stays transparent even at or below the index.
        for (LottieAnimationView lottieAnimationView : list) {
            int i3 = i2 + 1;
            if (i2 >= 0) {
                boolean z2 = false;
                if (i2 <= i && !(lottieAnimationView.getProgress() > 0.0f)) {
                    z2 = true;
                }
                LottieUnitsKt.applyColorFilter(lottieAnimationView, (z && z2) ? themeColor : color);
                i2 = i3;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // Returning false leaves the event unconsumed, so other touch or click handling on the
        // view still runs.
        return false;
    }
}
