/*
 * Supplies the palette of one built-in theme, chosen by an integer code at construction, through
 * the same getters that ThemeColorSet overrides. Each getter switches on the code and returns one
 * of four things: a ThemeColor constant, a platform color resolved by ColorResolver against
 * NetworkApplication.instance, a tiled drawable from AppUtils, or a value from i0_2. Many branches
 * choose between two results by calling i0_2.C() at each call. The constructor separately
 * translates the code into the integer it passes to the i0_2 constructor. Only the code is stored,
 * so every value is looked up again on each call.
 */
package app.media3;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.i0_2;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.compat.ColorResolver;
import app.content.AppUtils;
import app.theme.ThemeColor;

public final class ThemeVariant extends i0_2 {
    /**
     * Theme code, fixed at construction, that every getter switches on. Codes without a case of
     * their own use the default branch; in most switches this includes 9.
     */
    public final int variant;

    /**
     * Translates the code before passing it to the i0_2 constructor: 1 to 10, 2 to 3, 3 to 7, 4 to
     * 1, 5 to 0, 6 to 4, 7 to 6, 8 to 5, 9 to 2, and 0 or any other value to 9. For example, new
     * ThemeVariant(4) calls super(1) and stores 4.
     */
    public ThemeVariant(int variant) {
        super(variant == 1
                ? 10
                : variant == 2
                ? 3
                : variant == 3
                ? 7
                : variant == 4
                ? 1
                : variant == 5
                ? 0
                : variant == 6
                ? 4
                : variant == 7
                ? 6
                : variant == 8
                ? 5
                : variant == 9
                ? 2
                : 9);

        this.variant = variant;
    }

    @Override
    public int b() {
        // Accent color: codes 7 and 8 share DARK_ACCENT, and 9 or any unlisted code gets
        // PURPLE_ACCENT.
        switch (variant) {
            case 0:
                return ThemeColor.OSCUREGREY_ACCENT.getColor();
            case 1:
                return ThemeColor.BRW_ACCENT.getColor();
            case 2:
                return ThemeColor.ORANGE_ACCENT.getColor();
            case 3:
                return ThemeColor.AURORA_ACCENT.getColor();
            case 4:
                return ThemeColor.GREEN_ACCENT.getColor();
            case 5:
                return ThemeColor.INDIGO_ACCENT.getColor();
            case 6:
                return ThemeColor.GREY_ACCENT.getColor();
            case 7:
                return ThemeColor.DARK_ACCENT.getColor();
            case 8:
                return ThemeColor.DARK_ACCENT.getColor();
            default:
                return ThemeColor.PURPLE_ACCENT.getColor();
        }
    }

    @Override
    public int c() {
        // Every branch, including default, returns WHITE, so the on-accent color does not depend
        // on the code.
        switch (variant) {
            case 0:
                return ThemeColor.WHITE.getColor();
            case 1:
                return ThemeColor.WHITE.getColor();
            case 2:
                return ThemeColor.WHITE.getColor();
            case 3:
                return ThemeColor.WHITE.getColor();
            case 4:
                return ThemeColor.WHITE.getColor();
            case 5:
                return ThemeColor.WHITE.getColor();
            case 6:
                return ThemeColor.WHITE.getColor();
            case 7:
                return ThemeColor.WHITE.getColor();
            case 8:
                return ThemeColor.WHITE.getColor();
            default:
                return ThemeColor.WHITE.getColor();
        }
    }

