package util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.o1_2;
import com.google.crypto.tink.Catalogue;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.HybridEncrypt;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.hybrid.HybridConfig;
import com.google.crypto.tink.proto.KeyTypeEntry;
import com.google.protobuf.InvalidProtocolBufferException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

import s3.a0_2;
import s3.fi;
import s3.go;
import s3.tk;

import u2.n_2;

import w2.r0_2;

/**
 * Static helpers for argument checks, ASCII case mapping, ad unit regex rules, offline signal
 * reads and keyset setup.
 */
public final class ValidationUtils
{
    public static HybridEncrypt keysetHandle;

    /**
     * Sets keysetHandle once, and later calls return true straight away. Returns false when no
     * keyset string is found, decoding fails or a GeneralSecurityException is thrown; reflection
     * exceptions propagate.
     */
    public static boolean initKeysetHandle(final a0_2 serviceFetcher)
      throws IllegalAccessException, InvocationTargetException
  {
    if (keysetHandle != null)
    {
      return true;
    }

    // An empty configured string is treated like a missing one.
    String str = (String)tk.d.c.b(go.H1);
    if ((str == null) || (str.length() == 0)) {
      str = null;
      if (serviceFetcher != null) {
        // Looked up through serviceFetcher and invoked as a static, no-argument method.
        Method method = serviceFetcher.c("wC9I8kYd+RKAHfQkBEAJYQw7avQUH+U9s6BQ/SJiEcKjDl2sT+FDEb6J3VYVY+ui",
                "FSkZmgTbP/gL1jHU7M+TcfgVpePk57vWMdHk6knGCa4=");
        if (method != null)
          str = (String)method.invoke(null, new Object[0]);
      }
      if (str == null) {
        return false;
      }
    }
    byte[] decodedJsonKeyset;
    try {
      // A decode failure returns false instead of throwing.
      decodedJsonKeyset = Base64.decode(str, Base64.URL_SAFE); } catch (IllegalArgumentException e) {
      return false;
    }
    try
    {
      KeysetHandle keyset = CleartextKeysetHandle.parseFrom(decodedJsonKeyset);
      // Each entry needs type_url, primitive_name and catalogue_name, and a missing one makes the
      // method return false.
      for (KeyTypeEntry keyProperties : HybridConfig.LATEST.getEntryList()) {
        if (keyProperties.getTypeUrl().isEmpty()) {
          throw new GeneralSecurityException(
                  "Missing type_url.");
        }
        if (keyProperties.getPrimitiveName().isEmpty()) {
          throw new GeneralSecurityException(
                  "Missing primitive_name.");
        }
        if (keyProperties.getCatalogueName().isEmpty()) {
          throw new GeneralSecurityException(
                  "Missing catalogue_name.");
        }
        // The eight Tink catalogue names are skipped; any other catalogue name goes through the
        // Registry calls below.
        if ((keyProperties.getCatalogueName().equals("TinkAead")) || (keyProperties.getCatalogueName().equals("TinkMac")) || (keyProperties.getCatalogueName().equals("TinkHybridDecrypt")) || (keyProperties.getCatalogueName().equals("TinkHybridEncrypt")) || (keyProperties.getCatalogueName().equals("TinkPublicKeySign")) || (keyProperties.getCatalogueName().equals("TinkPublicKeyVerify")) || (keyProperties.getCatalogueName().equals("TinkStreamingAead")) || (keyProperties.getCatalogueName().equals("TinkDeterministicAead")))
        {
          continue;
        }

        Catalogue<?> catalogue = Registry.getCatalogue(keyProperties.getCatalogueName());

        Registry.registerPrimitiveWrapper(catalogue.getPrimitiveWrapper());

        Registry.registerKeyManager(catalogue.getKeyManager(keyProperties.getTypeUrl(), keyProperties.getPrimitiveName(), keyProperties.getKeyManagerVersion()), keyProperties.getNewKeyAllowed());
      }

      keysetHandle = keyset.getPrimitive(HybridEncrypt.class);
      // A null result leaves keysetHandle null, so the next call tries again.
      if (keysetHandle == null) {
        return false;
      }
      return true; } catch (GeneralSecurityException e) {
    }
    // Reached after any GeneralSecurityException from the steps above.
    return false;
  }

    /**
     * Checks whether the string matches, from its start, at least one regex in the array.
     *
     * @param jsonArray the JSONArray of regexes.
     * @param inputStr  the String to test.
     * @return True if the String matches at least one regex in the JSONArray.
     */
  public static boolean hasMatchingRegex(final JSONArray jsonArray, final String inputStr)
  {
    // A null array or a null input gives false.
    if ((jsonArray != null) && (inputStr != null)) {
      for (int i = 0; i < jsonArray.length(); i++) {
        final String regex = jsonArray.optString(i);
        try {
          // lookingAt anchors at the start but not the end, so the pattern "ab" matches "abc".
          if (Pattern.compile(regex).matcher(inputStr).lookingAt())
          {
            return true;
          }
        } catch (PatternSyntaxException e) {
          // A bad pattern is reported and skipped, and the remaining patterns are still tried.
          o1_2 config = n_2.B.g;
          d1_2.c(config.e, config.f).
                  b(e, "RtbAdapterMap.hasAtleastOneRegexMatch");
        }
      }
    }
    return false;
  }

