/*
 * Lets the user pick which library tracks and which pager sections stay selected, then saves both
 * choices. onCreate seeds the selection from tracks whose lastPlayedIndex is not -1, or from all
 * tracks if none qualify. It then builds one tab per page type, each with a checkbox bound to
 * SyncController's allowed state. Checkbox changes and the resize view toggle a page's selection,
 * and updateTabs refreshes the count label, the page adapters and the current tab's checkbox.
 * saveAndExit writes 2 or -1 back to every track, stores the per-type checkbox map as JSON and
 * finishes; back asks for confirmation only when the selection differs from what is stored.
 */
package app.audio.recognition.ui.screen.page;


import com.player.app.R;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.media.d_2;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.e_2;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.content.AppUtils;
import app.content.EntryList;
import app.trace.LogWriter;
import app.cache.ActionListener;
import app.cache.ListHolder;
import app.cache.MediaItem;
import app.config.PrefsStore;
import app.gallery.SelectionAdapter;
import app.media.bluetooth.MediaTrack;
import app.overlay.OverlayDialog;
import app.permission.PermissionActivity;
import app.resource.ResourceHelper;
import app.selection.SelectionBar;
import app.player.ui2.SyncController;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;

import json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pages.PageViewHolder;

import music.app.ui.screens.main.activities.RtlAwarePager;

import ads.ui.AdPagerAdapter;

import util.nativestrings.StringDecoder;

import work.cache.AdRequestManager;

