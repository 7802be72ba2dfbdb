/*
 * A horizontally scrolling breadcrumb bar that shows a list of CrumbItem entries as BreadView
 * children of one LinearLayout. requestRefresh sends a message to a Handler whose handleMessage
 * calls refreshCrumbs. That method creates missing views, resets root and end flags and skins,
 * drops extra views and scrolls to the right end. Clicking a crumb removes every crumb after it
 * from the shared Vector, requests a refresh and reports the clicked item to the
 * CrumbClickListener. After each refresh the child count equals the crumb count, matched by index.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.android.commonlib.R;

import java.util.Vector;

public class CrumbViewEx extends HorizontalScrollView implements ICrumbView{
    protected Handler handler;
    private Context context;
    /**
     * The display density as is, e.g. 1.5 or 2.75.
     */
    private float density;
    private LinearLayout container;

    private CrumbClickListener clickListener;

    /**
     * The click handler removes entries while walking backwards, so removals never shift the
     * indices still to be visited.
     */
    private Vector<CrumbItem> crumbs = new Vector<>();

    private boolean needTransSkin;

    public interface CrumbClickListener {
        void onCrumbClick(CrumbItem item);
    }

    /**
     * key identifies a crumb when a click trims the list; title is its displayed text.
     */
    public class CrumbItem {
        public String title;
        public String key;
    }

    public CrumbViewEx(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init();
    }

    public CrumbViewEx(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public CrumbViewEx(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        container = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        density = displayMetrics.density;
        addView(container);

        if (handler == null) {
            // A Handler built without a Looper uses the Looper of the thread constructing the
            // view, so refreshCrumbs runs on that thread.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 10001:
                            refreshCrumbs();
                            break;
                    }
                }
            };
        }
        setHorizontalScrollBarEnabled(false);
    }

    public void setClickListener(CrumbClickListener listener) {
        this.clickListener = listener;
    }

    public void setNeedTransSkin(boolean need) {
        this.needTransSkin = need;
    }

    private void refreshCrumbs() {
        int crumbLength = crumbs.size(), viewCount = container.getChildCount();

        for (int i = 0; i < crumbLength; i++) {
            CrumbItem crumb = crumbs.get(i);
            // Views are created only for indices past the existing children; lower indices reuse
            // their views.
            if (i >= viewCount) {
                final BreadView crumbView = new BreadView(getContext());
                crumbView.setEnd(false);
                crumbView.setRoot(false);

                String text = crumb.title;

                // The first crumb is the root and the last is the end, unless it is also the
                // first, so a single crumb is root only.
                if (i == 0) {
                    crumbView.setRoot(true);
                }
                if (i == (crumbLength - 1)) {
                    if (i != 0) {
                        crumbView.setEnd(true);
                    }
                }

                crumbView.setText(text);
                crumbView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext()
                        .getResources().getDimension(R.dimen.text_crumb_size));
                // 30 times the display density, e.g. 60 px at density 2.
                int padding = (int) (30 * density + 0.5f);
                crumbView.setPadding(padding, 0, padding, 0);
                crumbView.applySkin(isNeedTransSkin());
                TextPaint textPaint = crumbView.getPaint();
                Layout.getDesiredWidth(crumbView.getText()
                        .toString(), 0, crumbView.getText().length(), textPaint);

                // Each child gets its index as id and a width that wraps its text; later crumbs'
                // params carry a 5 dp left margin, e.g. 10 px at density 2.
                if (i == 0) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    crumbView.setLayoutParams(layoutParams);
                    crumbView.setId(i);
                } else {
                    BreadView preView = (BreadView) container.getChildAt(i - 1);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT,
                            preView.getId());
                    layoutParams.leftMargin = (int) (5 * density + 0.5f);
                    crumbView.setLayoutParams(layoutParams);
                    crumbView.setId(i);
                }

                // The tag holds the crumb this view was created for; reused views keep that first
                // tag, text and click listener.
                crumbView.setTag(crumb);
                crumbView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // These flags are temporary: the refresh that follows resets root and
                            // end by position.
                            crumbView.setEnd(true);
                            crumbView.setRoot(false);
                            crumbView.applySkin(isNeedTransSkin());
                            CrumbItem crumb = (CrumbItem) v
                                    .getTag();
                            if (crumb != null) {
                                boolean cut = false;
                                // Removes crumbs from the end until the clicked key. Example: keys
                                // A, B, C, D and a click on B remove D and C, then refresh and
                                // report B. A click on D removes nothing and reports nothing.
                                for (int k = crumbs.size() - 1; k >= 0; k--) {
                                    CrumbItem tempCrumb = crumbs.get(k);
                                    if (tempCrumb.key.compareTo(crumb.key) != 0) {
                                        cut = true;
                                        crumbs.remove(tempCrumb);
                                    } else {
                                        // 只有找到被点击的节点时才刷新
                                        if (cut) {
                                            requestRefresh();
                                        }
                                        break;
                                    }
                                }
                                // If no crumb had the key, the loop emptied the list without
                                // requesting a refresh, yet the listener is still called here.
                                if (cut) {
                                    clickListener
                                            .onCrumbClick(crumb);
                                }
                            }
                        }
                    }
                });

                container.addView(crumbView);
            } else {
                // A reused view only has its flags and skin updated; its text stays as created.
                BreadView view = (BreadView) container.getChildAt(i);
                view.setEnd(false);
                view.setRoot(false);
                if (i == 0) {
                    view.setRoot(true);
                }

                if (i == (crumbLength - 1)) {
                    if (i != 0) {
                        view.setEnd(true);
                    }
                }

                view.applySkin(isNeedTransSkin());
            }
        }

        viewCount = container.getChildCount();
        // Surplus views go from the end: 5 views and 3 crumbs remove indices 4 and 3.
        for (int i = viewCount; i > crumbLength; i--) {
            container.removeViewAt(i - 1);
        }

        // Runs after this method returns; scrolling fully right keeps the last crumb in view.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    public boolean isNeedTransSkin() {
        return needTransSkin;
    }

    /**
     * The refresh is asynchronous: crumb changes made before the handler processes message 10001
     * are all picked up in that pass, and each call queues one more pass.
     */
    public void requestRefresh() {
        Message msg = handler.obtainMessage(10001);
        msg.what = 10001;
        msg.arg1 = 0;
        msg.arg2 = 0;
        handler.sendMessage(msg);
    }
}
