package app.launcher;

import c2.f4_2;
import c2.w1_2;

import d.p_2;

/*
 * Invokes the function held in the given state.
 */
public final class BackPressCallback extends p_2 {

    public final f4_2 enabledState;

    public BackPressCallback(boolean z, w1_2 mutableState) {
        super(z);
        this.enabledState = mutableState;
    }

    @Override
    public final void a() {
        // The state is read on every call, so the latest function runs. Its value must be a
        // wu.a_2.
        f4_2 state = this.enabledState;
        ((wu.a_2) state.getValue()).invoke();
    }
}
