/*
 * Provides small string helpers: plain concatenations, a builder seeded with a title, appending
 * info.i() and returning the text, and verbose logging of a label joined with a value.
 */
package app.util;

import app.widget.Ca;

import android.util.Log;

public class StringUtils {
	public static String appendInfo(Ca info, StringBuilder sb) {
		// The builder is changed in place, so the caller's builder keeps the appended text too.
		sb.append(info.i());
		return sb.toString();
	}

	public static String concat(String a, Object b) {
		// Java string concatenation renders a null b as "null" instead of throwing.
		return a + b;
	}

	public static String concatWithSuffix(String a, Object b, String c) {
		return a + b + c;
	}

	public static String concatStrings(String a, String b) {
		return a + b;
	}

	public static StringBuilder newBuilder(String title) {
		return new StringBuilder().append(title);
	}

	public static void logVerbose(String buildInfo, Object abi, String TAG) {
		// The message is buildInfo followed by abi's string form, logged at verbose level under
		// TAG.
		Log.v(TAG, buildInfo + abi);
	}
}
