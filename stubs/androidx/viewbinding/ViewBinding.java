// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not served):
// the one member that generated bindings and the adapter-delegates view-binding DSL call.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
