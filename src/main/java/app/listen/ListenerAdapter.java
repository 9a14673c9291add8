package app.listen;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListAdapter;
import java.util.List;

public final class ListenerAdapter implements AsyncListDiffer.ListListener {
    public final ListAdapter store;

    /**
     * A null store is accepted here and fails only at the first change callback.
     */
    public ListenerAdapter(ListAdapter store) {
        this.store = store;
    }

    @Override
    public final void onCurrentListChanged(List previous, List current) {
        // Only checks that the store is present; the lists are ignored.
        store.getClass();
    }
}