    @Override
    public int d() {
        // Surface color: codes 1 and 7 return fixed backgrounds whatever i0_2.C() reports. Every
        // other code returns i0_2.e() when C() is true. When C() is false they return WHITE,
        // except code 3, which returns PRIMARY_AURORA_LIGHT.
        switch (variant) {
            case 0:
                return i0_2.C()
                        ? i0_2.e()
                        : ThemeColor.WHITE.getColor();
            case 1:
                // Code 1 never consults i0_2.C() in any getter of this class, so its palette is
                // constant.
                return ThemeColor.BACKGROUND_BRW.getColor();
            case 2:
                return i0_2.C()
                        ? i0_2.e()
                        : ThemeColor.WHITE.getColor();
            case 3:
                return i0_2.C()
                        ? i0_2.e()
                        : ThemeColor.PRIMARY_AURORA_LIGHT.getColor();
            case 4:
                return i0_2.C()
                        ? i0_2.e()
                        : ThemeColor.WHITE.getColor();
            case 5:
                return i0_2.C()
                        ? i0_2.e()
                        : ThemeColor.WHITE.getColor();
            case 6:
                return i0_2.C()
                        ? i0_2.e()
                        : ThemeColor.WHITE.getColor();
            case 7:
                // Code 7 likewise ignores i0_2.C() in every getter, always taking its dark
                // backgrounds and dark text colors.
                return ThemeColor.BACKGROUND_DARK.getColor();
            case 8:
                return i0_2.C()
                        ? i0_2.e()
                        : ThemeColor.WHITE.getColor();
            default:
                return i0_2.C()
                        ? i0_2.e()
                        : ThemeColor.WHITE.getColor();
        }
    }

    // Background drawable resources: 2131820571 for the dark mode, 2131820557 otherwise
    @Override
    public Drawable f() {
        // Codes 1 and 5 give a null drawable, and code 7 always uses 2131820571. Every other code
        // picks between the two ids through i0_2.C(). Each non-null result comes from a call to
        // AppUtils.createTiledBitmapDrawable.
        switch (variant) {
            case 0:
               return i0_2.C()
                        ? AppUtils.createTiledBitmapDrawable(
                                2131820571
                        )
                        : AppUtils.createTiledBitmapDrawable(
                                2131820557
                        );
            case 1:
                return null;
            case 2:
               return i0_2.C()
                        ? AppUtils.createTiledBitmapDrawable(
                                2131820571
                        )
                        : AppUtils.createTiledBitmapDrawable(
                                2131820557
                        );
            case 3:
                return i0_2.C()
                        ? AppUtils.createTiledBitmapDrawable(
                                2131820571
                        )
                        : AppUtils.createTiledBitmapDrawable(
                                2131820557
                        );
            case 4:
                return i0_2.C()
                        ? AppUtils.createTiledBitmapDrawable(
                                2131820571
                        )
                        : AppUtils.createTiledBitmapDrawable(
                                2131820557
                        );
            case 5:
                return null;
            case 6:
                return i0_2.C()
                        ? AppUtils.createTiledBitmapDrawable(
                                2131820571
                        )
                        : AppUtils.createTiledBitmapDrawable(
                                2131820557
                        );
            case 7:
                return AppUtils.createTiledBitmapDrawable(
                        2131820571
                );
            case 8:
               return i0_2.C()
                        ? AppUtils.createTiledBitmapDrawable(
                                2131820571
                        )
                        : AppUtils.createTiledBitmapDrawable(
                                2131820557
                        );
            default:
                return i0_2.C()
                        ? AppUtils.createTiledBitmapDrawable(
                                2131820571
                        )
                        : AppUtils.createTiledBitmapDrawable(
                                2131820557
                        );
        }
    }

    @Override
    public int o() {
        // Status bar color: codes 1 and 7 always use the platform background_dark color. When
        // i0_2.C() is false, every other code gets the platform transparent color. When C() is
        // true, codes 3 and 4 take i0_2.e(), the same value d() returns for them, while the rest
        // take i0_2.p().
        switch (variant) {
            case 0:
                return i0_2.C()
                        ? i0_2.p()
                        : ColorResolver.getColor(
                                NetworkApplication.instance,
                                android.R.color.transparent
                        );
            case 1:
                return ColorResolver.getColor(
                        NetworkApplication.instance,
                        android.R.color.background_dark
                );
            case 2:
                return i0_2.C()
                        ? i0_2.p()
                        : ColorResolver.getColor(
                                NetworkApplication.instance,
                                android.R.color.transparent
                        );
            case 3:
                return i0_2.C()
                        ? i0_2.e()
                        : ColorResolver.getColor(
                                NetworkApplication.instance,
                                android.R.color.transparent
                        );
            case 4:
                return i0_2.C()
                        ? i0_2.e()
                        : ColorResolver.getColor(
                                NetworkApplication.instance,
                                android.R.color.transparent
                        );
            case 5:
                return i0_2.C()
                        ? i0_2.p()
                        : ColorResolver.getColor(
                        NetworkApplication.instance,
                        android.R.color.transparent
                );
            case 6:
                return i0_2.C()
                        ? i0_2.p()
                        : ColorResolver.getColor(
                                NetworkApplication.instance,
                                android.R.color.transparent
                        );
            case 7:
                return ColorResolver.getColor(
                        NetworkApplication.instance,
                        android.R.color.background_dark
                );
            case 8:
                return i0_2.C()
                        ? i0_2.p()
                        : ColorResolver.getColor(
                        NetworkApplication.instance,
                        android.R.color.transparent
                );
            default:
                return i0_2.C()
                        ? i0_2.p()
                        : ColorResolver.getColor(
                        NetworkApplication.instance,
                        android.R.color.transparent
                );
        }
    }

