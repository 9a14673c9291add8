// The name the survey step views call for androidx.viewbinding.ViewBindings (its stand-in is in
// stubs/androidx/viewbinding): a child view looked up below the root.
package yi

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
