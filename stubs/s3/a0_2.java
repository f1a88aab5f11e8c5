// Stand-in for Google Mobile Ads' reflective method fetcher (not served): returns the Method that its caller
// registered under the exact pair of keys; the keys stay opaque, nothing is decoded.
package s3;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a0_2 {
    public final Map<List<String>, Method> methods = new HashMap<>();

    public Method c(String classKey, String methodKey) {
        return methods.get(Arrays.asList(classKey, methodKey));
    }
}
