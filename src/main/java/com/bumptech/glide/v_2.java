package com.bumptech.glide;

import vd.a_2;
import vd.b_2;
import xd.p_2;

public abstract class v_2 implements Cloneable {
    public final a_2 N = b_2.b;

    @Override
    public final v_2 clone() {
        // Shallow copy. The class implements Cloneable, so the checked exception cannot occur and
        // is rethrown unchecked.
        try {
            return (v_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof v_2)) {
            return false;
        }
        v_2 other = (v_2) obj;
        return p_2.b(this.N, other.N);
    }

    @Override
    public int hashCode() {
        // A null field hashes to 0.
        a_2 value = this.N;
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }
}