    @Override
    public int q() {
        // Primary color per code: 7 and 8 share PRIMARY_DARK, and the default is PRIMARY_PURPLE.
        // Unlike in ThemeColorSet, the dark and light shades from r() and s() are fixed constants,
        // not computed from this value.
        switch (variant) {
            case 0:
                return ThemeColor.PRIMARY_OSCUREGREY.getColor();
            case 1:
                return ThemeColor.PRIMARY_BRW.getColor();
            case 2:
                return ThemeColor.PRIMARY_ORANGE.getColor();
            case 3:
                return ThemeColor.PRIMARY_AURORA.getColor();
            case 4:
                return ThemeColor.PRIMARY_GREEN.getColor();
            case 5:
                return ThemeColor.PRIMARY_INDIGO.getColor();
            case 6:
                return ThemeColor.PRIMARY_GREY.getColor();
            case 7:
                return ThemeColor.PRIMARY_DARK.getColor();
            case 8:
                return ThemeColor.PRIMARY_DARK.getColor();
            default:
                return ThemeColor.PRIMARY_PURPLE.getColor();
        }
    }

    @Override
    public int r() {
        // Uses the same code-to-family mapping as q(), picking each family's dark shade; 7 and 8
        // again coincide.
        switch (variant) {
            case 0:
                return ThemeColor.PRIMARY_OSCUREGREY_DARK.getColor();
            case 1:
                return ThemeColor.PRIMARY_DARK_BRW.getColor();
            case 2:
                return ThemeColor.PRIMARY_ORANGE_DARK.getColor();
            case 3:
                return ThemeColor.PRIMARY_AURORA_DARK.getColor();
            case 4:
                return ThemeColor.PRIMARY_GREEN_DARK.getColor();
            case 5:
                return ThemeColor.PRIMARY_INDIGO_DARK.getColor();
            case 6:
                return ThemeColor.PRIMARY_GREY_DARK.getColor();
            case 7:
                return ThemeColor.PRIMARY_DARK_DARK.getColor();
            case 8:
                return ThemeColor.PRIMARY_DARK_DARK.getColor();
            default:
                return ThemeColor.PRIMARY_PURPLE_DARK.getColor();
        }
    }

    @Override
    public int s() {
        // Light shade with the same mapping. Code 3's light primary is also the surface that d()
        // returns for it when i0_2.C() is false.
        switch (variant) {
            case 0:
                return ThemeColor.PRIMARY_OSCUREGREY_LIGHT.getColor();
            case 1:
                return ThemeColor.PRIMARY_BRW_LIGHT.getColor();
            case 2:
                return ThemeColor.PRIMARY_ORANGE_LIGHT.getColor();
            case 3:
                return ThemeColor.PRIMARY_AURORA_LIGHT.getColor();
            case 4:
                return ThemeColor.PRIMARY_GREEN_LIGHT.getColor();
            case 5:
                return ThemeColor.PRIMARY_INDIGO_LIGHT.getColor();
            case 6:
                return ThemeColor.PRIMARY_GREY_LIGHT.getColor();
            case 7:
                return ThemeColor.PRIMARY_DARK_LIGHT.getColor();
            case 8:
                return ThemeColor.PRIMARY_DARK_LIGHT.getColor();
            default:
                return ThemeColor.PRIMARY_PURPLE_LIGHT.getColor();
        }
    }

