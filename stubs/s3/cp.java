// Stand-in for a Google Mobile Ads internal flag (not served): cp.a gates the ad debug logging check.
package s3;

public final class cp {
    public static final cp a = new cp();

    /** The flag's value; off unless set. */
    public Boolean value = false;

    public Object n() {
        return value;
    }
}
