/*
 * Represents a version of three components, each limited to 0..255, packed into one int code that
 * alone drives ordering, equality and hashing; DEFAULT is 1.3.21.
 */
package common.types;

public final class Version implements Comparable<Version> {

    public static final Version DEFAULT = new Version(1, 3, 21);

    public final int major;
    public final int minor;
    public final int patch;
    public final int code;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        boolean isInRange =
                (0 <= major && major <= 255) &&
                        (0 <= minor && minor <= 255) &&
                        (0 <= patch && patch <= 255);
        if (!isInRange) {
            throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
        }

        // Each component takes 8 bits: 1.3.21 gives 65536 + 768 + 21 = 66325, and the range check
        // keeps codes within 0..16777215.
        this.code = (major << 16) + (minor << 8) + patch;
    }

    @Override public int compareTo(Version other) {
        // The subtraction cannot overflow, because both codes are at most 16777215.
        return code - other.code;
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        Version other = o instanceof Version ? (Version) o : null;
        if (other == null) {
            return false;
        }
        return code == other.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
