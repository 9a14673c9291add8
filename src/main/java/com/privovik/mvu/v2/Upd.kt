/*
 * Pairs the next state with the set of effects to launch.
 */
package com.privovik.mvu.v2

data class Upd<out State, out Msg : Any, out Deps : Any>(
  val state: State,
  val effects: Set<Effekt<@UnsafeVariance Deps, @UnsafeVariance Msg>> = setOf(),
)
