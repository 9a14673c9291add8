// Stands for adapterdelegates4's view-binding delegate (served, kotlin-dsl-viewbinding 4.3.2), called under
// its obfuscated name: c_2(binding, on, initializerBlock, layoutInflater) builds what the library's
// adapterDelegateViewBinding builds (its DslViewBindingListAdapterDelegate class is internal).
package sm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias c_2<I, T, V> = AdapterDelegate<List<T>>

inline fun <reified I : T, T, V : ViewBinding> c_2(
    noinline binding: (LayoutInflater, ViewGroup) -> V,
    noinline on: (T, List<T>, Int) -> Boolean,
    noinline initializerBlock: AdapterDelegateViewBindingViewHolder<I, V>.() -> Unit,
    noinline layoutInflater: (ViewGroup) -> LayoutInflater,
): AdapterDelegate<List<T>> = adapterDelegateViewBinding(binding, on, layoutInflater, initializerBlock)
