/*
 * Supplies the two pages of the equalizer screen's pager. Each page root is inflated from an asset
 * layout and tagged with a fixed integer, then filled by the activity: page 0 by
 * setupEqualizerView and page 1 by setupSoundView. The view itself is returned as the page key,
 * and its tag is how the pager matches keys to views and finds their positions.
 */
package app.player.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.content.AppUtils;

import util.nativestrings.NativeStrings;

public final class EqualizerPagerAdapter extends PagerAdapter
{
    public final EqualizerActivity owner;
    public final int pageCount;
    /**
     * Tag put on page 0's root; getItemPosition maps it back to position 0.
     */
    public final int equalizerTag;
    /**
     * Tag for page 1; getItemPosition maps any tag other than equalizerTag to position 1.
     */
    public final int soundTag;
    public final View[] pageViews;

    public EqualizerPagerAdapter(EqualizerActivity activity) {
        super();
        this.owner = activity;
        this.pageCount = 2;
        this.equalizerTag = 132131321;
        this.soundTag = 265464654;
        // Holds each inflated root at its page position.
        this.pageViews = new View[2];
    }

    @Override
    public int getCount()
    {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the view as its own key, so a view and a key with matching tags
        // are the same page.
        return view.getTag() == ((View) object).getTag();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View pageRoot;

        switch (position) {
            case 0: {
                pageRoot = AppUtils.inflateAssetLayout(owner, "");
                // The tag is set before setupEqualizerView runs, so the view already carries it
                // during setup.
                pageRoot.setTag(equalizerTag);
                owner.setupEqualizerView(pageRoot);

                pageViews[0] = pageRoot;
                break;
            }
            case 1: {
                pageRoot = AppUtils.inflateAssetLayout(owner, "");
                pageRoot.setTag(soundTag);
                owner.setupSoundView(pageRoot);

                pageViews[1] = pageRoot;
                break;
            }
            default:
                // Any position other than 0 or 1 fails, with the position as the message.
                throw new IndexOutOfBoundsException(String.valueOf(position));
        }

        // The adapter must add the page to the container itself before returning the key.
        container.addView(pageRoot);
        return pageRoot;
    }

    @Override
    public int getItemPosition(Object object) {
        // The cast unboxes the tag, so a view with no tag throws NullPointerException and a
        // non-Integer tag throws ClassCastException.
        int objectTag = (int) (((View) object).getTag());
        if (objectTag == equalizerTag) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Every position gets the same title.
        return NativeStrings.getInstance().decodeString("");
    }
}