  /**
   * Ensures the truth of an expression.
   *
   * @param expression a boolean expression
   * @param errorMessage  exception message.
   * @throws IllegalArgumentException if {@code expression} is false
   */
  public static void checkArgument(final boolean expression, final Object errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(
              String.valueOf(errorMessage));
    }
  }

  /**
   * Ensures the value is non-negative.
   *
   * @param value primitive int value to check.
   * @return the value.
   */
  public static int checkNonNegative(final int value) {
    if (value < 0) {
      throw new IllegalArgumentException();
    }
    return value;
  }

  /**
   * Ensures the value is non-negative.
   *
   * @param value        primitive int value to check.
   * @param errorMessage exception message on error.
   * @return the value.
   */
  public static int checkNonNegativeWithMessage(final int value, final String errorMessage) {
    if (value < 0) {
      throw new IllegalArgumentException(errorMessage);
    }
    return value;
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param t input object to test against null
   * @param errorMessage exception message.
   * @return non-null reference that was validated
   * @throws NullPointerException if {@code t} is null
   */
  public static <T> T checkNotNullValue(final T t, final Object errorMessage) {
    if (t == null) {
      throw new NullPointerException(
              String.valueOf(errorMessage));
    }
    return t;
  }

  /**
   * Ensures the truth of an expression involving the state of the calling instance, but not
   * involving any parameters to the calling method.
   *
   * @param expression a boolean expression
   * @param errorMessage exception message.
   * @throws IllegalStateException if {@code expression} is false
   */
  public static void checkState(final boolean expression, final String errorMessage) {
    if (!expression) {
      throw new IllegalStateException(errorMessage);
    }
  }

  /** Returns the name of a status code. */
  public static String describeStatus(final int status) {
    // Codes outside 0 to 8 map to the same name as 0.
    switch (status) {
      case 0:
        return "WRONG_EXP_SETUP";
      case 1:
        return "PLATFORM_VERSION_TOO_LOW";
      case 2:
        return "CONTEXT_NOT_AN_ACTIVITY";
      case 3:
        return "CONTEXT_NULL";
      case 4:
        return "CCT_NOT_SUPPORTED";
      case 5:
        return "CCT_READY_TO_OPEN";
      case 6:
        return "ACTIVITY_NOT_FOUND";
      case 7:
        return "EMPTY_URL";
      case 8:
        return "UNKNOWN";
      default:
        return "WRONG_EXP_SETUP";
    }
  }

  /**
   * Returns a string containing the lowercase equivalent of the given string.
   *
   * <p>This method is locale insensitive, and will only convert uppercase ASCII letters to lower
   * case.
   */
  public static String toLowerAscii(final String string) {
    int length = string.length();
    for (int i = 0; i < length; ++i) {
      char ch = string.charAt(i);
      // Scans without copying up to the first uppercase letter; a string with none is returned as
      // the same instance.
      if (ch >= 'A' && ch <= 'Z') {
        char[] charArray = string.toCharArray();
        for (; i < length; ++i) {
          ch = charArray[i];
          if (ch >= 'A' && ch <= 'Z') {
            // XOR with 0x20 flips ASCII case, so 'A' (0x41) becomes 'a' (0x61).
            charArray[i] = (char) (ch ^ 0x20);
          }
        }
        return String.valueOf(charArray);
      }
    }
    return string;
  }

  /**
   * Returns the effective_ad_unit_id of the first rule under {@code key} whose including
   * patterns match the ad unit id and whose excluding patterns don't, or an empty string.
   */
  public static String getEffectiveAdUnitId(final JSONObject suspendedAdUnits, final String adUnitId, final String key) {
    // A null map, a missing key or no matching rule all give "".
    if (suspendedAdUnits == null) {
      return "";
    }
    // The map should hold an array of JSONObjects.
    final JSONArray adUnitRules = suspendedAdUnits.optJSONArray(key);
    if (adUnitRules != null) {
      // Find the first set of rules that the adUnitId matches.
      for (int i = 0; i < adUnitRules.length(); i++) {
        final JSONObject adUnitRule = adUnitRules.optJSONObject(i);
        if (adUnitRule != null) {
          final JSONArray inClusionRegexArray = adUnitRule.optJSONArray("including");
          final JSONArray exClusionRegexArray = adUnitRule.optJSONArray("excluding");
          // A rule without an including array never matches, because hasMatchingRegex returns
          // false for null. A missing excluding array excludes nothing.
          if ((hasMatchingRegex(inClusionRegexArray, adUnitId))
              && (!hasMatchingRegex(exClusionRegexArray, adUnitId))) {
            return adUnitRule.optString("effective_ad_unit_id", "");
          }
        }
      }
    }
    return "";
  }

  /** Reads the serialized protos stored in the offline signals table. */
  public static ArrayList<fi> readOfflineSignals(final SQLiteDatabase db) {
    ArrayList<fi> signals = new ArrayList<>();
    // Query the database and retrieve the offline content.
    Cursor cursor =
      db.query(
        "offline_signal_contents",
        new String[] {"serialized_proto_data"},
        null,
        null,
        null,
        null,
        null);
    // Read the offline content proto and add it to the offline signals array
    // for further processing.
    while (cursor.moveToNext()) {
      byte[] serializedProto =
        cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"));
      try {
        signals.add(fi.D(serializedProto));
      } catch (InvalidProtocolBufferException e) {
        r0_2.f(
          "Unable to deserialize proto from offline signals database:");
        r0_2.f(e.getMessage());
      }
    }

    cursor.close();
    return signals;
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @param errorMessage the exception message to use if the check fails
   */
  public static void checkNotNull(final Object reference, final String errorMessage) {
    if (reference == null) {
      // Throws IllegalArgumentException, unlike checkNotNullValue, which throws
      // NullPointerException.
      throw new IllegalArgumentException(errorMessage);
    }
  }

  public static int readStatisticInt(final SQLiteDatabase db, final int statistic) {
    Cursor statisticsCursor = queryStatistic(db, statistic);
    int statisticValue = 0;
    // With no matching row the statistic reads as 0, and only the first row is used.
    if (statisticsCursor.getCount() > 0) {
      statisticsCursor.moveToNext();
      statisticValue =
        statisticsCursor.getInt(statisticsCursor.getColumnIndexOrThrow("value"));
    }
    statisticsCursor.close();
    return statisticValue;
  }

  /**
   * Returns a string containing the uppercase equivalent of the given string.
   *
   * <p>This method is locale insensitive, and will only convert lowercase ASCII letters to upper
   * case.
   */
  public static String toUpperAscii(final String string) {
    int length = string.length();
    for (int i = 0; i < length; ++i) {
      char ch = string.charAt(i);
      // Scans without copying up to the first lowercase letter; a string with none is returned as
      // the same instance.
      if (ch >= 'a' && ch <= 'z') {
        char[] charArray = string.toCharArray();
        for (; i < length; ++i) {
          ch = charArray[i];
          if (ch >= 'a' && ch <= 'z') {
            // XOR with 0x20 flips ASCII case, so 'a' (0x61) becomes 'A' (0x41).
            charArray[i] = (char) (ch ^ 0x20);
          }
        }
        return String.valueOf(charArray);
      }
    }
    return string;
  }

  public static long readStatisticLong(final SQLiteDatabase db) {
    // 2 selects last_successful_request_time through the default branch of queryStatistic.
    Cursor statisticsCursor = queryStatistic(db, 2);
    long statisticValue = 0L;
    if (statisticsCursor.getCount() > 0) {
      statisticsCursor.moveToNext();
      statisticValue =
        statisticsCursor.getLong(statisticsCursor.getColumnIndexOrThrow("value"));
    }
    statisticsCursor.close();
    return statisticValue;
  }

  /**
   * Provides the statistic value based on statistic_name provided.
   *
   * @param database the statistics database.
   * @param statistic the statistic we want to fetch the value for.
   */
  public static Cursor queryStatistic(final SQLiteDatabase database, final int statistic) {
    String statisticName;
    // Any code other than 0 or 1 selects last_successful_request_time.
    switch (statistic) {
      case 1:
        statisticName = "total_requests";
        break;
      case 0:
        statisticName = "failed_requests";
        break;
      default:
        statisticName = "last_successful_request_time";
        break;
    }
    // The name is bound to the ? placeholder rather than spliced into the SQL.
    return database.query(
      "offline_signal_statistics",
      new String[] {"value"},
      "statistic_name = ?",
      new String[] {statisticName},
      null,
      null,
      null);
  }


    /**
     * Tests whether {@code content} is "content-length", ignoring the case of ASCII letters.
     * "content-length" and "CoNTenT-LENgth" both match, for example.
     *
     * @param name    not used.
     * @param content the header name to test.
     * @return {@code true} if content is "content-length" in some case; otherwise, false.
     */
  public static boolean isContentLengthHeader(final CharSequence name, final CharSequence content) {
    // Reference check first, so passing the literal itself returns true without a scan.
    if (content == "content-length") {
      return true;
    }
    // Only 14-character input can match, since "content-length" has 14 characters.
    if (14 == content.length()) {
      for (int i = 0; i < 14; i++) {
        char char1 = "content-length".charAt(i);
        char char2 = content.charAt(i);
        if (char1 != char2) {
          // Mismatched chars are lowered with | 0x20 and offset by 'a'. A non-letter such as '-'
          // wraps to a large char value and fails, while 'C' against 'c' gives 2 for both and
          // passes.
          char1 = (char) ((char1 | 0x20) - 'a');
          if ((char1 >= '\u001A') || (char1 != (char) ((char2 | 0x20) - 'a'))) {
            return false;
          }
        }
      }
      return true;
    }
    return false;
  }
}
