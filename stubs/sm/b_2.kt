// Stands for adapterdelegates4's AdapterDelegateViewBindingViewHolder (served, kotlin-dsl-viewbinding 4.3.2)
// and the obfuscated member names the code calls on it: u = binding / bind { }, v() = item,
// w = context / onViewAttachedToWindow { }, x = onViewDetachedFromWindow { }, y = onViewRecycled { }.
package sm

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

typealias b_2<I, V> = AdapterDelegateViewBindingViewHolder<I, V>

val <I, V : ViewBinding> AdapterDelegateViewBindingViewHolder<I, V>.u: V get() = binding
fun <I, V : ViewBinding> AdapterDelegateViewBindingViewHolder<I, V>.u(block: (List<Any>) -> Unit) = bind(block)
fun <I, V : ViewBinding> AdapterDelegateViewBindingViewHolder<I, V>.v(): I = item
val <I, V : ViewBinding> AdapterDelegateViewBindingViewHolder<I, V>.w: Context get() = context
fun <I, V : ViewBinding> AdapterDelegateViewBindingViewHolder<I, V>.w(block: () -> Unit) = onViewAttachedToWindow(block)
fun <I, V : ViewBinding> AdapterDelegateViewBindingViewHolder<I, V>.x(block: () -> Unit) = onViewDetachedFromWindow(block)
fun <I, V : ViewBinding> AdapterDelegateViewBindingViewHolder<I, V>.y(block: () -> Unit) = onViewRecycled(block)
