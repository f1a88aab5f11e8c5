/*
 * Tests ValidationUtils: argument checks, status names, ASCII-only case mapping, header matching,
 * ad unit rule lookup, regex matching, reads from the offline signal tables and setup of a Tink
 * hybrid keyset handle. The keyset test sets the static ValidationUtils.keysetHandle and
 * go.H1.value directly and resets them between cases. It also registers servedKeyset in an a0_2
 * instance's methods map under a pair of strings.
 */
package util;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.hybrid.HybridConfig;
import com.google.crypto.tink.hybrid.HybridKeyTemplates;
import java.util.Arrays;
import java.util.regex.PatternSyntaxException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import s3.a0_2;
import s3.go;

@RunWith(RobolectricTestRunner.class)
public class ValidationUtilsTest {
    /**
     * Returned by servedKeyset, which is handed to the a0_2 instance as a reflected Method.
     */
    static String served;

    public static String servedKeyset() {
        return served;
    }

    @Test
    public void checksThrowTheirOwnExceptions() {
        ValidationUtils.checkArgument(true, null);
        // A non-string message is used in its string form: 7 becomes the text "7".
        assertEquals("7", assertThrows(IllegalArgumentException.class, () -> ValidationUtils.checkArgument(false, 7)).getMessage());
        assertEquals(3, ValidationUtils.checkNonNegative(3));
        assertThrows(IllegalArgumentException.class, () -> ValidationUtils.checkNonNegative(-1));
        assertEquals("m", assertThrows(IllegalArgumentException.class, () -> ValidationUtils.checkNonNegativeWithMessage(-1, "m")).getMessage());
        assertEquals("x", ValidationUtils.checkNotNullValue("x", "m"));
        assertThrows(NullPointerException.class, () -> ValidationUtils.checkNotNullValue(null, "m"));
        assertThrows(IllegalStateException.class, () -> ValidationUtils.checkState(false, "m"));
        // checkNotNull throws IllegalArgumentException, while checkNotNullValue throws
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> ValidationUtils.checkNotNull(null, "m"));
    }

    @Test
    public void statusNamesAndAsciiCase() {
        assertEquals("CCT_READY_TO_OPEN", ValidationUtils.describeStatus(5));
        assertEquals("WRONG_EXP_SETUP", ValidationUtils.describeStatus(9));
        // Only ASCII letters change case, so É and é stay as they are; input that needs no change
        // comes back as the same instance.
        assertEquals("ab-c\u00c9", ValidationUtils.toLowerAscii("aB-C\u00c9"));
        assertEquals("AB-C\u00e9", ValidationUtils.toUpperAscii("aB-c\u00e9"));
        String lower = "ab-1", upper = "AB-1";
        assertSame(lower, ValidationUtils.toLowerAscii(lower));
        assertSame(upper, ValidationUtils.toUpperAscii(upper));
        // Header matching ignores case but needs the exact hyphenated name; the first argument may
        // be null.
        assertTrue(ValidationUtils.isContentLengthHeader(null, "Content-LENGTH"));
        assertFalse(ValidationUtils.isContentLengthHeader(null, "content_length"));
        assertFalse(ValidationUtils.isContentLengthHeader(null, "content-len"));
    }

    @Test
    public void effectiveAdUnitIdFollowsRules() throws Exception {
        // A rule applies when the ad unit id matches an including entry and no excluding one.
        // ca-app-pub-19 matches ca-app-pub-1 but not ca-app-pub-12, so X is returned.
        // ca-app-pub-123 hits the exclusion, and an unknown key gives the empty string.
        JSONObject rules = new JSONObject("{\"k\":[{\"including\":[\"ca-app-pub-1\"],\"excluding\":[\"ca-app-pub-12\"],\"effective_ad_unit_id\":\"X\"}]}");
        assertEquals("X", ValidationUtils.getEffectiveAdUnitId(rules, "ca-app-pub-19", "k"));
        assertEquals("", ValidationUtils.getEffectiveAdUnitId(rules, "ca-app-pub-123", "k"));
        assertEquals("", ValidationUtils.getEffectiveAdUnitId(rules, "ca-app-pub-19", "other"));
    }

    @Test
    public void badPatternIsReportedAndSkipped() throws Exception {
        // The invalid pattern "(" is logged under the Ads tag with its PatternSyntaxException and
        // skipped, while "a" still matches "ab"; a null array matches nothing.
        assertTrue(ValidationUtils.hasMatchingRegex(new JSONArray("[\"(\",\"a\"]"), "ab"));
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).throwable instanceof PatternSyntaxException);
        assertFalse(ValidationUtils.hasMatchingRegex(null, "ab"));
    }

    @Test
    public void offlineSignalsAndStatistics() {
        // An in-memory database holds just the two tables the readers query.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE offline_signal_contents (serialized_proto_data BLOB)");
        db.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT, value INTEGER)");
        byte[] proto = {8, 5};
        db.execSQL("INSERT INTO offline_signal_contents VALUES (?), (?)", new Object[] {new byte[] {8}, proto});
        db.execSQL("INSERT INTO offline_signal_statistics VALUES (?, ?), (?, ?)",
                new Object[] {"failed_requests", 3, "last_successful_request_time", 5000000000L});
        // Of the two stored rows, only {8, 5} comes back.
        assertArrayEquals(new Object[] {proto}, ValidationUtils.readOfflineSignals(db).stream().map(s -> s.fields.toByteArray()).toArray());
        // Index 0 returns 3, the failed_requests value; index 1 gives 0 with these rows. The long
        // read returns a time beyond int range.
        assertEquals(3, ValidationUtils.readStatisticInt(db, 0));
        assertEquals(0, ValidationUtils.readStatisticInt(db, 1));
        assertEquals(5000000000L, ValidationUtils.readStatisticLong(db));
    }

    @Test
    public void keysetComesFromFlagOrFetcher() throws Exception {
        HybridConfig.register();
        KeysetHandle keys = KeysetHandle.generateNew(HybridKeyTemplates.ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM);
        // The public half is serialised in cleartext and encoded as URL-safe Base64, the form the
        // later cases feed through go.H1.value and served.
        String keyset = Base64.encodeToString(CleartextKeysetHandle.getKeyset(keys.getPublicKeysetHandle()).toByteArray(), Base64.URL_SAFE);
        a0_2 fetcher = new a0_2();
        ValidationUtils.keysetHandle = null;
        go.H1.value = "";
        // With go.H1.value empty, setup fails with or without the fetcher; "!" and "AAAA" also
        // fail.
        assertFalse(ValidationUtils.initKeysetHandle(null));
        assertFalse(ValidationUtils.initKeysetHandle(fetcher));
        go.H1.value = "!";
        assertFalse(ValidationUtils.initKeysetHandle(null));
        go.H1.value = "AAAA";
        assertFalse(ValidationUtils.initKeysetHandle(null));
        go.H1.value = keyset;
        // The encoded keyset succeeds and stores the handle. Once keysetHandle is set, a later
        // call returns true even with an invalid go.H1.value.
        assertTrue(ValidationUtils.initKeysetHandle(null));
        assertNotNull(ValidationUtils.keysetHandle);
        go.H1.value = "!";
        assertTrue(ValidationUtils.initKeysetHandle(null));

        ValidationUtils.keysetHandle = null;
        // With the handle cleared and go.H1.value null, setup succeeds only through the fetcher,
        // which has servedKeyset registered and served holding the same encoded keyset.
        go.H1.value = null;
        served = keyset;
        fetcher.methods.put(Arrays.asList("wC9I8kYd+RKAHfQkBEAJYQw7avQUH+U9s6BQ/SJiEcKjDl2sT+FDEb6J3VYVY+ui",
                "FSkZmgTbP/gL1jHU7M+TcfgVpePk57vWMdHk6knGCa4="), getClass().getMethod("servedKeyset"));
        assertTrue(ValidationUtils.initKeysetHandle(fetcher));
        assertNotNull(ValidationUtils.keysetHandle);
    }
}
