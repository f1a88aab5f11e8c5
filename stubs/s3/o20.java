// Stand-in for Google Mobile Ads' internal ad debug logging state (not served): lock b guards flag c.
package s3;

public final class o20 {
    public static final Object b = new Object();
    public static boolean c;
}
