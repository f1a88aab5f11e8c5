/*
 * Holds one weight entry, made of a float weight, a required date and a fixed id, with equality
 * and hashing over all three fields.
 */
package weight;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class WeightData {

    public float weight;

    public Date date;

    public final int id;

    public WeightData(float weight, Date date, int id) {
        // Throws at construction if the date is null.
        Intrinsics.checkNotNullParameter(date, "date");
        this.weight = weight;
        this.date = date;
        this.id = id;
    }

    // Default-argument constructor: mask bit 2 uses the current date, bit 4 uses id 0.
    public WeightData(float weight, Date date, int id, int mask) {
        // Example: mask 6 sets both bits and gives the current time with id 0, while mask 0 keeps
        // both arguments.
        this(weight, (mask & 2) != 0 ? new Date() : date, (mask & 4) != 0 ? 0 : id);
    }

    @Override()
    public String toString() {
        return ((((("WeightData(weight=" + weight)
                + ", date=")
                + date)
                + ", id=")
                + id)
                + ')';
    }

    @Override()
    public int hashCode() {
        // Float.hashCode matches the Float.compare test in equals.
        int result = Float.hashCode(weight);
        result = (31 * result) + date.hashCode();
        result = (31 * result) + Integer.hashCode(id);
        return result;
    }

    @Override()
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeightData)) {
            return false;
        }
        WeightData that =  (WeightData)other;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (!(Float.compare(weight, that.weight) == 0)) {
            return false;
        }
        if (!Intrinsics.areEqual(date, that.date)) {
            return false;
        }
        if (id != that.id) {
            return false;
        }
        return true;
    }

}
