package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CommonUtils;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.UCImageView;
import com.velvara.logmodule.FileLogger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The Class CellWindowBar.
 */
public class CellWindowBar extends RelativeLayout {

	/** The button1. */
	UCImageView mButton1;

	/** The button2. */
	UCImageView mButton2;

	/** The button3. */
	UCImageView mButton3;

	/** The text view. */
	TextView mTextView;

	/** The ex text view. */
	TextView mExTextView;

	/** The timer. */
	Timer[] mTimer = new Timer[3];

	/** The parent win. */
	CellWindow mParentWin;

	/** The bar bg. */
	RelativeLayout mBarBG;

	/** The text id. */
	final int textID = 0x5f000001;

	/** The button1 id. */
	final int button1ID = 0x5f000002;

	/** The button2 id. */
	final int button2ID = 0x5f000003;

	/** The button3 id. */
	final int button3ID = 0x5f000004;

	/** The ex text id. */
	final int exTextID = 0x5f000005;

	/** The handler. */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each message toggles one button between its focus and normal image, so a timer
			// posting every 500 ms makes it blink. Indices other than 0 to 2 map to null and are
			// ignored.
			UCImageView btnImageView = getBtnByIndex(msg.what);
			if (btnImageView != null) {
				if (btnImageView.isFocus()) {
					btnImageView.setNormalState();
				} else {
					btnImageView.setFocusState();
				}
			}
		}
	};

	/** The m resource. */
	private IResource mResource;

	/**
	 * The Class BtnTimerTask.
	 */
	class BtnTimerTask extends java.util.TimerTask {

		/** The m index. */
		int mIndex;

		/**
		 * Instantiates a new btn timer task.
		 *
		 * @param _mIndex
		 *            the _m index
		 */
		BtnTimerTask(int _mIndex) {
			mIndex = _mIndex;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.TimerTask#run()
		 */
		@Override
		public void run() {
			// This runs on the Timer thread, so it only posts the index. The view change happens
			// in handleMessage on the handler's thread.
			Message message = new Message();
			message.what = mIndex;
			handler.sendMessage(message);
		}
	}

	/**
	 * Instantiates a new cell window bar.
	 *
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 */
	public CellWindowBar(Context context, CellWindow parent) {

		super(context);
		mParentWin = parent;
		// mResource must be set before initCellWindowBar, because every Add* method reads it.
		mResource = parent.getCusResource();
		initCellWindowBar(context);
	}

	/**
	 * Adds the button1.
	 *
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 */
	private void AddButton1(Context context, RelativeLayout parent) {

		mButton1 = new UCImageView(context);
		mButton1.setId(button1ID);

		LayoutParams proyout1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE. Button1 is pinned to the right edge, and buttons 2 and 3
		// chain leftwards from it through LEFT_OF.
		proyout1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		proyout1.addRule(RelativeLayout.CENTER_VERTICAL);
		mButton1.setLayoutParams(proyout1);
		mButton1.setPadding(0, 0, mResource.getImageBtnPaddingRight(), 0);
		// In the constructor the bar has no parent yet, so getResourceID returns 0 for both images
		// here. reLoadResource supplies the real images later.
		int imageID = getResourceID(0, true);
		mButton1.setNormalSrc(CommonUtils.loadBitmap(context, imageID));
		imageID = getResourceID(0, false);
		mButton1.setFocusSrc(CommonUtils.loadBitmap(context, imageID));
		mButton1.setTouchEnable(false);
		parent.addView(mButton1);
	}

	/**
	 * Adds the button2.
	 *
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 */
	private void AddButton2(Context context, RelativeLayout parent) {

		mButton2 = new UCImageView(context);
		mButton2.setId(button2ID);
		LayoutParams proyout2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		proyout2.addRule(RelativeLayout.LEFT_OF, button1ID);
		proyout2.addRule(RelativeLayout.CENTER_VERTICAL);
		mButton2.setLayoutParams(proyout2);
		mButton2.setPadding(0, 0, mResource.getImageBtnGap(), 0);
		int imageID = getResourceID(1, true);
		mButton2.setNormalSrc(CommonUtils.loadBitmap(context, imageID));
		imageID = getResourceID(1, false);
		mButton2.setFocusSrc(CommonUtils.loadBitmap(context, imageID));
		mButton2.setTouchEnable(false);
		parent.addView(mButton2);
	}

	/**
	 * Adds the button3.
	 *
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 */
	private void AddButton3(Context context, RelativeLayout parent) {

		mButton3 = new UCImageView(context);
		mButton3.setId(button3ID);
		LayoutParams proyout3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		proyout3.addRule(RelativeLayout.LEFT_OF, button2ID);
		proyout3.addRule(RelativeLayout.CENTER_VERTICAL);
		mButton3.setLayoutParams(proyout3);
		mButton3.setPadding(0, 0, mResource.getImageBtnGap(), 0);
		int imageID = getResourceID(2, true);
		mButton3.setNormalSrc(CommonUtils.loadBitmap(context, imageID));
		imageID = getResourceID(2, false);
		mButton3.setFocusSrc(CommonUtils.loadBitmap(context, imageID));
		mButton3.setTouchEnable(false);
		parent.addView(mButton3);
	}

	/**
	 * Adds the ex text.
	 *
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 */
	private void AddExText(Context context, RelativeLayout parent) {

		// WRAP_CONTENT keeps the extra text only as wide as its content, left of button3. The main
		// text then fills whatever space remains.
		LayoutParams pro = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		pro.addRule(RelativeLayout.LEFT_OF, button3ID);
		pro.addRule(RelativeLayout.CENTER_VERTICAL);
		mExTextView = new TextView(context);
		mExTextView.setId(exTextID);
		mResource.setToolbarProperty(mExTextView);
		mExTextView.setPadding(mResource.getImageBtnGap(), 0, mResource.getImageBtnGap(), 0);
		mExTextView.setGravity(Gravity.CENTER_VERTICAL);
		mExTextView.setLayoutParams(pro);
		mExTextView.setSingleLine();
		parent.addView(mExTextView);
	}

	/**
	 * Adds the text.
	 *
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 */
	private void AddText(Context context, RelativeLayout parent) {

		LayoutParams pro = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// This refers to exTextID, which is added after this view. RelativeLayout resolves the
		// rules at layout time, so the order of addView does not matter.
		pro.addRule(RelativeLayout.LEFT_OF, exTextID);
		pro.addRule(RelativeLayout.CENTER_VERTICAL);
		mTextView = new TextView(context);
		mTextView.setId(textID);
		mResource.setToolbarProperty(mTextView);
		mTextView.setPadding(mResource.getTextPaddingLeft(), 0, 0, 0);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTextView.setLayoutParams(pro);
		mTextView.setSingleLine();
		if (mResource.isToolbarTextMarquee()) {
			mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			// -1 repeats the marquee forever. A marquee only scrolls while the view is focused or
			// selected, hence focusable in touch mode.
			mTextView.setMarqueeRepeatLimit(-1);
			mTextView.setFocusableInTouchMode(true);
		}
		parent.addView(mTextView);
	}

	/**
	 * Gets the btn by index.
	 *
	 * @param index
	 *            the index
	 * @return the btn by index
	 */
	private UCImageView getBtnByIndex(int index) {
		switch (index) {
		case 0:
			return mButton1;
		case 1:
			return mButton2;
		case 2:
			return mButton3;
		default:
			break;
		}

		return null;
	}

	/**
	 * Gets the resource id.
	 *
	 * @param toolBarIndex
	 *            the tool bar index
	 * @param isNormal
	 *            the is normal
	 * @return the resource id
	 */
	private int getResourceID(int toolBarIndex, boolean isNormal) {

		// Returns 0 while the bar is detached. Otherwise the window's position is mapped to its
		// window index, and that window's toolbar text is used as the device style for choosing
		// the image.
		if (getParent() == null || mParentWin.getPageHandle() == null) {
			return 0;
		}

		int realWinIndex = mParentWin.getPageHandle().getWinIndexByPostion(mParentWin.getPosition());

		String deviceStyle = mParentWin.getPageHandle().getToolbarText(realWinIndex);

		return mResource.getToolbarImageID(toolBarIndex, deviceStyle, isNormal);
	}

	/**
	 * Inits the cell window bar.
	 *
	 * @param context
	 *            the context
	 */
	private void initCellWindowBar(Context context) {

		// The 1 px padding on the left, right and bottom leaves a strip where this view's own
		// background shows around mBarBG.
		setPadding(1, 0, 1, 1);
		mResource.setPlayWinBackground(this);
		mBarBG = new RelativeLayout(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mBarBG.setLayoutParams(lp);
		addView(mBarBG);
		AddButton1(context, mBarBG);
		AddButton2(context, mBarBG);
		AddButton3(context, mBarBG);
		AddText(context, mBarBG);
		AddExText(context, mBarBG);

	}

	/**
	 * Lost focus.
	 */
	protected void lostFocus() {
		if (mBarBG == null) {
			return;
		}
		mResource.setToolbarNormalBackground(mBarBG);
	}

	/**
	 * On layout.
	 *
	 * @param changed
	 *            the changed
	 * @param l
	 *            the l
	 * @param t
	 *            the t
	 * @param r
	 *            the r
	 * @param b
	 *            the b
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Re init.
	 *
	 * @param context
	 *            the context
	 * @param cusResource
	 *            the cus resource
	 */
	protected void reInit(Context context, IResource cusResource) {
		// The resource is replaced first so that both reloads below read from the new one.
		mResource = cusResource;
		reLoadResource();
		refreshToolbar();
	}

	public void reLoadResource() {
		// Reloads the normal and focus image for all three buttons. It yields id 0 while the bar
		// is detached, like getResourceID.
		int imageID = getResourceID(0, true);
		mButton1.setNormalSrc(CommonUtils.loadBitmap(getContext(), imageID));
		imageID = getResourceID(0, false);
		mButton1.setFocusSrc(CommonUtils.loadBitmap(getContext(), imageID));
		imageID = getResourceID(1, true);
		mButton2.setNormalSrc(CommonUtils.loadBitmap(getContext(), imageID));
		imageID = getResourceID(1, false);
		mButton2.setFocusSrc(CommonUtils.loadBitmap(getContext(), imageID));
		imageID = getResourceID(2, true);
		mButton3.setNormalSrc(CommonUtils.loadBitmap(getContext(), imageID));
		imageID = getResourceID(2, false);
		mButton3.setFocusSrc(CommonUtils.loadBitmap(getContext(), imageID));
		mResource.setPlayWinBackground(this);

	}

	/**
	 * Refresh toolbar.
	 */
	public void refreshToolbar() {
		mResource.setToolbarProperty(mTextView);

		// The position is mapped to a window index before the text lookup. Without a page handle
		// the text is cleared.
		int realWinIndex = mParentWin.getPosition();
		if (mParentWin.getPageHandle() != null) {
			int devIndex = mParentWin.getPageHandle().getWinIndexByPostion(realWinIndex);
			mTextView.setText(mParentWin.getPageHandle().getToolbarText(devIndex));
		} else {
			mTextView.setText("");
		}
	}

	/**
	 * Sets the toolbar ex info.
	 *
	 * @param exInfo
	 *            the new toolbar ex info
	 */
	public void setToolbarExInfo(String exInfo) {
		mExTextView.setText(exInfo);
	}

	/**
	 * Sets the toolbar image.
	 *
	 * @param toolbarindex
	 *            the toolbarindex
	 * @param deviceStyle
	 *            the device style
	 */
	public void setToolbarImage(int toolbarindex, String deviceStyle) {
		// Only the normal image is replaced; the focus image stays as loaded. Indices outside 0 to
		// 2 change nothing.
		int image = mResource.getToolbarImageID(toolbarindex, deviceStyle, true);
		switch (toolbarindex) {
		case 0:
			mButton1.setNormalSrc(CommonUtils.loadBitmap(getContext(), image));
			break;
		case 1:
			mButton2.setNormalSrc(CommonUtils.loadBitmap(getContext(), image));
			break;
		case 2:
			mButton3.setNormalSrc(CommonUtils.loadBitmap(getContext(), image));
			break;
		}
	}

	/**
	 * Sets the toolbar image visible.
	 *
	 * @param toolbarindex
	 *            the toolbarindex
	 * @param visible
	 *            the visible
	 */
	public void setToolbarImageVisible(int toolbarindex, int visible) {
		// Indices above 2 are rejected here. Other values not in 0 to 2 reach the final else and
		// are only logged.
		if (toolbarindex > 2) {
			FileLogger.debug("apptest",
					"setToolbarImageVisible fail");
			return;
		}
		if (toolbarindex == 0) {
			mButton1.setVisibility(visible);
		} else if (toolbarindex == 1) {
			mButton2.setVisibility(visible);
		} else if (toolbarindex == 2) {
			mButton3.setVisibility(visible);
		} else {
			FileLogger.debug("apptest", "setToolbarImageVisible fail " + toolbarindex);
		}

	}

	/**
	 * Show default view.
	 */
	public void showDefaultView() {
		// Stops every blink timer. A cancelled Timer cannot be rescheduled, so startShining always
		// creates a new one.
		for (int i = 0; i < 3; i++) {
			if (mTimer[i] != null) {
				mTimer[i].cancel();
			}
		}
		mButton1.setNormalState();
		mButton2.setNormalState();
		mButton3.setNormalState();

		int realWinIndex = mParentWin.getPosition();
		if (mParentWin.getPageHandle() != null) {
			int devIndex = mParentWin.getPageHandle().getWinIndexByPostion(realWinIndex);
			mTextView.setText(mParentWin.getPageHandle().getToolbarText(devIndex));
		} else {
			mTextView.setText("");
		}

	}

	/**
	 * Show focus.
	 */
	protected void showFocus() {
		if (mBarBG == null) {
			return;
		}
		mResource.setToolbarFocusBackground(mBarBG);
	}

	/**
	 * Start shining.
	 *
	 * @param toolbarindex
	 *            the toolbarindex
	 * @param flashStyle
	 *            the flash style
	 * @return true, if successful
	 */
	public boolean startShining(int toolbarindex, FlashMode flashStyle) {

		if (toolbarindex > 2) {
			return false;
		}

		// Normal mode shows the focus image steadily and starts no timer.
		if (flashStyle == FlashMode.Normal) {
			UCImageView btnImageView = getBtnByIndex(toolbarindex);
			if (btnImageView != null) {
				btnImageView.setFocusState();
			}
			return true;
		}

		// Only one timer per button: a running blink is cancelled before a new one starts.
		if (mTimer[toolbarindex] != null) {
			mTimer[toolbarindex].cancel();
		}

		// A daemon timer thread. The first toggle fires at once and then every 500 ms, so one full
		// blink cycle lasts 1 s.
		mTimer[toolbarindex] = new Timer(true);
		mTimer[toolbarindex].schedule(new BtnTimerTask(toolbarindex), 0, 500);

		return true;
	}

	/**
	 * Stop shining.
	 *
	 * @param toolbarindex
	 *            the toolbarindex
	 * @param flashStyle
	 *            the flash style
	 * @return true, if successful
	 */
	public boolean stopShining(int toolbarindex, FlashMode flashStyle) {

		if (toolbarindex > 2) {
			return false;
		}

		if (flashStyle == FlashMode.Normal) {
			UCImageView btnImageView = getBtnByIndex(toolbarindex);
			if (btnImageView != null) {
				btnImageView.setNormalState();
			}
			return true;
		}

		if (mTimer[toolbarindex] != null) {
			mTimer[toolbarindex].cancel();
		}
		handler.removeMessages(toolbarindex);

		// The cancelled blink may have stopped on the focus image, so the normal image is forced
		// back.
		UCImageView btnImageView = getBtnByIndex(toolbarindex);
		if (btnImageView != null) {
			btnImageView.setNormalState();
		}

		return true;
	}
}
