package toothpick.ktp.binding

import toothpick.config.Module

/*
 * Stand-in for toothpick-ktp's binding DSL (not served): hands on to toothpick's own Module.
 */

fun module(bindings: Module.() -> Unit): Module = Module().apply(bindings)

inline fun <reified T> Module.bind() = bind(T::class.java)
