/*
 * Builds a delegate bound to this fragment, getting its root view through requireView only when
 * needed.
 */
package com.privovik.common.presentation.fragments.delegates

import androidx.fragment.app.Fragment

fun Fragment.buttonOrLoadingDelegate(button: () -> Any?, loading: () -> Any?) = FragmentButtonOrLoadingDelegate(this, { requireView() }, button, loading)
