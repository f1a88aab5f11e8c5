// Stand-in for Google Mobile Ads' flag registry (not served): d.c.b(flag) reads a flag's current value.
package s3;

public final class tk {
    public static final tk d = new tk();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object b(go flag) {
            return flag.value;
        }
    }
}
