package com.privovik.squire.screens.booking_flow_v3.choose_service.data

/** The data a view (by id) shows now; the screen compares before it animates again. */
class ViewDataWrapper<T>(var value: T?)

/** Stores value for viewId; true when it differs from what was stored. */
fun <T> saveIfChanged(viewId: Int, value: T?, wrappers: MutableMap<Int, ViewDataWrapper<T>>): Boolean {
    val wrapper = wrappers.getOrPut(viewId) { ViewDataWrapper(null) }
    if (wrapper.value == value) return false
    wrapper.value = value
    return true
}

fun <T : Any> updateViewData(viewId: Int, value: T, wrappers: MutableMap<Int, ViewDataWrapper<T>>): Boolean =
    saveIfChanged(viewId, value, wrappers)
