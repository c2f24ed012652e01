/*
 * Base row holder for the selection adapter. The constructor caches the row root and a background
 * view, then bindViews looks up optional child views by id, themes them and routes row clicks and
 * long clicks to the adapter. Each child that bindViews configures is null-checked first, so
 * layouts lacking a thumbnail, type view, action button or fade view still bind. Subclasses decide
 * what selecting and long-pressing an item do. createOptionsMenu builds a row's popup menu, and
 * loadImage hands a thumbnail request to the shared thumbnail loader.
 */
package app.list;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.mediarouter.app.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.MediaItem;
import app.cache.PlayerBaseActivity;

import color.ThemeColor;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.diskcache.ImageLoader;
import app.diskcache.ImageRequest;


import app.media3.ThemedPopupMenu;

import app.resource.ResourceHelper;

import app.thumbnail.ThumbnailLoader;

import util.nativestrings.NativeStrings;

import app.ui.widget.ItemTypeView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public final BaseSelectionAdapter adapter;
    public ImageView actionButton;
    /**
     * Found once in the constructor and may be null when the layout lacks that id.
     */
    public final View backgroundView;
    public ImageView thumbnail;
    public ItemTypeView itemTypeView;
    public final View itemView;
    public TextView subtitleView;
    public TextView titleView;

    public abstract boolean onItemLongPressed(Object obj, MediaItem action);

    public abstract void onItemSelected(MediaItem mediaItem);

    public ItemViewHolder(BaseSelectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        this.backgroundView = itemView.findViewById(2131362495);
        // bindViews runs inside the constructor, so a subclass override executes before the
        // subclass's own field initialisers have run.
        bindViews(itemView);
    }

    public void bindViews(View itemView) {
        this.thumbnail = (ImageView) itemView.findViewById(2131363667);
        ImageView imageView = this.thumbnail;
        if (imageView != null) {
            // The thumbnail starts with a drawable from the resource helper, tinted with the
            // theme's accent colour.
            imageView.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(42, NetworkApplication.instance.theme.getAccentColor(), true));
        }
        this.itemTypeView = (ItemTypeView) itemView.findViewById(2131363117);
        ItemTypeView itemTypeView = this.itemTypeView;
        BaseSelectionAdapter adapter = this.adapter;
        if (itemTypeView != null) {
            // The type view is set up from the adapter's layout resource value.
            itemTypeView.setItemType(adapter.getLayoutRes());
        }
        this.titleView = (TextView) itemView.findViewById(2131363226);
        this.subtitleView = (TextView) itemView.findViewById(2131363054);
        this.actionButton = (ImageView) itemView.findViewById(2131363224);
        ImageView imageView2 = this.actionButton;
        if (imageView2 != null) {
            imageView2.setContentDescription(adapter.listener.resolveString(2131886783));
            this.actionButton.setImageDrawable(ResourceHelper.getInstance().loadDrawable(1));
            this.actionButton.setOnClickListener(new x_2(this, itemView, 1));
        }
        // The adapter itself serves as both click and long-click listener for every row, so it
        // must implement both View listener interfaces.
        itemView.setOnClickListener(adapter);
        itemView.setOnLongClickListener(adapter);
        View findViewById = itemView.findViewById(2131362133);
        if (findViewById != null) {
            // Vertical fade from transparent into the theme's background color
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0, ThemeColor.withAlpha(NetworkApplication.instance.theme.getBackgroundColor(), 20), NetworkApplication.instance.theme.getBackgroundColor()});
            // The three colours are spread evenly from top to bottom; the colour 0 at the top is
            // fully transparent, and the middle stop is the background colour passed through
            // ThemeColor.withAlpha with 20. The corner radius is in pixels.
            drawable.setCornerRadius(15.0f);
            findViewById.setBackground(drawable);
        }
    }

    /**
     * Builds the popup without showing it; the caller must call show(). All entries sit in group
     * 0, ordered 1 to 5.
     */
    public ThemedPopupMenu createOptionsMenu(View anchor) {
        ThemedPopupMenu popup = new ThemedPopupMenu(anchor.getContext(), anchor);
        Menu menu = popup.getMenu();
        SpannableString spannableTitle = new SpannableString(NetworkApplication.instance.getLocalizedString(2131886783));
        spannableTitle.setSpan(new ForegroundColorSpan(NetworkApplication.instance.theme.getAccentColor()), 0, spannableTitle.length(), 0);
        // The first entry acts as a header: disabled, not checkable and tinted in the accent
        // colour across its whole text.
        menu.add(0, 2131362859, 1, spannableTitle).setCheckable(false).setEnabled(false);
        menu.add(0, 2131361903, 2, NetworkApplication.instance.getLocalizedString(2131886676));
        menu.add(0, 2131363239, 3, NetworkApplication.instance.getLocalizedString(2131886338));
        // Added but hidden, so the entry keeps its id and order without appearing in the menu.
        menu.add(0, 2131362458, 4, NativeStrings.getInstance().decodeString("")).setVisible(false);
        menu.add(0, 2131363043, 5, NetworkApplication.instance.getLocalizedString(2131886715));
        return popup;
    }

    public final void loadImage(MediaItem item, Uri artworkUri) {
        ImageLoader loader = ThumbnailLoader.getInstance();
        ItemTypeView itemTypeView = this.itemTypeView;
        BaseSelectionAdapter adapter = this.adapter;
        PlayerBaseActivity host = adapter.listener;
        int type = item.type;
        int lastPosition = adapter.lastPosition;
        ImageRequest request = new ImageRequest(itemTypeView, item, type, lastPosition, artworkUri);
        // The request is tagged with the item's state before it is handed to the loader, so the
        // tag is set when the loader resolves it.
        request.viewTag = item.state;
        loader.resolveRequest(request);
    }
}
