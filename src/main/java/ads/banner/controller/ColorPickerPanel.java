/*
 * Builds a color-editing panel inside the host theme editor, with three swatches, a color wheel
 * and a preview of themed views. The constructor inflates and styles the preview and shows the
 * starting colors in the swatches. It registers this object as the wheel's color listener and as
 * the click listener for the swatches and the two bottom buttons. A swatch click sets
 * selectedIndex and loads that slot into the wheel; each wheel change then writes into
 * colors[selectedIndex] and recolors the preview part picked by mode and index. Confirm copies the
 * colors into the application theme by mode and recreates the host; cancel only closes the panel.
 */
package ads.banner.controller;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.backup.ui.ThemeEditorActivity;
import app.base.BaseApplication;
import app.content.AppUtils;
import app.media3.CodeMapper;
import app.media3.ThemeColorSet;
import app.resource.ResourceHelper;
import app.settings.RotatedLayerDrawable;
import app.ui.ColorChangedListener;
import app.ui.theme.ColorPickerView;

import renletra.lead.media.ColorTextView;

import java.util.ArrayList;

import app.widget.tabs.ThemedTabLayout;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.TintedBackgroundView;

import app.ui.widget.ItemTypeView;

public final class ColorPickerPanel implements ColorChangedListener, View.OnClickListener {
    public final ThemeEditorActivity host;
    public final View root;
    public final LinearLayout container;
    public final ColorTextView titleLabel;
    public final ColorTextView subtitleLabel;
    public final ColoredProgressBar progressSlider;
    public final TintedBackgroundView leftButton;
    public final TintedBackgroundView middleButton;
    public final TintedBackgroundView rightButton;
    public final ThemedTabLayout tabLayout;
    public final RelativeLayout tabContainer;
    public final ColorPickerView colorWheel;
    public final View[] swatchViews;
    /**
     * Holds the caller's array itself, since the constructor does not copy it, so colorChanged
     * edits the caller's data in place. Indices 0 to 2 are read whenever mode is not 3, so the
     * array then needs at least three entries.
     */
    public final int[] colors;
    /**
     * Values 1, 2 and 3 choose which preview views colorChanged recolors and which theme setters
     * confirm calls. Any other value only repaints the selected swatch and writes no theme color.
     */
    public final int mode;
    public final TintedBackgroundView resetButton;
    /**
     * The slot of colors that the wheel edits. It starts at 0 to match the wheel, which the
     * constructor sets to colors[0].
     */
    public int selectedIndex = 0;
    /**
     * A raw list of the inflated sample rows, walked later by colorChanged to recolor their labels
     * and icons.
     */
    public final ArrayList itemViews = new ArrayList();

