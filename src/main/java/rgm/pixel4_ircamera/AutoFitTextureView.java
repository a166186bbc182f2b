/*
 * A TextureView that can be locked to a width-to-height ratio. After setAspectRatio stores the
 * ratio and requests a new layout, onMeasure shrinks one side so the view fits the space it was
 * offered at that ratio.
 */
package rgm.pixel4_ircamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView
{
    /**
     * Both values at 0 mean no ratio is set, and onMeasure then keeps the full offered size.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(Context context)
    {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Negative sizes are rejected. A zero in either argument turns ratio fitting off rather than
     * failing.
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0)
            throw new IllegalArgumentException("Size cannot be negative.");

        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        if (0 == ratioWidth || 0 == ratioHeight)
        {
            setMeasuredDimension(width, height);
        }
        else
        {
            // Integer arithmetic, so results are truncated. For example, a 4:3 ratio in a
            // 1080x1920 space gives 1920*4/3 = 2560 > 1080, so the view measures 1080 by 1080*3/4
            // = 810.
            if (width < height * ratioWidth / ratioHeight)
            {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            }
            else
            {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }
}
