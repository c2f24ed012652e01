/*
 * View whose background tint follows the app theme. Every constructor calls changeTintColor.
 * Without attributes it tints with the text colour. With attributes it reads the integer at index
 * 1 of ThemeAttributes.attributeIds and picks the text, accent or on-accent colour, or, for value
 * 6, builds a gradient bitmap background instead of tinting. Tinting goes through ViewTintCompat,
 * and setBackgroundResource reapplies a given tint after changing the drawable.
 */
package app.audio.recognition.ui.screen.page;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.attrs.ThemeAttributes;

import app.diskcache.ImageLoader;

import app.thumbnail.ThumbnailLoader;

import animation.ImageMemoryCache;
import view.compat.ViewTintCompat;

import java.util.WeakHashMap;

public class TintedBackgroundView extends View {

    public TintedBackgroundView(Context context) {
        super(context);
        changeTintColor(null);
    }

    public void changeTintColor(AttributeSet attributeSet) {
        // In edit mode it returns without touching the theme or attributes.
        if (isInEditMode()) return;

        if (attributeSet == null) {
            setTintColor(NetworkApplication.instance.theme.getTextColor());
            return;
        }

        TypedArray attr = getContext().getTheme().obtainStyledAttributes(attributeSet, ThemeAttributes.attributeIds, 0, 0);
        try {
            // Values 0 and 5, and any unlisted value, use the text colour. 2 uses accent, 4 uses
            // on-accent, and 6 sets the gradient background with no tint. For example, a value of
            // 3 falls to default and gets the text colour.
            switch (attr.getInt(1, 0)) {
                case 0:
                    setTintColor(NetworkApplication.instance.theme.getTextColor());
                    break;
                case 2:
                    setTintColor(NetworkApplication.instance.theme.getAccentColor());
                    break;
                case 4:
                    setTintColor(NetworkApplication.instance.theme.getOnAccentColor());
                    break;
                case 5:
                    setTintColor(NetworkApplication.instance.theme.getTextColor());
                    break;
                case 6:
                    setGradientBackground();
                    break;
                default:
                    setTintColor(NetworkApplication.instance.theme.getTextColor());
                    break;
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            attr.recycle();
        }
    }

    public TintedBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        changeTintColor(attributeSet);
    }

    public TintedBackgroundView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        changeTintColor(attributeSet);
    }

    /**
     * Tinting after setting the resource makes the tint apply to the new background drawable.
     */
    public void setBackgroundResource(int drawableResId, int tint) {
        super.setBackgroundResource(drawableResId);
        setTintColor(tint);
    }

    /**
     * Draws the raw bitmap into an RGB_565 copy of the same size, which has no alpha channel. It
     * then overlays a vertical accent-to-primary gradient using OVERLAY blending. With stops at
     * 0.1 and 0.3 and a 1000 px height, accent holds down to y=100, blends into primary by y=300,
     * and CLAMP keeps primary below that.
     */
    public void setGradientBackground() {
        final Resources resources = getResources();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        ThumbnailLoader.getInstance();
        Bitmap decodeResource = ImageLoader.loadRawBitmap(2131820565);
        Bitmap createBitmap = Bitmap.createBitmap(decodeResource.getWidth(), decodeResource.getHeight(), Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) decodeResource.getHeight(), new int[]{NetworkApplication.instance.theme.getAccentColor(), NetworkApplication.instance.theme.getPrimaryColor()}, new float[]{0.1f, 0.3f}, Shader.TileMode.CLAMP);
        paint.setDither(true);
        paint.setShader(linearGradient);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        Canvas canvas = new Canvas();
        canvas.setBitmap(createBitmap);
        canvas.drawBitmap(decodeResource, 0.0f, 0.0f, null);
        canvas.drawRect(0.0f, 0.0f, (float) decodeResource.getWidth(), (float) decodeResource.getHeight(), paint);
        setBackground(new BitmapDrawable(resources, createBitmap));
    }

    public void setTintColor(int color) {
        // A single-colour ColorStateList applies the same tint in every view state.
        ColorStateList valueOf = ColorStateList.valueOf(color);
        WeakHashMap entries = ImageMemoryCache.entries;
        ViewTintCompat.setBackgroundTint(this, valueOf);
    }
}
