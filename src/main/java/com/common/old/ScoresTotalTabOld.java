/*
 * Tab activity with a "classic" tab and a "total" tab. Each tab is built on demand by
 * createTabContent as a ScoresListView for the game named in the intent extras. onCreate picks the
 * start tab from the stored score tab. The classic tab shows the caller's "descMain" text, while
 * the total tab uses a string resource.
 */
package com.common.old;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;

import com.obbevel.common.storage.GameStorage;
import com.ralnoro.tetris.R;

/**
 * This activity shows 2 scores tabs: My TopN, Global Total
 */
public class ScoresTotalTabOld extends TabActivity implements TabHost.TabContentFactory
{
	public ScoresTotalTabOld()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String gameName = getIntent().getExtras().getString("gameName");
		// finish only schedules closing, so the rest of onCreate still runs with a null game name.
		if (gameName == null)
			finish();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		TabHost tabHost = getTabHost();
		String myTopN = "classic";
		String total = "total";
		tabHost.addTab(tabHost.newTabSpec(myTopN).setIndicator(getResources().getString(R.string.top_ten)).setContent(this));
		tabHost.addTab(tabHost.newTabSpec(total).setIndicator(getResources().getString(R.string.total_tab)).setContent(this));
		GameStorage data = new GameStorage(this, gameName);
		String tabId = data.getScoreTab();
		// Any stored value other than null or "classic" opens the total tab.
		if ((tabId == null) || myTopN.equals(tabId))
		{
			tabHost.setCurrentTab(0);
		}
		else
		{
			tabHost.setCurrentTab(1);
		}
		// Layout params are in pixels, so both tabs are 60 pixels high at every density.
		tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = 60;
		tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = 60;
	}

	@Override
	public View createTabContent(String tabId)
	{
		String gameName = getIntent().getExtras().getString("gameName");
		String descMain = getIntent().getExtras().getString("descMain");
		if (gameName == null)
			finish();
		GameStorage data = new GameStorage(this, gameName);
		if ("total".equals(tabId))
		{
			return new ScoresListView(this, gameName, tabId, data.getDeviceId(), getResources().getString(R.string.total_desc));
		}
		return new ScoresListView(this, gameName, tabId, data.getDeviceId(), descMain);
	}
}
