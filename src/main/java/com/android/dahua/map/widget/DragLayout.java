/*
 * Vertical container of two children inflated from XML attributes: a content area on top and a
 * bottom view that the user drags with ViewDragHelper. Layout derives two rest points from the
 * content height, the bottom view height and bottomBorderHeight: a collapsed one showing only the
 * border and an expanded one. It also derives a midpoint and a dismiss threshold. On release, the
 * position and fling speed choose a rest point, and the DragStateListener can veto expanding or
 * take over collapsing. Touch dispatch can also route whole gestures that start above the bottom
 * view to a TouchEventListener.
 */
package com.android.dahua.map.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.android.dahua.map.R;

/**
 * 地图拖拽布局容器
 */
public class DragLayout extends ViewGroup {
    /**
     * 拖拽时的几种状态变化监听
     */
    public interface DragStateListener { // 标题显示或销毁前置监听
        boolean canExpand();// 标题显示前置条件

        boolean canCollapse();// 标题销毁前置条件
    }

    private ViewDragHelper dragHelper;// 视图拖拽辅助类

    private View bottomView;// 底部View
    private View contentView;// 地图ContentView

    private LinearLayout bottomContainer;// 底部容器
    private LinearLayout contentContainer;// 地图容器

    private DragStateListener stateListener;// 拖拽视图显示变化监听
    private TouchEventListener touchListener;// 触摸事件监听
    private boolean intercepting;// 触摸事件分发标志
    /**
     * Measured in pixels, and overridable through the BottomBorderHeight attribute.
     */
    private int bottomBorderHeight = 200;// 拖拽视图最小可显示高度

    /**
     * Collapsed rest point, where the bottom view's top sits bottomBorderHeight above the
     * content's bottom.
     */
    private Point topPosition = new Point();// 拖拽视图坐标
    /**
     * Expanded rest point, where the bottom view's bottom lines up with the content's bottom.
     */
    private Point bottomPosition = new Point();// 拖拽视图坐标

    private int middleY;// 拖拽视图中间位置
    private int bottomThreshold;// 拖拽视图销毁位置

    /**
     * 拖拽处理回调
     */
    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {// 拖拽事件处理
            // Only the bottom view can be captured, so drags starting on the content are never
            // taken.
            return bottomView == child;
        }

