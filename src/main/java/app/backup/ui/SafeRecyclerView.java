/*
 * RecyclerView that retries a failed attachViewToParent once, after first removing the child from
 * its current parent. When the first attach throws, it builds a report with the index, the child's
 * tag, whether the child has a parent, and the exception's message and class name. The outcome is
 * logged through StatsReporter under code 254, with "1" appended on success and "0" on failure. If
 * the retry cannot run or fails again, the original exception is rethrown, so callers see the same
 * error as without the retry; the constructors only delegate.
 */
package app.backup.ui;

import android.content.Context;
import android.support.v4.media.d_2;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.stats.StatsReporter;

import util.nativestrings.NativeStrings;

public class SafeRecyclerView extends RecyclerView {

    public SafeRecyclerView(Context context) {
        super(context);
    }

    public SafeRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SafeRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams layoutParams) {
        try {
            super.attachViewToParent(child, index, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            // Decoded label strings are interleaved with the index, the tag, the has-parent flag,
            // the message and the simple class name of the exception.
            StringBuilder builder = new StringBuilder().append(NativeStrings.getInstance().decodeInts(new int[]{71454775, 443029042, 538185739, 1007160107, 1393038140, 1292239148, 522913039, 1023826299})).append(index).append(NativeStrings.getInstance().decodeString("MTczMTIxNjIxNiwyMTE5NzgyNzY5LDE4NjkwNDI4MDQsMjI1OTExMzIyLDE1MjcxNDU5OTE=")).append(child.getTag()).append(NativeStrings.getInstance().decodeString("MTczMTQ3ODM2MCwyMTE5NzgyNzY5LDE4NjkwNDI4MDQsMjI1OTE4Nzk5LDEzNDM1MDE4MzQsNTM4OTY5MTk4LDE5ODAwNDYzNzQ=")).append(child.getParent() != null).append(NativeStrings.getInstance().decodeBytes(new byte[]{66, 84, 83, 23, 40, 11, 6, 33, 3, 5, 25, 66, 84, 54, 35, 94, 95, 90, 108, 3, 61, 85, 18, 76, 24, 62, 34, 29, 53, 54, 5, 40, 28, 38, 18, 64, 94, 24, 51, 64, 63, 76, 50, 82, 13, 91, 25, 70, 11, 51, 58, 3, 56, 18, 14, 69, 88, 32})).append(e.getMessage()).append(NativeStrings.getInstance().decodeString("MzQzMjMxMzA3LDIwNjk3Nzk1NzAsMTY1MTAwNDIwNyw5MTMwNTI4NCw1MTkxMjk4MSw3MjUzNTYzMzY=")).append(e.getClass().getSimpleName());
            // d_2.l combines another decoded string with the builder to make the report text that
            // the outcome suffix is added to.
            String str = d_2.l(NativeStrings.getInstance(), new int[]{1092504119, 443029042, 538576731, 793315624, 1494172449, 1157895282, 238163030, 2065255032, 1194922287}, builder);
            // Retry after detaching the child from its current parent, reporting the outcome
            try {
                // A child without a parent has nothing to detach; the throw below is caught by the
                // catch that follows, so this case is logged twice, the second time with e's
                // details added, before e is rethrown.
                if (child.getParent() == null) {
                    str = str + "0";
                    new StatsReporter().log(254, str);
                    throw e;
                }
                ((ViewGroup) child.getParent()).removeView(child);
                super.attachViewToParent(child, index, layoutParams);
                str = str + "1";
                new StatsReporter().log(254, str);
            } catch (Exception e2) {
                // The retry's own exception is only logged; the original e is what propagates.
                new StatsReporter().log(254, str + "0" + NativeStrings.getInstance().decodeInts(new int[]{1092436317, 443029042, 539297366, 1883905131, 1141392946, 1364857655, 439818583}) + e2.getMessage() + NativeStrings.getInstance().decodeString("MzM3MzMyMjk4LDIwODY2MjMwOTEsMTgzNTYyMDk4OCwxMTYwNDU2OTg0LDEwMjY0MTkzNyw1OTAxNTk0MDQ=") + e2.getClass().getSimpleName());
                throw e;
            }
        }
    }
}
