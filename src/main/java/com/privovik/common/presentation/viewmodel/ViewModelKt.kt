package com.privovik.common.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.EffektFragment

/**
 * The fragment's view model of type [VM], made from its Toothpick scope when first read (after
 * onViewCreated opened the scope).
 */
inline fun <reified VM : ViewModel> EffektFragment<*, *, *>.viewModel(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) {
        (FragmentViewModelInitializer(this, this).invoke() as ViewModelProvider).get(VM::class.java)
    }
