/*
 * Base list adapter that inflates one layout for every row, binds each row through the subclass's
 * bindItem and forwards row clicks as the bound item. onBindViewHolder stores the item as the row
 * view's tag, and onCreateViewHolder registers the adapter itself as that view's click listener.
 * onClick can therefore recover the item from the clicked view without a position lookup. The
 * adapter owns its item list, and setData replaces the contents of that list in place.
 */
package widget.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvara.ui.swipeLayout.SwipeViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SwipeViewHolder> implements View.OnClickListener {
    private final String tag = BaseRecyclerAdapter.class.getSimpleName();
    protected Context context = null;
    protected List<T> items;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        items = new ArrayList<T>();
    }

    private int layoutId;

    @Override
    public void onBindViewHolder(SwipeViewHolder holder, int position) {
        // A position past the end of the list is logged and left unbound rather than throwing.
        if (position < items.size()) {
            bindItem(holder.itemView, items.get(position), position);
            // This runs after bindItem, so any tag a subclass sets on itemView is overwritten by
            // the item that onClick later hands on.
            holder.itemView.setTag(items.get(position));
        } else {
            Log.e(tag, "onBindViewHolder error,position is" + position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            Object object = view.getTag();
            if (object != null) {
                // A row that was never bound has a null tag, so its click is dropped.
                listener.onItemClick((T) object);
            }
        }
    }

    private OnItemClickListener<T> listener = null;

    @Override
    public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View temp = layoutInflater.inflate(layoutId, parent, false);
        SwipeViewHolder ret = new SwipeViewHolder(temp);
        ret.itemView.setOnClickListener(this);
        return ret;
    }


    public abstract void bindItem(View itemView, T item, int position);

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list are not
     * seen; a null list makes addAll throw.
     */
    public void setData(List<T> list) {
        if (null != items) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data);
    }
}
