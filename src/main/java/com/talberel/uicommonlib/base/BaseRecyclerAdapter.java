/*
 * Adapter base that leaves holder creation and binding to subclasses and adds an entry animation
 * on top. After each bind it cancels any animators the recycled holder still carries. It then
 * animates only positions beyond the furthest one animated so far and resets the view's transform
 * otherwise, so items animate once as the list scrolls forward. BaseViewHolder caches child view
 * lookups, and the listener setters store one shared recycler id alongside the listener for
 * subclasses to use.
 */
package com.talberel.uicommonlib.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView基础类
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * 默认动画时长
     */
    private int mDefaultDuration = 300;
    /**
     * 默认动画插值器
     */
    private Interpolator mDefaultInterpolator = new LinearInterpolator();
    /**
     * 最后播放动画的Position
     */
    private int mLastPosition = -1;

    /**
     * RecyclerView id
     */
    protected int mBindRecyclerId;

    /**
     * CONTEXT
     */
    protected Context mContext;

    /**
     * 点击事件监听
     */
    protected OnRecyclerItemClickListener mClickListener;

    /**
     * 长按事件监听
     */
    protected OnRecyclerItemLongClickListener mLongClickListener;

    /**
     * 填充
     */
    protected LayoutInflater mInflater;


    /**
     * The inflater is derived once from the given context for subclasses to inflate item layouts.
     */
    public BaseRecyclerAdapter(Context inContext) {
        mContext = inContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Item点击事件监听
     */
    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int pos, int inId);
    }

    /**
     * Item长按事件监听
     */
    public interface OnRecyclerItemLongClickListener {
        void onRecyclerItemLongClick(int pos, int inId);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return onCreateGeneralHolder(viewGroup, i);
    }

    /**
     * 创建子类的ViewHolder
     */
    protected abstract BaseViewHolder onCreateGeneralHolder(ViewGroup viewGroup, int i);


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder inHolder, int inPos) {
        // The cast holds because every holder comes from onCreateGeneralHolder, whose return type
        // is BaseViewHolder.
        BaseViewHolder holder = (BaseViewHolder) inHolder;
        //子类需赋初值及点击事件监听
        onBindGeneralHolder(holder, inPos);
        // A recycled holder may still be running animators from its previous position; cancelling
        // them stops them from moving the view now bound to new data.
        if (holder.mAnimators != null) {
            for (Animator running : holder.mAnimators) {
                running.cancel();
            }
            holder.mAnimators = null;
        }
        if (needItemScrollAnim()) {
            //放item播放加载动画
            if (inPos > mLastPosition) {
                Animator[] animators = getAnimators(inHolder.itemView);
                holder.mAnimators = animators;
                for (Animator animator : animators) {
                    animator.setDuration(getDuration()).start();
                    animator.setInterpolator(getInterpolator());
                }
                mLastPosition = inPos;
            } else {
                clear(holder.itemView);
            }
        }
    }

    protected Animator[] getAnimators(View view) {
        // By default this slides the item up from one measured height below its place to 0 along
        // translationY; subclasses may return several animators.
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)};
    }

    private void clear(View v) {
        v.setAlpha(1);
        v.setScaleY(1);
        v.setScaleX(1);
        v.setTranslationY(0);
        v.setTranslationX(0);
        v.setRotation(0);
        v.setRotationY(0);
        v.setRotationX(0);
        // Restores every transform to identity and puts the pivot at the view's centre, e.g. a
        // 100x40 view gets pivot (50, 20), so a recycled view keeps no partial animation state.
        v.setPivotY(v.getMeasuredHeight() / 2);
        v.setPivotX(v.getMeasuredWidth() / 2);
        v.animate().setInterpolator(null).setStartDelay(0);
    }

    /**
     * 子类赋初值及点击事件监听,给Item的子View注册事件
     */
    protected abstract void onBindGeneralHolder(BaseViewHolder holder, int i);


    /**
     * 基础类，主要实现类似于快速开发模式
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> mChildViews;
        /**
         * Animators started for this holder's last bind, kept so the next bind can cancel them;
         * null when none are running.
         */
        private Animator[] mAnimators;
        private View mConvertView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mConvertView = itemView;
            mChildViews = new SparseArray<View>();
        }

        public <T extends View> T findViewById(int viewId) {
            // Each id is looked up in the item view once and then served from the cache; an id
            // that is not found stores null and is looked up again next time.
            View v = mChildViews.get(viewId);
            if (null == v) {
                v = mConvertView.findViewById(viewId);
                mChildViews.put(viewId, v);
            }
            return (T) v;
        }

        public View getConvertView() {
            return mConvertView;
        }
    }

    /**
     * 设置点击事件监听
     */
    public void setOnRecyclerItemClickListener(int recyclerId,
                                               OnRecyclerItemClickListener listener) {
        // The recycler id is shared with the long-click setter, so whichever setter was called
        // last decides its value.
        mBindRecyclerId = recyclerId;
        mClickListener = listener;
    }

    /**
     * 设置长按事件监听
     */
    public void setOnRecyclerItemLongClickListener(int recyclerId,
                                                   OnRecyclerItemLongClickListener listener) {
        mBindRecyclerId = recyclerId;
        mLongClickListener = listener;
    }

    /**
     * 获取默认动画时长
     */
    protected int getDuration() {
        return mDefaultDuration;
    }

    /**
     * 获取默认动画插值器
     */
    protected Interpolator getInterpolator() {
        return mDefaultInterpolator;
    }

    /**
     * 是否需要加载动画，默认需要
     */
    protected boolean needItemScrollAnim() {
        // Returning false skips all entry animation and resetting; the holder's leftover animators
        // are still cancelled.
        return true;
    }

}
