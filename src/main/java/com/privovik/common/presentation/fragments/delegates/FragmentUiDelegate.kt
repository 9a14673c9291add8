/*
 * Base for overlay views that follow a fragment's view lifecycle and serve as property delegates
 * that return themselves. On each view ON_CREATE it asks rootProvider for a container, builds the
 * subclass view and adds it. On ON_DESTROY it calls destroyView, then detaches the view and clears
 * the reference.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.privovik.common.utils.removeFromParent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class FragmentUiDelegate<T>(protected val fragment: Fragment, private val rootProvider: () -> View?) :
    ReadOnlyProperty<Fragment, T> {
    var view: View? = null

    init {
        // observeForever keeps watching for as long as the fragment lives, so each recreated
        // fragment view gets its own lifecycle observer.
        fragment.viewLifecycleOwnerLiveData.observeForever {
            it?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        // rootProvider must return a ViewGroup; anything else, including null,
                        // makes this cast throw.
                        val root = rootProvider.invoke() as ViewGroup
                        view = createView(root)
                        root.addView(view!!)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // destroyView runs while view is still set, so subclasses can still reach
                        // it before it is removed.
                        destroyView()
                        view?.removeFromParent()
                        view = null
                    }
                    else -> {
                    }
                }
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return this as T
    }

    abstract fun createView(container: ViewGroup): View

    abstract fun destroyView()
}