    public ColorPickerPanel(ThemeEditorActivity host, LinearLayout container, int   mode, int[] colors) {
        this.host = host;
        this.mode = mode;
        this.colors = colors;

        this.root = AppUtils.inflateAssetLayout(host, "", container, false);
        // The close icon is resolved with code 59 and the theme's c() value. If it is null, the
        // close view keeps its layout background and gets no click handler.
        Drawable closeIcon =
                ResourceHelper.getInstance().resolveDrawable(59,
                        NetworkApplication.instance.theme.c(), true);
        if (closeIcon != null) {
            if(host.isRtl()){
                Rect bounds=closeIcon.getBounds();
                closeIcon=new RotatedLayerDrawable(this, new Drawable[] { closeIcon},bounds,2);
            }
            this.root.findViewById(2131363613).setBackground(closeIcon);
            // The close click is handled by an object built from the host and the value 11, not by
            // this panel's onClick.
            this.root.findViewById(2131363613).setOnClickListener(new com.applovin.impl.a.a.c_2(this.host, 11));
        }
        this.container = (LinearLayout)this.root.findViewById(2131363569);
        this.titleLabel = (ColorTextView)this.root.findViewById(2131362747);
        this.titleLabel.setText(host.getLocalizedString(2131886213));
        this.subtitleLabel = (ColorTextView)this.root.findViewById(2131362074);
        this.subtitleLabel.setText(host.getLocalizedString(2131886757));
        this.progressSlider = (ColoredProgressBar)this.root.findViewById(2131363861);
        this.leftButton = (TintedBackgroundView)this.root.findViewById(2131363969);
        this.leftButton.setBackground(ResourceHelper.getInstance().loadDrawable(41));
        this.middleButton = (TintedBackgroundView)this.root.findViewById(2131363256);
        this.middleButton.setBackground(ResourceHelper.getInstance().loadDrawable(34));
        this.rightButton = (TintedBackgroundView)this.root.findViewById(2131362005);
        this.rightButton.setBackground(ResourceHelper.getInstance().loadDrawable(40));
        this.resetButton = (TintedBackgroundView)this.root.findViewById(2131362294);

        Drawable resetdrawable = ResourceHelper.getInstance().resolveDrawable(
                1,
                NetworkApplication.instance.theme.t(), false);
        this.resetButton.setBackground(resetdrawable);
        this.tabLayout = (ThemedTabLayout)this.root.findViewById(2131362711);
        // tablayout text chọn màu tab.
        com.google.android.material.tabs.TabLayout.Tab tab1 = this.tabLayout.newTab();
        tab1.b(host.getLocalizedString(2131886608));
        this.tabLayout.addTab(tab1);
        com.google.android.material.tabs.TabLayout.Tab tab2 = this.tabLayout.newTab();
        tab2.b(host.getLocalizedString(2131886556));
        this.tabLayout.addTab(tab2);
        com.google.android.material.tabs.TabLayout.Tab tab3 = this.tabLayout.newTab();
        tab3.b(host.getLocalizedString(2131886558));
        this.tabLayout.addTab(tab3);
        this.tabContainer = (RelativeLayout)this.root.findViewById(2131362642);
        this.tabContainer.setBackgroundColor(NetworkApplication.instance.theme.q());
        View applyBtn = this.root.findViewById(2131362575);
        Drawable tickDrawable = ResourceHelper.getInstance().resolveDrawable(28,
                NetworkApplication.instance.theme.c(), true);
        applyBtn.setBackground(tickDrawable);
        // The order here sets the mapping: swatch 0, 1 and 2 match the colors indices and the
        // three ids that onClick checks.
        this.swatchViews = new View[] { this.root.findViewById(2131362140), this.root.findViewById(2131363743),
            this.root.findViewById(2131362506) };
        LinearLayout itemsContainer = (LinearLayout)this.root.findViewById(2131362070);
        // Two sample rows are inflated so that text and icon recoloring in mode 2 has list rows to
        // act on. Each row is also stored in itemViews.
        int itemCount = 2;

        for (int i = 0; i < itemCount; ++i) {
            View itemView = AppUtils.inflateAssetLayout(host, "", itemsContainer, false);
            TextView titleTv = (TextView)itemView.findViewById(2131363226);
            titleTv.setText(host.getLocalizedString(2131886213));
            TextView subtitleTv = (TextView)itemView.findViewById(2131363054);
            subtitleTv.setText(host.getLocalizedString(2131886757));
            ImageView iconView = (ImageView)itemView.findViewById(2131363224);
            iconView.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(1,
                    NetworkApplication.instance.theme.t(), false));
            ImageView separatorView = (ImageView)itemView.findViewById(2131363237);
            separatorView.setImageDrawable(ResourceHelper.getInstance().loadDrawable(0));
            ItemTypeView itemTypeView = (ItemTypeView)itemView.findViewById(2131363117);
            itemTypeView.setItemType(3);
            itemsContainer.addView(itemView);
            this.itemViews.add(itemView);
        }

