/*
 * Builders for Upd values that attach one or more effects to a state.
 */
@file:JvmName("UpdKt")

package com.privovik.mvu.v2

infix fun <State, Msg : Any, Deps : Any> Upd<State, Msg, Deps>.plusEffects(
    newEffects: Set<Effekt<Deps, Msg>>
) = when {
  // Set union, so an effect equal to an existing one is not added twice.
  newEffects.isNotEmpty() -> create(state, effects + newEffects)
  else -> this
}

fun <State, Msg : Any, Deps : Any> withEffect(
    state: State,
    effect: Effekt<Deps, Msg>,
) = Upd(state, setOf(effect))

internal fun <State, Msg : Any, Deps : Any> create(
    state: State,
    effects: Set<Effekt<Deps, Msg>> = emptySet()
) = Upd(state, effects)
