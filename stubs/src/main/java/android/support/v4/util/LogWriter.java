// Stand-in for the support library's LogWriter: a Writer that logs each line under its tag.
package android.support.v4.util;

import android.util.Log;

import java.io.Writer;

/**
 * Buffers characters; a newline, flush or close logs them under the tag.
 */
public class LogWriter extends Writer {
    private final String tag;
    private final StringBuilder line = new StringBuilder();

    public LogWriter(String tag) {
        this.tag = tag;
    }

    @Override
    public void write(char[] buf, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            if (buf[i] == '\n') {
                flush();
            } else {
                line.append(buf[i]);
            }
        }
    }

    @Override
    public void flush() {
        if (line.length() > 0) {
            Log.d(tag, line.toString());
            line.setLength(0);
        }
    }

    @Override
    public void close() {
        flush();
    }
}
