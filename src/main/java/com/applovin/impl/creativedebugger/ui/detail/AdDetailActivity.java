/*
 * An activity that shows a text report for one creative-debugger ad and offers two actions, a
 * share menu item and a report button. Both actions pass the ad and this activity to the same SDK
 * call, with the last argument false for share and true for report. The ad and the SDK object must
 * be set through setDisplayedAd before onCreate runs. Otherwise the activity finishes at once, and
 * the menu handler does the same.
 */
package com.applovin.impl.creativedebugger.ui.detail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.applovin.impl.creativedebugger.ui.ViewClickHandler;
import com.applovin.impl.creativedebugger.ui.ad.CreativeDebuggerAd;
import com.applovin.impl.sdk.n_2;
import com.applovin.sdk.R;

public class AdDetailActivity
        extends Activity {
    private TextView reportView;
    private Button reportButton;

    private CreativeDebuggerAd displayedAd;
    private n_2 sdk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an ad and SDK object the title and report cannot be built, so the activity
        // closes before setting any content.
        if (!isInitialized()) {
            finish();
            return;
        }

        setTitle(displayedAd.tR() + " - " + displayedAd.getNetworkName());

        setContentView(R.layout.creative_debugger_displayed_ad_detail_activity);
        populateReport();

        reportButton = (Button) findViewById(R.id.report_ad_button);
        // Case 1 of ViewClickHandler calls onReportClick, which leads to sendReport.
        reportButton.setOnClickListener(new ViewClickHandler(this, 1));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.creative_debugger_displayed_ad_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!isInitialized()) {
            finish();
            // Returns false so the menu event is treated as unhandled while the activity closes.
            return false;
        }

        final int id = item.getItemId();

        if (R.id.action_share == id) {
            // Shares by passing false as the last argument. The report button passes true.
            sdk.CJ().a(displayedAd, this, false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Must be called before onCreate and before any menu item is chosen. A null for either
     * argument makes both of them close the activity.
     */
    public void setDisplayedAd(CreativeDebuggerAd ad, n_2 sdk) {
        this.displayedAd = ad;
        this.sdk = sdk;
    }

    private boolean isInitialized() {
        return displayedAd != null && sdk != null;
    }

    private void populateReport() {
        // The report is the SDK's text for the ad. When a bid response preview exists for the ad,
        // it follows under its own heading; when the lookup returns null, the heading is left out.
        com.applovin.impl.sdk.utils.n_2 reportBuilder = new com.applovin.impl.sdk.utils.n_2();
        reportBuilder.dG(sdk.CJ().a(displayedAd));

        final String bidRequest = sdk.CJ().X(displayedAd.tS());
        if (bidRequest != null) {
            reportBuilder.dG("\nBid Response Preview:\n");
            reportBuilder.dG(bidRequest);
        }

        reportView = (TextView) findViewById(R.id.email_report_tv);
        reportView.setText(reportBuilder.toString());
        // The text colour is set to black in code rather than taken from the layout.
        reportView.setTextColor(Color.BLACK);
    }

    private void sendReport(View view) {
        sdk.CJ().a(displayedAd, this, true);
    }

    /**
     * A static entry point so ViewClickHandler can reach the private sendReport. The view argument
     * is passed along but not used.
     */
    static public void onReportClick(AdDetailActivity val, View view) {
        val.sendReport(view);
    }
}
