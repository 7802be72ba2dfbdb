/*
 * Hosts a PlayBackFragment built from the launching intent's extras in R.id.content. Back presses
 * go to the fragment first, and the fragment is asked to show its calendar each time the window
 * regains focus.
 */
package com.android.dahua.dhplaymodule.playback;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.dahua.dhplaymodule.R;
import com.talberel.uicommonlib.base.BaseActivity;

public class PlayBackActivity extends BaseActivity {

	private PlayBackFragment playBackFragment;


	@Override
	protected void setContentView() {
		this.setContentView(R.layout.activity_play_back);
	}

	@Override
	protected void initView() {
		playBackFragment = PlayBackFragment.newInstance(getIntent().getExtras());

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content, playBackFragment);
		fragmentTransaction.commit();
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onBackPressed() {
		// Default back handling runs only when the fragment reports it did not consume the press.
		if (!playBackFragment.handleBackPress()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The field stays null until initView runs, so it is checked before use.
		if(hasFocus&&playBackFragment!=null) {
			playBackFragment.showCalendarIfNeeded();
		}
	}


}