        // cập nhật hiển thị khi mode là 3.
        if(mode==3) {
            // In mode 3 every swatch is hidden and none gets a click listener, so selectedIndex
            // stays 0 and only colors[0] is ever edited.
            for (int i = 0; i < this.swatchViews.length; i++) {
                this.swatchViews[i].setVisibility(View.GONE);
            }
        }else{
            int i = 0;
            for (View swatch :swatchViews) {
                // In mode 2 the third swatch is drawn with alpha forced to 255, while colors[2]
                // keeps its alpha. For example, 0x80FF0000 is shown as 0xFFFF0000.
                if(i==2&&mode==2){
                    int color=colors[i];
                    int  opaque=Color.rgb(Color.red(color),Color.green(color), Color.blue(color));
                    swatch.setBackgroundColor(opaque);
                }
                else swatch.setBackgroundColor(colors[i]);
                swatch.setOnClickListener(this);
                i++;
            }
        }
        root.setBackgroundColor(NetworkApplication.instance.theme.d());
        this.container.setBackgroundColor(NetworkApplication.instance.theme.o());
        this.colorWheel = (ColorPickerView)this.root.findViewById(2131362979);
        // The wheel starts on slot 0 because selectedIndex starts at 0. A swatch click later swaps
        // in another slot.
        this.colorWheel.setColor(colors[0]);
        this.colorWheel.setOnColorChangedListener(this);
        // 2 nút cuối.
        root.findViewById(2131363957).setOnClickListener(this);
        root.findViewById(2131363189).setOnClickListener(this);
        ((Button)root.findViewById(2131363957)).setText(this.host.getLocalizedString(2131886391));
        ((Button)root.findViewById(2131363189)).setText(this.host.getLocalizedString(2131886259));
        // The parent of this view gets the same theme d() background as the root.
        View buttonBackground = (View)this.root.findViewById(2131363251).getParent();
        buttonBackground.setBackgroundColor(NetworkApplication.instance.theme.d());
    }

    @Override
    public final void colorChanged(int color) {
        this.colors[this.selectedIndex] = color;
        int mode = this.mode;
        View[] swatches = this.swatchViews;
        // Uses the same alpha stripping as the constructor, so the swatch shows the color opaque
        // while colors[2] keeps the alpha chosen on the wheel.
        if(selectedIndex==2&&mode==2){
            int  opaque=Color.rgb(Color.red(color),Color.green(color), Color.blue(color));
            swatches[selectedIndex].setBackgroundColor(opaque);
        }
        else swatches[this.selectedIndex].setBackgroundColor(color);
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    this.root.setBackgroundColor(color);
                }
            } else {
                int selectedIndex = this.selectedIndex;
                ArrayList itemViews = this.itemViews;
                if (selectedIndex != 0) {
                    if (selectedIndex != 1) {
                        if (selectedIndex == 2) {
                            this.container.setBackgroundColor(color);
                        }
                    } else {
                        this.subtitleLabel.setTextColor(color);

                        for (Object item : itemViews) {
                            View itemView = (View)item;
                            TextView subtitleView = (TextView)itemView.findViewById(2131363054);
                            subtitleView.setTextColor(color);
                        }
                    }

                    return;
                }

                this.titleLabel.setTextColor(color);
                // The button drawables are resolved again with the new color, using the codes 40,
                // 34 and 41 that the constructor loaded them with.
                Drawable updated = ResourceHelper.getInstance().resolveDrawable(40, color, false);
                this.rightButton.setBackground(updated);
                Drawable updated2 = ResourceHelper.getInstance().resolveDrawable(34, color, false);
                this.middleButton.setBackground(updated2);
                Drawable updated3 = ResourceHelper.getInstance().resolveDrawable(41, color, false);
                this.leftButton.setBackground(updated3);
                Drawable restoreIcon = ResourceHelper.getInstance().resolveDrawable(
                        1, color, false
                );
                this.resetButton.setBackground(restoreIcon);

                // Each sample row gets the new label color, and its icon and separator images are
                // redrawn with codes 1 and 0. These match the codes the constructor used for those
                // images.
                for (Object item : itemViews) {
                    View itemView = (View)item;
                    TextView labelView = (TextView)itemView.findViewById(2131363226);
                    labelView.setTextColor(color);
                    CodeMapper.showImage(1, color,
                            false, (ImageView)itemView.findViewById(2131363224));
                    CodeMapper.showImage(0, color, false, (ImageView)itemView.findViewById(2131363237));
                }

                return;
            }

        } else {
            int index = this.selectedIndex;
            ThemedTabLayout tabs = this.tabLayout;
            RelativeLayout tabContainer = this.tabContainer;
            if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                     tabs.changeTabTextColor(color);
                        // Tints the background of every child of the tab container with mode 2 of
                        // tintDrawable, then does the same for the action icon found by id inside
                        // that container.
                        for (int i = 0; i < tabContainer.getChildCount(); ++i) {
                            Drawable tabBackground=tabContainer.getChildAt(i).getBackground();
                            AppUtils.tintDrawable(tabBackground, color, 2);
                        }
                        View actionIcon = tabContainer.findViewById(2131362575);
                        Drawable iconBackground = actionIcon.getBackground();
                        AppUtils.tintDrawable(iconBackground, color, 2);
                    }

                } else {
                 tabs.changeSelectedTabIndicator(color);
                    this.progressSlider.setProgressColor(color);
                }

            } else {
             tabs.changeBackground(color);
                tabContainer.setBackgroundColor(color);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        final int id = view.getId();
        final ColorPickerView colorWheel = this.colorWheel;
        final int[] colors = this.colors;
        if (id == 2131362140) {
            colorWheel.setColor(colors[0]);
            this.selectedIndex = 0;
            // The alpha slider is hidden for slots 0 and 1. It is shown only for slot 2 in mode 2,
            // which is the one slot whose swatch drops alpha.
            colorWheel.setAlphaSliderVisible(false);
            return;
        } else if (id == 2131363743) {
            colorWheel.setColor(colors[1]);
            colorWheel.setAlphaSliderVisible(false);
            this.selectedIndex = 1;
            return;
        } else {
            int mode = this.mode;

            if (id == 2131362506) {
                colorWheel.setColor(colors[2]);
                // nếu mode là 2 thì cho nó hiển thị.
                if(mode==2){
                    colorWheel.setAlphaSliderVisible(true);
                }
                else colorWheel.setAlphaSliderVisible(false);
                this.selectedIndex = 2;
                return;
            } else {
                final ThemeEditorActivity host = this.host;
                // Cancel hides and empties host.panelContainer and clears host.imagePicker. The
                // theme is left as it was, but edits already made to the colors array remain.
                if (id == 2131363957) {
                    //close or calcel.
                    host.panelContainer.setVisibility(View.GONE);
                    host.panelContainer.removeAllViews();
                    host.imagePicker = null;
                    return;
                } else if (id == 2131363189) {
                    //agree.
                    BaseApplication application = NetworkApplication.instance;
                    androidx.recyclerview.widget.i0_2 currentTheme = application.theme;
                    // bọc bộ màu hiện tại nếu loại của nó khác 8.
                    if (currentTheme.themeId != 8) {
                        application.theme = new ThemeColorSet(currentTheme);
                    }

                    // Each mode writes its own theme setters. Mode 3 writes only colors[0], and
                    // any other mode writes nothing.
                    switch (mode) {
                        case 1:
                            NetworkApplication.instance.theme.J(colors[0]);
                            NetworkApplication.instance.theme.F(colors[1]);
                            NetworkApplication.instance.theme.G(colors[2]);
                            break;
                        case 2:
                            NetworkApplication.instance.theme.K(colors[0]);
                            NetworkApplication.instance.theme.L(colors[1]);
                            NetworkApplication.instance.theme.I(colors[2]);
                            break;
                        case 3:
                            NetworkApplication.instance.theme.H(colors[0]);
                            break;
                        default:
                            break;
                    }

                    NetworkApplication.instance.theme.E();
                    host.panelContainer.setVisibility(View.GONE);
                    host.panelContainer.removeAllViews();
                    host.imagePicker = null;
                    // pendingResult is a static field, so it is set before recreate() and outlives
                    // the host instance being replaced.
                    ThemeEditorActivity.pendingResult = true;
                    host.recreate();
                }

            }
        }
    }
}
