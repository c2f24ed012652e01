/*
 * Vertical layout that slides its list-item children in from alternating sides and fades the
 * delimiter children between them, driven by a progress value. setCorrectionAndInvalidate clamps
 * that progress and requests layout. onLayout measures the items to find the leftover height,
 * spreads it as gaps, and places items and delimiters top to bottom within the width set in init.
 */
package app.diskcache;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import app.cache.CorrectionTarget;

import app.content.AppUtils;

import app.widget.ListItemView;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

public class StaggeredLinearLayout extends LinearLayout implements CorrectionTarget {

    /**
     * Gap between items in density-independent units; the first measuring pass converts it to
     * pixels.
     */
    final int DELIMITER_PADDIG = 10;

    public final String LOG_TAG = NativeStrings.getInstance().decodeInts(new int[]{});

    public float density = 0f;       // screen density
    public float percentageReady;    // slide-in progress, capped at 1
    int screenWidth = 0;
    int screenHeight = 0;
    public int viewWidth;

    public StaggeredLinearLayout(Context context) {
        super(context);
        init();
    }

    public StaggeredLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StaggeredLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * init everything we need for linear layout
     */
    public void init() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        Point point = AppUtils.getScreenSize(getContext());
        screenWidth = point.x;
        screenHeight = point.y;
        // In landscape the width is width minus height, e.g. 1920x1080 gives 840; otherwise it is
        // the full screen width.
        viewWidth = screenWidth >= screenHeight ? screenWidth - screenHeight : screenWidth;

        density = metrics.density;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // List items are stacked vertically and centered; they slide in from
        // alternating sides as percentageReady approaches 1. Other children are
        // thin delimiters laid out below the previous item.
        int cutoff = 0;

        final int count = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        int maxHeightLeft = 0;
        int maxChildWidth = right - left;
        int totalHeight = bottom - top;
        // Starts as the pixel padding, e.g. 10 at density 2.0 gives 20.
        int averageHeight = (int) (DELIMITER_PADDIG * density);

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if(child instanceof ListItemView) {
                child.measure(MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.AT_MOST));
                // Each item adds its height plus one gap; the trailing gap is removed after the
                // loop.
                maxHeightLeft += child.getMeasuredHeight() + averageHeight;
            }

        }
        // Example: three 100px items with 20px gaps sum to 360, minus 20 gives 340; with 500px
        // available, 160 remain and each gap becomes 160 / 8 = 20.
        maxHeightLeft = maxHeightLeft - averageHeight;
        totalHeight = totalHeight - maxHeightLeft;
        averageHeight = totalHeight / 8;

        int currentTop = 0;

        // Go through the views
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child instanceof ListItemView) {
                int offsetXByPercentage = 0;
                // Even-counted items are shifted right and odd ones left, both by (1 - progress) *
                // viewWidth; at progress 0.5 and viewWidth 1080 the shift is +540 or -540, and at
                // 1 it is 0.
                if (cutoff % 2 == 0) {
                    offsetXByPercentage = (int) ((1 - percentageReady) * viewWidth);
                } else {
                    offsetXByPercentage = (int) ((percentageReady - 1) * viewWidth);
                }
                cutoff++;

                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                int leftPadding = (viewWidth - childWidth) / 2;
                // Only the child at index 0 starts without a gap above it.
                int childTop = currentTop + (i == 0 ? 0 : averageHeight);
                // The item's bounds run one gap below its measured height, and currentTop ends
                // there, so a following delimiter starts at the bottom of that gap.
                currentTop = childHeight + averageHeight + childTop;
                // Layout the child
                child.layout(leftPadding + offsetXByPercentage, childTop, leftPadding + childWidth + offsetXByPercentage, currentTop);

            } else {
                // Color.valueOf and the float argb overload need API 26. Alpha follows progress
                // cubed, so at 0.5 the delimiter has alpha 0.125; older versions use the accent
                // color as is.
                if (Build.VERSION.SDK_INT >= 26) {
                    Color color = Color.valueOf(NetworkApplication.instance.theme.getAccentColor());
                    float red = color.red();
                    float green = color.green();
                    float blue = color.blue();
                    double alphaPow = Math.pow(percentageReady, 3);
                    child.setBackgroundColor(Color.argb((float) alphaPow, red, green, blue));
                } else {
                    child.setBackgroundColor(NetworkApplication.instance.theme.getAccentColor());
                }
                float density = this.density;
                // Delimiters are inset 10 units on each side and are 2 units tall, e.g. at density
                // 2 they span x 20 to viewWidth - 20 and are 4px high.
                int delimiterRight = (int) (viewWidth - density * 10);
                int delimiterBottom = (int) (density * 2 + currentTop);

                child.layout((int) (density * 10), currentTop, delimiterRight, delimiterBottom);
                currentTop = delimiterBottom;
            }

        }

    }

    @Override
    public void setCorrectionAndInvalidate(float percentage) {
        setVisibility(View.VISIBLE);
        // Values above 1 are clamped, while smaller values, including negatives, pass through
        // unchanged; every call also makes the view visible.
        this.percentageReady = percentage > 1 ? 1f : percentage;
        requestLayout();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public void setVisibilityInterface(int visibility) { setVisibility(visibility); }
}
