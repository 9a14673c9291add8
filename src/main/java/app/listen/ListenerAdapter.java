package app.listen;

import app.player.ui.ListStore;
import java.util.List;

public final class ListenerAdapter implements ListChangeListener {
    public final ListStore store;

    /**
     * A null store is accepted here and fails only at the first change callback.
     */
    public ListenerAdapter(ListStore store) {
        this.store = store;
    }

    @Override
    public final void onListsChanged(List previous, List current) {
        // Only checks that the store is present; the lists are ignored.
        store.getClass();
    }
}
