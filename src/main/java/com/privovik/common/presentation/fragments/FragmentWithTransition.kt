package com.privovik.common.presentation.fragments

/** A fragment that names its own animations and transitions for the navigator. */
interface FragmentWithTransition {
    val animation: FragmentAnimation?
    val transition: FragmentTransition
}
