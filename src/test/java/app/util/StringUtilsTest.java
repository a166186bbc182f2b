/*
 * Checks that the StringUtils helpers return their arguments joined in order; for example, "v" and
 * 4 give "v4", and "[", 4, "]" give "[4]".
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.za;
import app.widget.Ca;

import org.junit.Test;

public class StringUtilsTest {
    @Test
    public void helpersReturnTheJoinedStrings() {
        za holder = new za(new Ca("arm64"));
        assertEquals("abi=arm64", StringUtils.appendInfo(holder.a, StringUtils.newBuilder("abi=")));
        assertEquals("v4", StringUtils.concat("v", 4));
        assertEquals("[4]", StringUtils.concatWithSuffix("[", 4, "]"));
        assertEquals("ab", StringUtils.concatStrings("a", "b"));
    }
}
