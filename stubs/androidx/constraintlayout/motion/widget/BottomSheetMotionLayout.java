// The app's MotionLayout for bottom sheets (imported by common and squireui, defined nowhere): it
// sits in MotionLayout's package to read the package-private height the layout wraps to in its
// start state.
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;

public class BottomSheetMotionLayout extends MotionLayout {
    public BottomSheetMotionLayout(Context context) {
        super(context);
    }

    public BottomSheetMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetMotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getStartWrapHeight() {
        return mStartWrapHeight;
    }
}
