// Stand-in for Google Mobile Ads' flag definitions (not served): H1 is the string flag holding the keyset, unset by default.
package s3;

public final class go {
    public static final go H1 = new go();

    public Object value;
}
