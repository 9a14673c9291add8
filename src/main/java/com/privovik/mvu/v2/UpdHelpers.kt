@file:JvmName("UpdHelpersKt")

package com.privovik.mvu.v2

/** An update whose dependencies the caller does not name. */
typealias Update<State, Msg> = Upd<State, Msg, Any>

typealias MsgHandler<State, Msg, Deps> = (Msg, State) -> Upd<State, Msg, Deps>

// The shorthands the features use: each is a state with the effects to run after it.

infix fun <State, Msg : Any, Deps : Any> State.withEffects(effects: Set<Effekt<Deps, Msg>>) =
    create(this, effects)

infix fun <State, Msg : Any, Deps : Any> State.mutation(effects: Set<Effekt<Deps, Msg>>) =
    create(this, effects)

infix fun <State, Msg : Any, Deps : Any> State.with(effects: Set<Effekt<Deps, Msg>>) =
    create(this, effects)

infix fun <State, Msg : Any, Deps : Any> State.with(effect: Effekt<Deps, Msg>) =
    withEffect(this, effect)

fun <State, Msg : Any, Deps : Any> State.asUpdate(effects: List<Effekt<Deps, Msg>>) =
    create(this, effects.toSet())

fun <State, Msg : Any, Deps : Any> State.noEffect(): Upd<State, Msg, Deps> = create(this, emptySet())

fun <State, Msg : Any, Deps : Any> State.upd(): Upd<State, Msg, Deps> = create(this, emptySet())

infix fun <State, Msg : Any, Deps : Any> State.withEffect(effect: Effekt<Deps, Msg>) = withEffect(this, effect)