        /**
         * 限制拖拽的水平位移监听
         * @param child 拖拽的视图
         * @param left 默认x轴距离
         * @param dx 变动的距离
         */
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            final int leftBound = getPaddingLeft();
            final int rightBound = getWidth() - bottomView.getWidth() - leftBound;
            // For example, a width of 1080 with no padding and a bottom view 1080 wide gives both
            // bounds as 0, so the view cannot move sideways.
            return Math.min(Math.max(left, leftBound), rightBound);
        }

        /**
         * 限制拖拽的垂直位移监听
         * @param child 拖拽的视图
         * @param top 默认y轴距离
         * @param dy 变动的距离
         */
        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Vertical movement is not clamped, so the view follows the finger until it is
            // released.
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        /**
         * 拖拽视图位置变化监听
         */
        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (changedView == bottomView) {
                int centerY = (contentView.getHeight() + bottomView.getHeight()) - contentView.getHeight();
                int showBarY = bottomBorderHeight;
            }
        }


        /**
         * 软件触摸回弹监听
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild == bottomView) {
                // A release above the midpoint, or an upward fling of at least 1000 pixels per
                // second, expands to bottomPosition unless canExpand returns false, in which case
                // no settle starts. With middleY 1000, a release at y 900 settles at 700.
                if (releasedChild.getY() < middleY || yvel <= -1000) {
                    //上移
                    if (stateListener == null || stateListener.canExpand()) {
                        dragHelper.settleCapturedViewAt(bottomPosition.x, bottomPosition.y);
                    }
                } else if (releasedChild.getY() >= middleY || yvel >= 1000) {
                    //下移
                    if (yvel >= 1000 || releasedChild.getY() >= bottomThreshold) {
                        if (stateListener == null || !stateListener.canCollapse()) {
                            dragHelper.settleCapturedViewAt(topPosition.x, topPosition.y);
                        }
                    } else {
                        dragHelper.settleCapturedViewAt(topPosition.x, topPosition.y);
                    }
                }
                // Triggers computeScroll, which drives the settle animation.
                invalidate();
            }
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);
        }

    };

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step per frame, and invalidating again keeps frames
        // coming until the settle ends.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * 事件分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A gesture that starts above the bottom view goes entirely to touchListener until
        // ACTION_UP or ACTION_CANCEL. Other gestures dispatch normally.
        if (touchListener != null) {
            Log.d("46085", "ev.getY()=" + ev.getY());
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    Log.d("46085", "ACTION_DOWN");
                    // Only a gesture whose DOWN lands above the bottom view's current top is
                    // claimed; the flag keeps that gesture's later events routed to the listener.
                    if (ev.getY() < bottomView.getY()) {
                        intercepting = true;
                        return touchListener.onTouchEvent(ev);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    Log.d("46085", "ACTION_UP");
                    if (intercepting) {
                        intercepting = false;
                        return touchListener.onTouchEvent(ev);
                    }
                    break;
                default: {
                    Log.d("46085", "ev.getAction() = " + ev.getAction());
                    if (intercepting) {
                        return touchListener.onTouchEvent(ev);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the bottom view's top is at 0, the drag helper is bypassed and normal interception
        // applies.
        if (bottomView.getY() == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        Log.d("46085", "ev.getY() " + ev.getY());
        // Otherwise ViewDragHelper decides, taking over once a drag on the bottom view passes its
        // touch slop.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (contentView != null) {
            // The content's bottom edge is its measured height counted from 0, not offset by the
            // top padding.
            contentView.layout(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), contentView.getMeasuredHeight());
        }

        if (bottomView != null && contentView != null) {
            // For example, content height 1500 with a border of 200 puts the bottom view's top at
            // 1300, which is topPosition.y. A bottom view of height 800 gives bottomPosition.y
            // 700. middleY is (1300+700)/2 = 1000, and bottomThreshold is 1500-100 = 1400.
            bottomView.layout(getPaddingLeft(), (contentView.getHeight() - bottomBorderHeight),
                    getWidth() - getPaddingRight(), getMeasuredHeight() - bottomBorderHeight);
            topPosition.x = bottomView.getLeft();
            topPosition.y = bottomView.getTop();

            bottomPosition.x = bottomView.getLeft();
            bottomPosition.y = contentView.getHeight() - bottomView.getHeight();

            middleY = (topPosition.y + bottomPosition.y) / 2;
            bottomThreshold = contentView.getHeight() - bottomBorderHeight / 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bottomHeight = 0;
        if (bottomView != null) {
            measureChild(bottomView, widthMeasureSpec, heightMeasureSpec);
            bottomHeight = bottomView.getMeasuredHeight();
        }

        int contentHeight = 0;
        if (contentView != null) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            contentHeight = contentView.getMeasuredHeight();
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is the sum of both children plus vertical padding, so 1500 and 800 with no
        // padding give 2300; the width is the spec size as given.
        setMeasuredDimension(width, contentHeight + bottomHeight + getPaddingBottom() + getPaddingTop());

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the drag helper and is consumed, so the drag keeps receiving the
        // rest of the gesture.
        dragHelper.processTouchEvent(event);
        return true;
    }

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 1 keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, dragCallback);

        initFromAttributes(context, attrs);
    }

    /**
     * 属性参数初始化配置
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DragLayout);
        if (ta != null) {
            // index follows inflation order: the content is child 0 when present, so the bottom
            // view is child 1, or child 0 if no content attribute was given.
            int index = 0;
            if(ta.hasValue(R.styleable.DragLayout_ContentView)){
                LayoutInflater.from(context).inflate(ta.getResourceId(R.styleable.DragLayout_ContentView, 0), this, true);
                contentView = getChildAt(index++);
                // The cast requires the content layout's root to be a LinearLayout; addContent
                // later adds views to it.
                contentContainer = (LinearLayout) contentView;
            }

            if (ta.hasValue(R.styleable.DragLayout_BottomView)) {
                LayoutInflater.from(context).inflate(ta.getResourceId(R.styleable.DragLayout_BottomView, 0), this, true);
                bottomView = getChildAt(index);
                bottomContainer = (LinearLayout) bottomView;
            }

            if (ta.hasValue(R.styleable.DragLayout_BottomBorderHeight)) {
                // getDimension returns pixels, converting dp or sp values; the default of 200
                // applies only when the value cannot be read.
                bottomBorderHeight = (int) ta.getDimension(R.styleable.DragLayout_BottomBorderHeight, 200);
            }

            // TypedArray is a pooled resource, so it is returned once all attributes are read.
            ta.recycle();
        }
    }

    public void addContent(View view) {
        // contentContainer is only set when the ContentView attribute was given.
        contentContainer.addView(view);
    }

    public void addBottom(View view) {
        // bottomContainer is only set when the BottomView attribute was given.
        bottomContainer.addView(view);
    }

    public void setOnStateListener(DragStateListener listener) {
        stateListener = listener;
    }

    public void setOnTouchEventListener(TouchEventListener listener) {
        touchListener = listener;
    }
}
