/*
 * Builds a selection panel for one ListHolder inside a TabbedSelectActivity. It inflates the
 * layout, themes the panel and its two buttons, attaches the given SelectionAdapter to a
 * RecyclerView, and loads a thumbnail chosen by the source's type. updateCount recounts the
 * selected items into selection.count and shows the total. onClick either takes down the host's
 * overlay and refreshes its tabs, or toggles select-all and then recounts. The counter text
 * changes only in updateCount, so any change to item selection made elsewhere needs a call to it.
 */
package app.selection;

import android.graphics.drawable.Drawable;
import android.support.v4.media.d_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.cache.ListHolder;
import app.content.AppUtils;
import app.diskcache.ImageLoader;
import app.diskcache.ImageRequest;
import app.gallery.SelectionAdapter;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.TabbedSelectActivity;
import app.media3.CodeMapper;
import app.resource.ResourceHelper;
import app.thumbnail.ThumbnailLoader;
import app.ui.layout.linear.PlainLinearLayoutManager;

import dynamite.loader.MediaFileManager;

import util.nativestrings.NativeStrings;

import java.util.ArrayList;

public final class SelectionBar implements View.OnClickListener {

    /**
     * Shared with the caller: updateCount writes its count field, and its source decides which
     * thumbnail is requested.
     */
    public final ListHolder selection;
    public final TabbedSelectActivity host;
    public final SelectionAdapter adapter;
    public final View rootView;
    public final TextView countView;

    /**
     * The selection's source must be non-null, because its type is read on every path below.
     */
    public SelectionBar(TabbedSelectActivity host, ListHolder selection, SelectionAdapter adapter, int topMargin) {
        NativeStrings.getInstance().decodeString("");
        this.host = host;
        this.selection = selection;

        // Создаем корневой View
        rootView = AppUtils.inflateAssetLayout(host, "");

        // Устанавливаем фон панели
        rootView.findViewById(2131362692).setBackgroundColor(NetworkApplication.instance.theme.getStatusBarColor());

        // Настраиваем внешние отступы, если они указаны
        if (topMargin != 0) {
            // Only a nonzero topMargin overrides the layout's margin, and it relies on the panel's
            // params being RelativeLayout params, or the cast throws.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.findViewById(2131362692).getLayoutParams();
            params.topMargin = topMargin;
        }

        // Настраиваем кнопку "Очистить"
        View clearButton = rootView.findViewById(2131363297);
        // Both button backgrounds are tinted with the theme's text colour, so they follow the
        // active theme.
        Drawable clearIcon = ResourceHelper.getInstance().resolveDrawable(59, NetworkApplication.instance.theme.getTextColor(), true);
        clearButton.setBackground(clearIcon);

        // Настраиваем кнопку "Выбрать все"
        View selectAllButton = rootView.findViewById(2131363454);
        Drawable selectAllIcon = ResourceHelper.getInstance().resolveDrawable(49, NetworkApplication.instance.theme.getTextColor(), true);
        selectAllButton.setBackground(selectAllIcon);

        // Привязываем слушатели нажатий
        clearButton.setOnClickListener(this);
        // The bar itself listens to both buttons, and onClick tells them apart by view id.
        selectAllButton.setOnClickListener(this);

        // Находим текстовое поле счетчика
        this.countView = rootView.findViewById(2131363291);

        // Настраиваем RecyclerView
        RecyclerView recyclerView = rootView.findViewById(2131362413);
        recyclerView.setLayoutManager(new PlainLinearLayoutManager());
        // Lets RecyclerView skip measuring itself again when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);

        // Указываем адаптеру его RecyclerView
        adapter.recyclerView = recyclerView;

        // Находим изображение и подпись источника
        ImageView imageView = rootView.findViewById(2131363117);
        TextView labelView = rootView.findViewById(2131363713);
        // The label starts hidden and is shown only for type 1 sources, where it carries the
        // source's group.
        labelView.setVisibility(View.GONE);

        // Получаем загрузчик миниатюр
        ImageLoader imageLoader = ThumbnailLoader.getInstance();
        MediaFileManager.getInstance();

        // Выбираем вариант загрузки по типу источника
        if (selection.source.type == 1) {
            imageLoader.resolveRequest(new ImageRequest(imageView, selection.source, 7));

            // Отображаем подпись
            labelView.setText(selection.source.group);
            labelView.setVisibility(View.VISIBLE);
        } else {
            if (selection.source.type == 0) {
                imageLoader.resolveRequest(new ImageRequest(imageView, selection.source, 9));
            } else if (selection.source.type == 2) {
                imageLoader.resolveRequest(new ImageRequest(imageView, selection.source, 8));
            }
        }

        // Обновляем начальный счетчик
        updateCount();
    }

    // Обновляет текст счетчика
    public final void updateCount() {
        // The count is rebuilt from zero on each call, so repeated toggles cannot drift it. Items
        // flagged true, false, true give 2, and an empty list gives 0.
        selection.count = 0;
        for (ListHolder item : (ArrayList<ListHolder>) selection.items) {
            if (item.selected) {
                selection.count++;
            }
        }

        // The text starts from a localized string, gets the count appended last, and passes
        // through CodeMapper.appendConverted before it reaches countView.
        StringBuilder sb = d_2.m(host.getLocalizedString(2131886558));
        d_2.y("", sb);
        sb.append(selection.count);

        countView.setText(CodeMapper.appendConverted(NativeStrings.getInstance(), new byte[]{}, sb));
    }

    @Override
    public final void onClick(View v) {
        // Only the two button ids bound in the constructor are handled; other clicks do nothing.
        int id = v.getId();
        if (id == 2131363297) {
            int itemCount = selection.count;

            // Закрываем панель и очищаем состояние
            host.overlayContainer.setVisibility(View.GONE);
            host.overlayContainer.removeAllViews();
            host.detailPanel = null;

            // Обновляем вкладки
            host.updateTabs(true, null, true);
        } else if (id == 2131363454) {
            // Переключаем состояние "выбрать все"
            adapter.toggleSelectAll();

            // Обновляем счетчик
            updateCount();
        }
    }
}
