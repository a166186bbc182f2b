// Stand-in for the appcompat library's R: the seek bar's style attribute and styleable, on the platform's
// attributes.
package android.support.v7.appcompat;

public final class R {
    public static final class attr {
        public static final int seekBarStyle = android.R.attr.seekBarStyle;
    }

    public static final class styleable {
        public static final int[] AppCompatSeekBar = {android.R.attr.thumb, android.R.attr.tickMark, android.R.attr.tickMarkTint, android.R.attr.tickMarkTintMode};
        public static final int AppCompatSeekBar_android_thumb = 0;
        public static final int AppCompatSeekBar_tickMark = 1;
        public static final int AppCompatSeekBar_tickMarkTint = 2;
        public static final int AppCompatSeekBar_tickMarkTintMode = 3;
    }
}