    @Override
    public int t() {
        // Primary text color: codes 1 and 7 always use PRIMARY_TEXT_DARK, and codes 0, 2 to 6 and
        // 9 choose by i0_2.C(). Unlike in the color getters above, code 8 has no case here, so it
        // and any other unlisted code fall through to super.t().
        switch (variant) {
            case 0:
                return i0_2.C()
                        ? ThemeColor.PRIMARY_TEXT_DARK.getColor()
                        : ThemeColor.PRIMARY_TEXT_LIGHT.getColor();
            case 1:
                return ThemeColor.PRIMARY_TEXT_DARK.getColor();
            case 2:
                return i0_2.C()
                        ? ThemeColor.PRIMARY_TEXT_DARK.getColor()
                        : ThemeColor.PRIMARY_TEXT_LIGHT.getColor();
            case 3:
                return i0_2.C()
                        ? ThemeColor.PRIMARY_TEXT_DARK.getColor()
                        : ThemeColor.PRIMARY_TEXT_LIGHT.getColor();
            case 4:
                return i0_2.C()
                        ? ThemeColor.PRIMARY_TEXT_DARK.getColor()
                        : ThemeColor.PRIMARY_TEXT_LIGHT.getColor();
            case 5:
                return i0_2.C()
                        ? ThemeColor.PRIMARY_TEXT_DARK.getColor()
                        : ThemeColor.PRIMARY_TEXT_LIGHT.getColor();
            case 6:
                return i0_2.C()
                        ? ThemeColor.PRIMARY_TEXT_DARK.getColor()
                        : ThemeColor.PRIMARY_TEXT_LIGHT.getColor();
            case 7:
                return ThemeColor.PRIMARY_TEXT_DARK.getColor();
            case 9:
                return i0_2.C()
                        ? ThemeColor.PRIMARY_TEXT_DARK.getColor()
                        : ThemeColor.PRIMARY_TEXT_LIGHT.getColor();
            default:
                return super.t();
        }
    }

    @Override
    public int u() {
        // Same branch layout as t(), except that code 3 uses AURORA_SECONDARY_TEXT_LIGHT instead
        // of SECONDARY_TEXT_LIGHT when C() is false. Code 8 and unlisted codes defer to super.u().
        switch (variant) {
            case 0:
                return i0_2.C()
                        ? ThemeColor.SECONDARY_TEXT_DARK.getColor()
                        : ThemeColor.SECONDARY_TEXT_LIGHT.getColor();
            case 1:
                return ThemeColor.SECONDARY_TEXT_DARK.getColor();
            case 2:
                return i0_2.C()
                        ? ThemeColor.SECONDARY_TEXT_DARK.getColor()
                        : ThemeColor.SECONDARY_TEXT_LIGHT.getColor();
            case 3:
                return i0_2.C()
                        ? ThemeColor.SECONDARY_TEXT_DARK.getColor()
                        : ThemeColor.AURORA_SECONDARY_TEXT_LIGHT.getColor();
            case 4:
                return i0_2.C()
                        ? ThemeColor.SECONDARY_TEXT_DARK.getColor()
                        : ThemeColor.SECONDARY_TEXT_LIGHT.getColor();
            case 5:
                return i0_2.C()
                        ? ThemeColor.SECONDARY_TEXT_DARK.getColor()
                        : ThemeColor.SECONDARY_TEXT_LIGHT.getColor();
            case 6:
                return i0_2.C()
                        ? ThemeColor.SECONDARY_TEXT_DARK.getColor()
                        : ThemeColor.SECONDARY_TEXT_LIGHT.getColor();
            case 7:
                return ThemeColor.SECONDARY_TEXT_DARK.getColor();
            case 9:
                return i0_2.C()
                        ? ThemeColor.SECONDARY_TEXT_DARK.getColor()
                        : ThemeColor.SECONDARY_TEXT_LIGHT.getColor();
            default:
                return super.u();
        }
    }

    // Style resource 2131951659 for the dark variants
    @Override
    public int w() {
        // Only codes 1, 7 and 8 return a fixed style id; all other codes, including 9, defer to
        // super.w().
        switch (variant) {
            case 1:
                return 2131951659;
            case 7:
                return 2131951659;
            case 8:
                i0_2.C();
                return 2131951659;
            default:
                return super.w();
        }
    }
}
