/*
 * Builds a panel for choosing a background image: it inflates the layout, fills a horizontal
 * thumbnail list and shows the current choice in two preview images. The item list, the preview
 * views, the recycler and the adapter are public so ThumbAdapter can read and update them after
 * construction. The stored resourceId chooses the preview. A value of -2 means the theme
 * background colour and -1 means a custom image file. Any other value asks ThumbnailLoader for a
 * bitmap, which arrives later through handleMessage on the main thread.
 */
package app.settings;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.backup.ui.ThemeEditorActivity;
import app.content.AppUtils;
import app.thumbnail.ThumbnailLoader;
import app.media3.AppSettings;
import app.resource.ResourceHelper;
import app.theme.ThemeColor;
import app.diskcache.ImageRequest;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;

import util.nativestrings.NativeStrings;

public final class ImagePickerPanel implements Handler.Callback {

  /**
   * Name of the custom image file inside the app's files directory; items holds the list entries
   * in adapter order.
   */
  public static final String PREVIEW_FILE_NAME = NativeStrings.getInstance().decodeInts(new int[] {});  public final ThemeEditorActivity activity; public final ArrayList<ThumbItem> items;

  public final ImageView previewTop;

  public final ImageView previewBottom;

  public final ThumbAdapter adapter;

  public final RecyclerView recycler;

  /**
   * Table indexed by resourceId minus one to pick the request value for a stock image; root is the
   * inflated panel view.
   */
  public static final int[] THUMB_SIZES = {};  public final View root;

  public ImagePickerPanel(ThemeEditorActivity activity, LinearLayout parent) {
    this.activity = activity;
    this.root =
        AppUtils.inflateAssetLayout(
            activity, "", parent, false);

    // Three copies of the same row layout are added to this container, each with the same texts
    // and icons.
    ViewGroup scrollParent = this.root.findViewById(2131362070);
    for (int i = 0; i < 3; i++) {
      View view =
          AppUtils.inflateAssetLayout(
              activity, "", scrollParent, false);
      ((TextView) view.findViewById(2131363226))
          .setText(activity.getLocalizedString(2131886213));
      ((TextView) view.findViewById(2131363054))
          .setText(activity.getLocalizedString(2131886757));
      ((ImageView) view.findViewById(2131363224))
          .setImageDrawable(ResourceHelper.getInstance().loadDrawable(1));
      ((ImageView) view.findViewById(2131363237))
          .setImageDrawable(ResourceHelper.getInstance().loadDrawable(0));
      scrollParent.addView(view);
    }
    
    // The item order is fixed: index 0 is the custom image (-1), index 1 is the plain background
    // (-2), then stock ids 1 through 10, giving 12 entries.
    this.items = new ArrayList<>();
    this.items.add(new ThumbItem(-1, null));
    this.items.add(new ThumbItem(-2, null));
    for (int i = 1; i <= 10; i++) {
      this.items.add(new ThumbItem(i, null));
    }

    // If a readable custom file already exists, slot 0 is replaced with an item carrying its path,
    // so both the preview and the list can show it.
    File file = new File(NetworkApplication.instance.getFilesDir(), PREVIEW_FILE_NAME);
    if (file.exists() && file.canRead()) {
      this.items.set(0, new ThumbItem(-1, file.getPath()));
    }
    
    this.previewTop = this.root.findViewById(2131362370);
    this.previewBottom = this.root.findViewById(2131362985);
    switch (AppSettings.getInstance().resourceId) {
      case -2:
        this.previewTop.setImageDrawable(null);
        this.previewBottom.setImageDrawable(null);
        this.previewTop.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        this.previewBottom.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        break;
      case -1:
        // A custom choice with no file on disk falls back to the plain background and writes -2 to
        // both the persisted setting and the in-memory field, so later reads agree.
        if (this.items.get(0).path == null) {
          this.previewTop.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
          this.previewBottom.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
          AppSettings settings = AppSettings.getInstance();
          settings.saveInt(-2, settings.keyResourceCheck);
          settings.resourceId = -2;
        } else {
          this.previewTop.setImageDrawable(null);
          this.previewBottom.setImageDrawable(null);
          this.previewTop.setImageDrawable(Drawable.createFromPath(this.items.get(0).path));
          this.previewBottom.setImageDrawable(Drawable.createFromPath(this.items.get(0).path));
        }
        break;
      default:
        // Stock ids start at 1, so an id of 3 maps to index 2; an index outside the table is
        // clamped to 0.
        int res = AppSettings.getInstance().resourceId - 1;
        if (res < 0 || res > THUMB_SIZES.length - 1) {
          res = 0;
        }
        // The loader replies through a main-looper Handler whose callback is this panel, so the
        // bitmap is applied in handleMessage on the UI thread.
        ThumbnailLoader.getInstance()
            .resolveRequest(
                new ImageRequest(new Handler(Looper.getMainLooper(), this), THUMB_SIZES[res]));
        break;
    }
    
    this.recycler = this.root.findViewById(2131361820);
    this.recycler.setLayoutManager(new LinearLayoutManager(0, false));
    // The adapter is created only after items and the preview views are set, because it reads them
    // through this panel.
    this.adapter = new ThumbAdapter(this);
    this.recycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    this.recycler.setAdapter(this.adapter);
    
    // Two tabs are added, each with a localized label.
    TabLayout tabLayout = (TabLayout) this.root.findViewById(2131362711);
    TabLayout.Tab tab = tabLayout.newTab();
    tab.b(activity.getLocalizedString(2131886608));
    tabLayout.addTab(tab);
    tab = tabLayout.newTab();
    tab.b(activity.getLocalizedString(2131886558));
    tabLayout.addTab(tab);
    
    // The container's parent is painted white, while the container and its icons take the current
    // theme's background and accent colours.
    RelativeLayout relativeLayout = (RelativeLayout) this.root.findViewById(2131362642);
    ((View) relativeLayout.getParent()).setBackgroundColor(ThemeColor.WHITE.getColor());
    relativeLayout.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
    relativeLayout.findViewById(2131363224).setBackground(ResourceHelper.getInstance().resolveDrawable(1, NetworkApplication.instance.theme.getAccentColor(), false));
    relativeLayout.findViewById(2131363030).setBackground(ResourceHelper.getInstance().resolveDrawable(21, NetworkApplication.instance.theme.getAccentColor(), true));
    relativeLayout.findViewById(2131362365).setBackground(ResourceHelper.getInstance().resolveDrawable(28, NetworkApplication.instance.theme.getAccentColor(), true));
    this.root.findViewById(2131362005).setBackground(ResourceHelper.getInstance().loadDrawable(40));
    this.root.findViewById(2131363256).setBackground(ResourceHelper.getInstance().loadDrawable(34));
    this.root.findViewById(2131363969).setBackground(ResourceHelper.getInstance().loadDrawable(41));
    this.root.findViewById(2131362294).setBackground(ResourceHelper.getInstance().loadDrawable(1));
  }

  @Override
  public final boolean handleMessage(Message message) {
    // Messages without a bitmap are ignored, and a failed cast or an out-of-memory error is logged
    // and leaves the previews unchanged.
    if (message.obj != null) {
      try {
        Bitmap bitmap = (Bitmap) message.obj;
        this.previewTop.setImageBitmap(bitmap);
        this.previewBottom.setImageBitmap(bitmap);
      } catch (OutOfMemoryError err) {
        err.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Returning false lets the Handler go on to run its own handleMessage as well.
    return false;
  }
}
