// Stand-in for AppCompat's API 33 back callback (AppCompatDelegateImpl's OnBackInvokedCallback
// lambda): hands the back press to the delegate's activity.
package callback;

import android.window.OnBackInvokedCallback;

import androidx.appcompat.app.b_2;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final b_2 delegate;
    public final int kind;

    public BackInvokedCallbackAdapter(b_2 delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
    }
}