public class TabbedSelectActivity extends PermissionActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    public static final int DEFAULT_MODE=0;
    public AdPagerAdapter pagerAdapter;
    public RtlAwarePager pager;
    public Button actionButton;
    public TextView countLabel;
    /**
     * Working selection of tracks, matched against the library by path rather than by identity.
     */
    public final EntryList selected=new EntryList();
    /**
     * Taken from an intent extra; it is null when that extra is absent.
     */
    public ArrayList pendingIds;
    public RelativeLayout overlayContainer;
    /**
     * Non-null while a detail panel is open; back then closes the panel, and updateTabs hands the
     * count refresh to the panel.
     */
    public SelectionBar detailPanel;
    public int currentPage=0;
    /**
     * Registered in onCreate as a global layout listener on the tab container.
     */
    public final e_2 layoutListener=new e_2(this,2);
    @Override
    public final boolean isToolbarEnabled(){return false;}
    @Override
    public final void onBackPressed(){
        // Back is handed to consumeBackPress first; if that handles it, nothing else runs.
        if(consumeBackPress(false))return;
        if(this.detailPanel==null){super.onBackPressed();return;}
        int panelIndex=this.detailPanel.selection.offset;
        // 8 is View.GONE; once the overlay is hidden and emptied, a full refresh reloads the
        // adapters and resyncs the current tab's checkbox.
        this.overlayContainer.setVisibility(8);
        this.overlayContainer.removeAllViews();
        this.detailPanel=null;
        this.updateTabs(true,null,true);
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
        // Only the tab checkboxes react; their tag is the tab index set in onCreate, so the int
        // cast depends on that Integer tag.
        if(buttonView.getId()!=R.id.cb_lowering)return;
        int intValue=(int)buttonView.getTag();
        AppUtils.logLong(this.logTag,StringDecoder.getInstance().decodeInts(new int[]{})+intValue);
        if(this.pagerAdapter!=null){this.pagerAdapter.getPage(intValue).toggleSelection();}
        // Refreshes only the count, without reloading adapters or resetting the checkbox the user
        // just changed.
        this.updateTabs(false,null,false);
    }
    @Override
    public void onClick(View view)
    {
        int id=view.getId();
        if(id == R.id.iv_back)
        {
            // Ask for confirmation when the selection differs from the saved state
            boolean willChange=false;
            // A track counts as changed if it is selected but its stored value is not 2, or
            // unselected but its stored value is not -1; for example, a track stored as 2 that the
            // user cleared gives -1 != 2 and sets willChange. A match found in the inner loop ends
            // only that loop, but willChange is never reset.
            Iterator iterator=NetworkApplication.instance.library.tracks.iterator();
            while(iterator.hasNext())
            {
                MediaTrack track=(MediaTrack)iterator.next();
                boolean isSelected=false;
                Iterator selectedIterator=this.selected.iterator();
                while(selectedIterator.hasNext())
                {
                    MediaTrack selectedTrack=(MediaTrack)selectedIterator.next();
                    if(selectedTrack.path.equals(track.path))
                    {
                        isSelected=true;
                        if(track.lastPlayedIndex!=2)
                        {
                            willChange=true;
                            break;
                        }
                    }
                }
                if(!isSelected&&track.lastPlayedIndex!=-1)
                {
                    willChange=true;
                    break;
                }
            }
            if(willChange)
            {
                // The yes and no buttons go to ActionListener with codes 0 and 1.
                OverlayDialog overlayDialog=new OverlayDialog(this);
                overlayDialog.setTitle(getStringRes(R.string.dialog_title_confirm));
                overlayDialog.setRightButton(getStringRes(R.string.btn_yes),new ActionListener(this,0));
                overlayDialog.setLeftButton(getStringRes(R.string.btn_no),new ActionListener(this,1));
                this.showDialog(overlayDialog);
            }else{
                this.finish();
            }
        }else if(id==R.id.ll_resize_view){
            // Toggles the page now on screen, then does a full refresh so the other pages and the
            // checkbox follow.
            this.pagerAdapter.getPage(this.pager.getCurrentItem()).toggleSelection();
            this.updateTabs(true,null,true);
        }else if(id==R.id.btn_switch_intro){
            this.saveAndExit();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentLayout(R.layout.activity_tabbed_select,"");
        this.pendingIds=this.getIntent().getStringArrayListExtra(StringDecoder.getInstance().decodeString(""));
        View tabContainer=this.findViewById(R.id.layout_spacer);
        tabContainer.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        tabContainer.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        View headerTitle=this.findViewById(R.id.tv_header_title);
        headerTitle.setBackgroundColor(NetworkApplication.instance.theme.getPrimaryColor());
        View iv_back=this.findViewById(R.id.iv_back);
        iv_back.setBackground(ResourceHelper.getInstance().resolveDrawable(59,NetworkApplication.instance.theme.getPrimaryColor(),true));
        View optionsView=this.findViewById(R.id.iv_options);
        optionsView.setBackground(ResourceHelper.getInstance().resolveDrawable(1,NetworkApplication.instance.theme.getPrimaryColor(),false));
        iv_back.setOnClickListener(this);
        optionsView.setOnClickListener(this);
        this.actionButton=this.findViewById(R.id.btn_switch_intro);
        this.actionButton.setOnClickListener(this);
        // Starts hidden (8 is View.GONE) with the yes label.
        this.actionButton.setVisibility(8);
        this.actionButton.setText(getStringRes(R.string.btn_yes));
        this.countLabel=this.findViewById(R.id.tv_select_count);
        EntryList lastPlayedList = this.selected;
        Iterator trackIterator=NetworkApplication.instance.library.tracks.iterator();
        while(trackIterator.hasNext())
        {
            MediaTrack track=(MediaTrack)trackIterator.next();
            String tag=logTag;
            StringBuilder builder=new StringBuilder();
            d_2.y("",builder);
            AppUtils.logLong(tag,builder.append(track.displayName).append(StringDecoder.getInstance().decodeBytes(new byte[]{})).append(track.lastPlayedIndex).toString());
            // -1 marks an unselected track and any other value counts as selected; stored values
            // 2, -1 and 0 select the first and third tracks.
            if(track.lastPlayedIndex!=-1)
            {
                lastPlayedList.add(track);
            }else{
                AppUtils.logLong(logTag,StringDecoder.getInstance().decodeInts(new int[]{})+track.displayName);
            }
        }
        // When nothing is stored as selected, the list starts with every library track.
        if(lastPlayedList.isEmpty())
        {
            lastPlayedList.addAll(NetworkApplication.instance.library.tracks);
        }
        this.overlayContainer=this.findViewById(R.id.layout_overlay_two);
        this.pager=this.findViewById(R.id.vp_screen_state);
        this.pager.setAdapter(this.pagerAdapter=new AdPagerAdapter(this));
        // The pager opens on its third page, index 2.
        this.pager.setCurrentItem(2);
        TabLayout tabLayout=this.findViewById(R.id.tl_section_layout);
        tabLayout.setupWithViewPager(this.pager,true);
        for(int i=0;i<tabLayout.getTabCount();i++)
        {
            Tab tab=tabLayout.getTabAt(i);
            if(tab!=null)
            {
                tab.e= AppUtils.inflateAssetLayout(this,"");
                tab.c();
                TextView textView=tab.e.findViewById(R.id.tv_ad_label);
                AppCompatCheckBox cb_lowering=tab.e.findViewById(R.id.cb_lowering);
                // The tag carries the tab index back to onCheckedChanged. The initial state is
                // read from the page type at the same index, so tabs and pageTypes must line up
                // one to one.
                cb_lowering.setTag(i);
                SyncController spotifyController=SyncController.INSTANCE;
                cb_lowering.setChecked(spotifyController.isAllowed(pagerAdapter.pageTypes[i]));
                AppUtils.logLong(logTag,StringDecoder.getInstance().decodeBytes(new byte[]{})+i+StringDecoder.getInstance().decodeInts(new int[]{})+spotifyController.isAllowed(pagerAdapter.pageTypes[i]));
                // The listener is attached after setChecked so that the initial state does not
                // fire onCheckedChanged.
                cb_lowering.setOnCheckedChangeListener(this);
                textView.setText(this.pagerAdapter.getPageTitle(i));
                textView.setTextColor(NetworkApplication.instance.theme.getPrimaryColor());
                cb_lowering.setButtonTintList(ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
            }
        }
        // First refresh sets the count and syncs the current tab's checkbox without reloading
        // adapters.
        this.updateTabs(false,null,true);
    }

    /**
     * Marks each library track whose path matches a selected item with 2 and every other track
     * with -1; with 3 tracks and 2 selected, selectedCount ends at 2, so the setup flag is not
     * written.
     */
    public final void saveAndExit()
    {
        Iterator trackIterator = NetworkApplication.instance.library.tracks.iterator();
        int selectedCount = 0;
        while(trackIterator.hasNext())
        {
            MediaTrack track = (MediaTrack)trackIterator.next();
            boolean isSelected = false;
            Iterator selectedIterator = this.selected.iterator();
            while(selectedIterator.hasNext())
            {
                MediaItem item = (MediaItem)selectedIterator.next();
                if(item.path.equals(track.path))
                {
                    track.lastPlayedIndex=2;
                    selectedCount++;
                    isSelected = true;
                    break;
                }
            }
            if(!isSelected)
            {
                track.lastPlayedIndex=-1;
                AppUtils.logLong(logTag,StringDecoder.getInstance().decodeInts(new int[]{})+track.displayName);
            }
        }
        // The setup-done flag is set only when every track is selected, and this method never
        // clears it.
        if(selectedCount==NetworkApplication.instance.library.tracks.size())
        {
            PrefsStore prefsStore = SyncController.INSTANCE.prefs;
            if(prefsStore != null)
            {
                prefsStore.preferences.edit().putBoolean(prefsStore.setupDoneKey, true).apply();
            }
        }
        int i=0;
        // i walks the tabs in step with pageTypes; each type is stored as a string key with its
        // tab's checkbox state, and defaults to true if the tab or checkbox cannot be read.
        for(Integer num : this.pagerAdapter.pageTypes)
        {
            try{
                Tab tab = ((TabLayout)this.findViewById(R.id.tl_section_layout)).getTabAt(i);
                AppCompatCheckBox checkbox = tab.e.findViewById(R.id.cb_lowering);
                SyncController spotifyController = SyncController.INSTANCE;
                spotifyController.statusMap.put(String.valueOf(num),checkbox.isChecked());
            }catch(Exception ex){
                ex.printStackTrace();
                SyncController spotifyController2 = SyncController.INSTANCE;
                spotifyController2.statusMap.put(String.valueOf(num),true);
            }
            i++;
        }
        PrefsStore savePreferences = PrefsStore.instance;
        HashMap map = SyncController.INSTANCE.statusMap;
        String key = savePreferences.statusMapKey;
        SharedPreferences sp = savePreferences.preferences;
        try{
            // The whole status map is saved as JSON under statusMapKey; if serialization throws, a
            // fallback string is written instead.
            sp.edit().putString(key, new JsonParser().toJson(map)).apply();
        }catch(Exception ex){
            ex.printStackTrace();
            sp.edit().putString(key, StringDecoder.getInstance().decodeString("")).apply();
        }
        String spMap = StringDecoder.getInstance().decodeBytes(new byte[]{})+map;
        AppUtils.logLong(StringDecoder.getInstance().decodeString(""),spMap);
        // The updated tracks go to AdRequestManager before the activity finishes.
        AdRequestManager.getInstance().replaceAll(NetworkApplication.instance.library.tracks);
        this.finish();
    }
    /**
     * isPrimary reloads the cached page adapters. A non-null listHolder limits that reload to
     * adapters whose mode differs from its source type. updateData resyncs the current tab's
     * checkbox to that page's allSelected value.
     */
    public final void updateTabs(boolean isPrimary,ListHolder listHolder, boolean updateData)
    {
        if(this.detailPanel==null)
        {
            // The text is the label followed by the selected count and the library size, each
            // after a separator.
            String countText=(this.getStringRes(R.string.label_select_count)+StringDecoder.getInstance().decodeInts(new int[]{})+this.selected.size())+StringDecoder.getInstance().decodeString("")+NetworkApplication.instance.library.tracks.size();
            this.countLabel.setText(countText);
            if(isPrimary)
            {
                AdPagerAdapter adapter=this.pagerAdapter;
                int i=0;
                while(true)
                {
                    // Walks the adapter's cached pages by position and skips null entries.
                    SparseArray sparseArray=adapter.viewCache;
                    if(i>=sparseArray.size())
                    {
                        break;
                    }
                    if(sparseArray.valueAt(i)!=null)
                    {
                        PageViewHolder page=(PageViewHolder)sparseArray.valueAt(i);
                        String logMsg=StringDecoder.getInstance().decodeBytes(new byte[]{});
                        LogWriter.write(page.tag,logMsg);
                        SelectionAdapter listAdapter=page.adapter;
                        if(listAdapter!=null)
                        {
                            LogWriter.write(listAdapter.logTag,StringDecoder.getInstance().decodeString(""));
                            if(listHolder!=null)
                            {
                                int type=listHolder.source.type;
                                if(type!=listAdapter.mode)
                                {
                                    LogWriter.write(listAdapter.logTag,StringDecoder.getInstance().decodeInts(new int[]{}));
                                    // Reapplies the adapter's own current mode and then redraws
                                    // the list.
                                    listAdapter.setMode(listAdapter.mode);
                                    listAdapter.notifyDataSetChanged();
                                }
                            }else{
                                LogWriter.write(listAdapter.logTag,StringDecoder.getInstance().decodeInts(new int[]{}));
                                listAdapter.setMode(listAdapter.mode);
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    i=i+1;
                }
            }
        }else{
            // While a panel is open, only the panel updates its count and the page adapters are
            // left alone.
            this.detailPanel.updateCount();
        }
        if(updateData)
        {
            try{
                SelectionAdapter listAdapter=this.pagerAdapter.getPage(this.pager.getCurrentItem()).adapter;
                // A page without an adapter leaves the checkbox checked.
                boolean allSelected=true;
                if(listAdapter!=null)
                {
                    allSelected=listAdapter.allSelected;
                }
                // The listener is removed around setChecked so the programmatic change does not
                // run onCheckedChanged and toggle the page again; any failure, such as a missing
                // tab, is printed and ignored.
                Tab tab=((TabLayout)this.findViewById(R.id.tl_section_layout)).getTabAt(this.pager.getCurrentItem());
                ((AppCompatCheckBox)tab.e.findViewById(R.id.cb_lowering)).setOnCheckedChangeListener(null);
                ((AppCompatCheckBox)tab.e.findViewById(R.id.cb_lowering)).setChecked(allSelected);
                ((AppCompatCheckBox)tab.e.findViewById(R.id.cb_lowering)).setOnCheckedChangeListener(this);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
