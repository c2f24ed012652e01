/*
 * Lets the user edit the app theme. A spinner picks the theme, three buttons open colour picker
 * panels for three groups of theme colours, and another button opens an image picker for the
 * background. Every picker is added to one container, which the back key hides and empties. An
 * image result (request 16) is sent to a crop screen (request 203), whose square output is saved
 * to a fixed file in app storage and then applied as the custom background. The background preview
 * loads asynchronously through a main-thread Handler that calls back into handleMessage.
 */
package app.backup.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.i0_2;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.controller.ColorPickerPanel;

import app.core.ActivityIntent;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.diskcache.ImageRequest;
import app.content.AppUtils;
import app.media3.BaseAdActivity;
import app.media3.ThemeSelectionListener;
import app.media3.ThemeSettings;
import app.settings.ImagePickerPanel;
import app.settings.ThumbItem;
import app.theme.ThemeColor;
import app.thumbnail.ThumbnailLoader;
import app.ui.OptionAdapter;

import cropping.CropExtras;

import imagecrop.options.ResizeMode;
import imagecrop.result.CropHelper;
import imagecrop.ui.CropCropperActivity;

import java.io.File;
import java.util.ArrayList;

import util.nativestrings.NativeStrings;

/**
 * Screen for choosing the theme, its colours and the background image.
 */
public class ThemeEditorActivity extends BaseAdActivity implements View.OnClickListener, Handler.Callback
{
    /**
     * One-shot flag: when it is set, the next onCreate reports RESULT_OK to the caller and clears
     * it.
     */
    public static boolean pendingResult;
    public        View    firstSwatch, secondSwatch, thirdSwatch, fourthSwatch, fifthSwatch, sixthSwatch;
    public Spinner      themeSpinner;
    public ImageView    previewImage, previewBackground, seventhSwatch;
    /**
     * Theme held by the application; the swatch colours and the presets handed to the colour
     * pickers are read from it.
     */
    public i0_2      themeColors;
    public LinearLayout panelContainer;
    /**
     * Non-null only while the image picker panel is open; both the back key and the crop result
     * check it before touching the picker.
     */
    public ImagePickerPanel imagePicker;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // A window feature must be requested before any content is set, so this call comes before
        // super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(2131558625, "pqvdtmjmwgl");

        themeColors = NetworkApplication.instance.theme;

        findViewById(2131363007).setOnClickListener(this);
        // Both border colours come from decoded strings; Color.parseColor throws
        // IllegalArgumentException if the decoded text is not a colour.
        findViewById(2131363007).setBackground(
          AppUtils.createRoundedBorder(0.0F, 3, Color.parseColor(NativeStrings.getInstance().decodeInts(
            new int[] {1310408708, 2052814386, 539308387, 352984886, 1078920225, 1461198630, 3283797, 658512767}))));
        findViewById(2131363038).setOnClickListener(this);
        findViewById(2131363038).setBackground(
          AppUtils.createRoundedBorder(0.0F, 3, Color.parseColor(NativeStrings.getInstance().decodeBytes(
            new byte[] {77, 82, 89, 84, 84, 36, 122, 33, 3, 45, 58, 121, 82, 47, 41, 15, 73, 82, 41, 22, 38, 14, 20, 93,
                        25, 102, 124, 78, 62, 63, 14, 61, 5, 40, 24}))));
        findViewById(2131362098).setOnClickListener(this);
        findViewById(2131362443).setOnClickListener(this);

        // There are eleven entries, and the spinner position stands for themeColors.themeId, as
        // the setSelection call below shows.
        String[] items =
          new String[] {getAppString(2131886613), getAppString(2131886749),
                        getAppString(2131886763), getAppString(2131886263),
                        getAppString(2131886770), getAppString(2131886594),
                        getAppString(2131886631), getAppString(2131886359),
                        getAppString(2131886627), getAppString(2131886344),
                        getAppString(2131886736)};

        ((TextView)findViewById(2131363907)).setText(getAppString(2131886375));
        ((TextView)findViewById(2131363762)).setText(getAppString(2131886707));
        ((TextView)findViewById(2131363885)).setText(getAppString(2131886632));
        ((TextView)findViewById(2131362470)).setText(getAppString(2131886711));
        ((TextView)findViewById(2131362751)).setText(getAppString(2131886772));

        themeSpinner = (Spinner)findViewById(2131363546);

        OptionAdapter adapter = new OptionAdapter(this, "np0gu8gigijfyt", items);
        if (NetworkApplication.instance.theme.B())
            adapter.dropDownBackground = "a2phxagemswl";
        else
            adapter.dropDownBackground = "sk5p2tpvdrwn";
        themeSpinner.setAdapter(adapter);
        // One listener object receives both item selection and touch events from the spinner.
        ThemeSelectionListener listener = new ThemeSelectionListener(this);
        themeSpinner.setOnItemSelectedListener(listener);
        themeSpinner.setOnTouchListener(listener);
        themeSpinner.setSelection(themeColors.themeId);

