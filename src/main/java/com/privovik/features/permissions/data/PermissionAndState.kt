/*
 * Holds a permission together with its state as a value type whose equality, hash and
 * destructuring are written out by hand; two instances are equal only when both the permission and
 * the state are equal.
 */
package com.privovik.features.permissions.data

import com.privovik.features.permissions.Permission
import com.privovik.features.permissions.PermissionState

class PermissionAndState internal constructor(
    @JvmField val permission: Permission,
    @JvmField val state: PermissionState
) {
    operator fun component1(): Permission = permission

    operator fun component2(): PermissionState = state

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PermissionAndState) return false
        return if (permission != o.permission) false else state == o.state
    }

    override fun hashCode(): Int {
        var result = permission.hashCode()
        // Multiplier 31 mixes both field hashes, so equal pairs always hash alike, as equals
        // requires.
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "PermissionAndState(" +
            "permission=" + permission +
            ", state=" + state +
            ')'
    }
}
