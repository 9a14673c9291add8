package app.launcher;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/*
 * Invokes the function held in the given state.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public final State enabledState;

    public BackPressCallback(boolean z, MutableState mutableState) {
        super(z);
        this.enabledState = mutableState;
    }

    @Override
    public final void handleOnBackPressed() {
        // The state is read on every call, so the latest function runs. Its value must be a
        // Function0.
        State state = this.enabledState;
        ((Function0) state.getValue()).invoke();
    }
}
