/*
 * Holds two values with equality and hash codes that treat null elements as equal to each other,
 * so pairs can serve as map keys.
 */
package common.types;

import java.io.Serializable;

public final class Pair<A, B> implements Serializable {
    public final A first;

    public final B second;

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Pair) {
            Pair<?, ?> other = (Pair<?, ?>) o;
            return (first == null ? other.first == null : first.equals(other.first)) && (second == null ? other.second == null : second.equals(other.second));
        }
        return false;
    }

    
    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int hashCode() {
        // Combines the halves as 31 * hash(first) + hash(second), with null counting as 0, so
        // Pair(null, null) hashes to 0.
        return 31 * (first != null ? first.hashCode() : 0) + (second != null ? second.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
