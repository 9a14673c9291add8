package app.launcher;

import androidx.compose.runtime.DisposableEffectResult;

public final class CallbackDisposer implements DisposableEffectResult {

    public final BackPressCallback dispatcher;

    public CallbackDisposer(BackPressCallback dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void dispose() {
        // Cancels every registration of the callback with its dispatcher.
        dispatcher.remove();
    }
}
