// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter):
// a RecyclerView adapter over a List<T> that inflates one row layout, builds the holder type K
// named in the subclass's type arguments, and hands each row to convert(K, T). Also: an empty view,
// item and child click listeners, view lookup by position and expandable rows.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** view type of the single row shown in place of an empty list */
    public static final int EMPTY_VIEW = 0x00000555;

    protected int mLayoutResId;
    protected List<T> mData;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        // The whole list is redrawn, where the library notifies only the inserted range.
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** sets this adapter on the view and keeps it for getViewByPosition */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    /** the view with viewId in the row now shown at position, or null when that row is off screen */
    public View getViewByPosition(int position, int viewId) {
        if (mRecyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // No header or footer rows exist here, so positions equal data indices. The library counts
        // its header rows before the data.
        return showsEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** the row layout for a view type */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            if (mEmptyLayout.getParent() != null) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            return createBaseViewHolder(mEmptyLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final K holder = createBaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != EMPTY_VIEW) {
            convert(holder, mData.get(position));
        }
    }

    /** builds the K of the subclass's type arguments through its (View) constructor */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = holderClass();
        K holder;
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            holder = (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            // A holder class without a usable (View) constructor makes this throw, where the
            // library falls back to a plain BaseViewHolder.
            throw new IllegalStateException("cannot create " + holderClass.getName() + "(View)", e);
        }
        holder.setAdapter(this);
        return holder;
    }

    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return BaseViewHolder.class;
    }

    // ---- expandable rows: an AbstractExpandableItem's sub items follow it in the data while expanded

    /** expands every row and all rows below it */
    public void expandAll() {
        List<T> rows = new ArrayList<>();
        Set<Object> added = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (T item : mData) {
            if (added.add(item)) {
                rows.add(item);
                expandTree(item, rows, added);
            }
        }
        mData.clear();
        mData.addAll(rows);
        notifyDataSetChanged();
    }

    /** shows the sub items of the row at position; returns how many rows were added */
    public int expand(int position, boolean animate) {
        AbstractExpandableItem item = expandableAt(position);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List<T> rows = new ArrayList<>();
        shownBelow(item, rows);
        mData.addAll(position + 1, rows);
        // The animate argument is ignored: expand and collapse always redraw the whole list with
        // notifyDataSetChanged. The library notifies only the inserted or removed range when
        // animate is true.
        notifyDataSetChanged();
        return rows.size();
    }

    /** hides the rows below the row at position; returns how many rows were removed */
    public int collapse(int position, boolean animate) {
        AbstractExpandableItem item = expandableAt(position);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        List<T> rows = new ArrayList<>();
        shownBelow(item, rows);
        mData.subList(position + 1, position + 1 + rows.size()).clear();
        item.setExpanded(false);
        notifyDataSetChanged();
        return rows.size();
    }

    private AbstractExpandableItem expandableAt(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        T item = mData.get(position);
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem) item : null;
    }

    /** the rows an expanded item shows below itself: its sub items, each followed by its own when expanded */
    @SuppressWarnings("unchecked")
    private void shownBelow(AbstractExpandableItem item, List<T> rows) {
        if (!item.hasSubItem()) {
            return;
        }
        for (Object sub : item.getSubItems()) {
            rows.add((T) sub);
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem) sub).isExpanded()) {
                shownBelow((AbstractExpandableItem) sub, rows);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void expandTree(Object item, List<T> rows, Set<Object> added) {
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem) item).hasSubItem()) {
            return;
        }
        ((AbstractExpandableItem) item).setExpanded(true);
        for (Object sub : ((AbstractExpandableItem) item).getSubItems()) {
            added.add(sub);
            rows.add((T) sub);
            expandTree(sub, rows, added);
        }
    }
}
