/*
 * Abstract cloneable base holding a transition factory, initially the no-op factory, and defining
 * equality and hashing by that factory alone.
 */
package com.bumptech.glide;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.Util;

public abstract class v_2 implements Cloneable {
    public final TransitionFactory N = NoTransition.getFactory();

    @Override
    public final v_2 clone() {
        // Object.clone makes a shallow copy, so the copy shares the same factory instance; the
        // checked exception is rethrown unchecked.
        try {
            return (v_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any subclass instance passes this check, so two different subclasses with equal
        // factories count as equal.
        if (!(obj instanceof v_2)) {
            return false;
        }
        v_2 other = (v_2) obj;
        return Util.bothNullOrEqual(this.N, other.N);
    }

    @Override
    public int hashCode() {
        TransitionFactory value = this.N;
        if (value != null) {
            // Matches equals: equal factories give equal hashes, and a null factory hashes to 0.
            return value.hashCode();
        }
        return 0;
    }
}
