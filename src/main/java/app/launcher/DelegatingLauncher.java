package app.launcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.State;
import androidx.core.app.ActivityOptionsCompat;

/*
 * Forwards launches to the holder; the contract is read from the state passed in.
 */
public final class DelegatingLauncher extends ActivityResultLauncher {

    public final LauncherHolder delegate;
    public final State contract;

    public DelegatingLauncher(LauncherHolder delegate, State contract) {
        this.delegate = delegate;
        this.contract = contract;
    }

    @Override
    public final void launch(Object obj, ActivityOptionsCompat options) {
        // The holder throws IllegalStateException if its launcher is unset.
        delegate.launch(obj, options);
    }

    @Override
    public final void unregister() {
        // Always throws. Callers must not call unregister() on this launcher.
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }

    @Override
    public final ActivityResultContract getContract() {
        return (ActivityResultContract) contract.getValue();
    }
}