        firstSwatch   = findViewById(2131361988);
        secondSwatch  = findViewById(2131362058);
        thirdSwatch   = findViewById(2131363541);
        fourthSwatch  = findViewById(2131362147);
        fifthSwatch   = findViewById(2131363834);
        sixthSwatch   = findViewById(2131363837);
        previewImage  = (ImageView)findViewById(2131363329);
        previewBackground = (ImageView)findViewById(2131363735);
        seventhSwatch = (ImageView)findViewById(2131363542);

        // The swatches fall into the same three groups that onClick passes to ColorPickerPanel: q,
        // b and c for mode 1; t, u and o for mode 2; d for mode 3.
        firstSwatch.setBackgroundColor(themeColors.q());
        secondSwatch.setBackgroundColor(themeColors.b());
        thirdSwatch.setBackgroundColor(themeColors.c());

        fourthSwatch.setBackgroundColor(themeColors.t());
        fifthSwatch.setBackgroundColor(themeColors.u());
        sixthSwatch.setBackgroundColor(themeColors.o());

        seventhSwatch.setBackgroundColor(themeColors.d());

        // Reads previewImage and previewBackground, so it must run after they are looked up above.
        updatePreview();

        panelContainer = (LinearLayout)findViewById(2131362860);


        // setStatusBarColor only has an effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(NetworkApplication.instance.theme.r());

