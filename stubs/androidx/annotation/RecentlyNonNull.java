// Stand-in for androidx.annotation.RecentlyNonNull (only in the SDK's stub android.jar, served nowhere).
package androidx.annotation;

import static java.lang.annotation.ElementType.*;
import static java.lang.annotation.RetentionPolicy.CLASS;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

@Retention(CLASS) @Target({METHOD,PARAMETER,FIELD})
public @interface RecentlyNonNull {}
