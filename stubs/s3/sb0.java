// Stand-in for Google Mobile Ads' internal future callback (not served): logs a failure under its name.
package s3;

import w2.r0_2;

public class sb0 {
    private final String name;

    public sb0(String name) {
        this.name = name;
    }

    public void onFailure(Throwable t) {
        r0_2.j(name, t);
    }
}