        if (pendingResult) {
            setResult(RESULT_OK);
            pendingResult = false;
        }
    }

    @Override
    public final String getScreenTitle()
    {
        // Same string as the heading text set in onCreate.
        return getAppString(2131886375);
    }

    @Override
    public final String getScreenName()
    {
        return NativeStrings.getInstance().decodeString(
          "NTI3NzgwNjgzLDIwNjk3Nzk1NzAsMTY1MTAwNDIxNywxMTgyMDgxMzUxLDQzNjI4NjQ4OCwyMTMzOTg2NTkyLDY0MjA1NzUwOQ==");
    }

    @Override
    public void onClick(View v)
    {
        // Each case adds a fresh panel to panelContainer and makes it visible. Each colour panel
        // gets a mode (1, 2 or 3) and the current colours of its group, read from the theme.
        switch (v.getId()) {
            case 2131362098:
                imagePicker = new ImagePickerPanel(this, panelContainer);
                panelContainer.addView(imagePicker.root);
                panelContainer.setVisibility(View.VISIBLE);
                break;
            case 2131363007:

                panelContainer.addView(
                  new ColorPickerPanel(this, panelContainer, 1,
                                       new int[] {themeColors.q(), themeColors.b(), themeColors.c()}).root);
                panelContainer.setVisibility(View.VISIBLE);
                break;
            case 2131363038:
                panelContainer.addView(
                  new ColorPickerPanel(this, panelContainer, 2,
                                       new int[] {themeColors.t(), themeColors.u(), themeColors.o()}).root);
                panelContainer.setVisibility(View.VISIBLE);
                break;
            case 2131362443:
                panelContainer.addView(
                  new ColorPickerPanel(this, panelContainer, 3,
                                       new int[] {themeColors.d()}).root);
                panelContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onBackPressed()
    {
        // consumeBackPress gets the first chance to handle the key; after that, an open panel is
        // closed before the screen itself is left.
        if (!consumeBackPress(false)) {
            if (panelContainer.getVisibility() == View.VISIBLE) {
                // Only the image picker changes the background, so the preview is reloaded only
                // when it was open.
                if (imagePicker != null) {
                    updatePreview();
                }

                panelContainer.setVisibility(View.GONE);
                panelContainer.removeAllViews();
                imagePicker = null;
                // Closing any panel reports RESULT_OK to the caller.
                setResult(RESULT_OK);
            } else {
                super.onBackPressed();
            }
        }
    }

    public final void updatePreview()
    {
        // A backgroundId of -2 shows no image, and the preview falls back to theme colour d(). Any
        // other id is resolved asynchronously, and the bitmap arrives in handleMessage as message
        // 11 on the main thread.
        if (ThemeSettings.getInstance().backgroundId != -2) {
            ThumbnailLoader.getInstance();
            ThumbnailLoader.getInstance().resolveRequest(new ImageRequest(new Handler(Looper.getMainLooper(), this),
                                                                ThemeSettings.getInstance().backgroundId));
        } else {
            previewImage.setVisibility(View.GONE);
            previewBackground.setImageBitmap(null);
            previewBackground.setBackgroundColor(NetworkApplication.instance.theme.d());
        }
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        // Only message 11 is handled. Returning false lets the Handler's own handleMessage run as
        // well, and for a plain Handler that does nothing.
        switch (msg.what) {
            case 11:
                Bitmap bitmap = (Bitmap)msg.obj;

                // A null bitmap gets the same fallback as backgroundId -2.
                if (bitmap == null) {
                    previewImage.setVisibility(View.GONE);
                    previewBackground.setImageBitmap(null);
                    previewBackground.setBackgroundColor(NetworkApplication.instance.theme.d());
                } else {
                    previewImage.setImageBitmap(bitmap);
                    previewImage.setVisibility(View.VISIBLE);
                    // The bitmap fills both views, with white behind the background view.
                    previewBackground.setBackgroundColor(ThemeColor.WHITE.getColor());
                    previewBackground.setImageBitmap(bitmap);
                }
                break;
        }

        return false;
    }

    @Override
    public final void onCropResult(int resultCode, Intent data)
    {
        // Builds a square crop request: aspect 1:1, with output width and height both equal to the
        // screen height in pixels (a 2400 px tall screen asks for 2400 by 2400). The output is
        // written to PREVIEW_FILE_NAME in the app files directory. CropCropperActivity receives
        // the source and the options in one bundle and replies under request code 203.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            {
                final int px = getResources().getDisplayMetrics().heightPixels;

                Uri           uri     = data.getData();
                ActivityIntent options = new ActivityIntent();
                options.lockAspect = true;
                options.x  = 1;
                options.y  = 1;
                options.lockAspect = true;
                options.resizeMode = ResizeMode.RESIZE_INSIDE;
                options.outputWidth = px;
                options.outputHeight = px;
                options.outputUri = Uri.fromFile(new File(NetworkApplication.instance.getFilesDir(), ImagePickerPanel.PREVIEW_FILE_NAME));
                options.validate();
                options.validate();
                Intent cropIntent = new Intent();
                cropIntent.setClass(this, CropCropperActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(CropExtras.SOURCE, uri);
                bundle.putParcelable(CropExtras.OPTIONS, options);
                cropIntent.putExtra(CropExtras.BUNDLE, bundle);
                startActivityForResult(cropIntent, 203);
            }
        }
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 203: result of the crop screen
        if (requestCode == 203) {
            // result stays null when no data came back.
            CropHelper.ActivityResult result = (data != null ? data.getParcelableExtra(CropExtras.RESULT) : null);

            if (resultCode == RESULT_OK) {
                Uri uri = result.uri;

                // The crop is applied only while the image picker panel is open; otherwise this
                // branch changes nothing.
                if (imagePicker != null && panelContainer.getVisibility() == View.VISIBLE) {
                    ImagePickerPanel picker = imagePicker;
                    ArrayList<ThumbItem> thumbs = picker.items;
                    // Slot 0 holds the custom background. It is replaced by an item of type -1
                    // whose path points at the cropped file in the files directory.
                    thumbs.set(0, new ThumbItem(-1, NetworkApplication.instance.getFilesDir().getPath()
                      + NativeStrings.getInstance().decodeInts(new int[] {1109925943, 443028995, 4609620, 572004414})
                      + ImagePickerPanel.PREVIEW_FILE_NAME));

                    // Position of the previously selected background, 0 if not in the list
                    int previousIndex = 0;
                    // Example: if backgroundId was 5 and the item of type 5 sits at position 3,
                    // previousIndex becomes 3; if no item matches, it stays 0.
                    for (int i = 0; i < thumbs.size(); i++) {
                        if (ThemeSettings.getInstance().backgroundId == thumbs.get(i).type) {
                            previousIndex = i;
                            break;
                        }
                    }

                    // customId is -1, the type just put in slot 0; the current backgroundMode is
                    // kept.
                    ThemeSettings settings = ThemeSettings.getInstance();
                    int customId = thumbs.get(0).type;
                    settings.applyBackground(customId, settings.backgroundMode);
                    settings.backgroundId = customId;
                    RecyclerView.Adapter adapter = picker.adapter;
                    // Both the old selection's row and slot 0 are redrawn, so both reflect the new
                    // backgroundId.
                    adapter.notifyItemChanged(previousIndex);
                    adapter.notifyItemChanged(0);
                    // Both previews load the cropped file from its path.
                    picker.previewTop.setImageDrawable(Drawable.createFromPath(thumbs.get(0).path));
                    picker.previewBottom.setImageDrawable(Drawable.createFromPath(thumbs.get(0).path));
                }
            }
        } else if (requestCode == 16) {
            // 16: an image was picked, crop it next
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                {
                    // Same crop request as onCropResult: aspect 1:1, a square side equal to the
                    // screen height, output saved to PREVIEW_FILE_NAME, and the reply returned
                    // under request code 203.
                    final int px = getResources().getDisplayMetrics().heightPixels;

                    Uri           uri     = data.getData();
                    ActivityIntent options = new ActivityIntent();
                    options.lockAspect = true;
                    options.x  = 1;
                    options.y  = 1;
                    options.lockAspect = true;
                    options.resizeMode = ResizeMode.RESIZE_INSIDE;
                    options.outputWidth = px;
                    options.outputHeight = px;
                    options.outputUri = Uri.fromFile(new File(NetworkApplication.instance.getFilesDir(), ImagePickerPanel.PREVIEW_FILE_NAME));
                    options.validate();
                    options.validate();
                    Intent cropIntent = new Intent();
                    cropIntent.setClass(this, CropCropperActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(CropExtras.SOURCE, uri);
                    bundle.putParcelable(CropExtras.OPTIONS, options);
                    cropIntent.putExtra(CropExtras.BUNDLE, bundle);
                    startActivityForResult(cropIntent, 203);
                }
            }
        }
    }
}
