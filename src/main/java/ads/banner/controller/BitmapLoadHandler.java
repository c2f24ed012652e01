/*
 * Works as a Handler callback that takes a Bitmap from the message's obj field. It shows the
 * bitmap in the given ImageView with the stored scale type. If the activity has a navigationView,
 * the same bitmap is also set as that view's background, wrapped in a BitmapDrawable.
 */
package ads.banner.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import app.main.MainActivity;

public final class BitmapLoadHandler implements Handler.Callback {
    public final MainActivity host;
    public final ImageView imageView;
    public final ImageView.ScaleType scaleType;

    public BitmapLoadHandler(MainActivity mainActivity, ImageView imageView, ImageView.ScaleType scaleType) {
        this.host = mainActivity;
        this.imageView = imageView;
        this.scaleType = scaleType;
    }

    @Override
    public final boolean handleMessage(Message message) {
        BitmapDrawable bitmapDrawable;
        MainActivity mainActivity = this.host;
        ImageView imageView = this.imageView;
        // A message with no object changes nothing.
        if (message.obj != null) {
            try {
                Bitmap bitmap = (Bitmap) message.obj;
                imageView.setImageBitmap(bitmap);
                imageView.setScaleType(this.scaleType);
                View view = mainActivity.navigationView;
                if (view != null) {
                    bitmapDrawable = new BitmapDrawable(mainActivity.getResources(), bitmap);
                    view.setBackground(bitmapDrawable);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Returning false tells the Handler the message was not fully handled, so its own
        // handleMessage also runs.
        return false;
    }
}
