/*
 * Backs a search spinner with one row per SearchItemEntity. Each row is a search_spinner_item
 * layout whose item text view shows the entity's name. Rows are reused through a ViewHolder kept
 * in the view's tag, and setData replaces the held list's contents before triggering a redraw.
 */
package com.lansanex.xiaoguan.toc.adapter.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.SearchItemEntity;

import java.util.ArrayList;

public class SearchFollowAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Holds the same list object the constructor received, so edits made by the caller show up
     * once the adapter is notified.
     */
    ArrayList<SearchItemEntity> mList;

    public SearchFollowAdapter(Context context, ArrayList<SearchItemEntity> list) {
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SearchItemEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchFollowAdapter.ViewHolder holder = null;
        View contentView;
        // Without a recycled view, a fresh row is inflated and its text view cached in a new
        // holder. Otherwise the holder saved as tag on that view is read back.
        if (convertView == null) {
            holder = new SearchFollowAdapter.ViewHolder();
            contentView = inflater.inflate(R.layout.search_spinner_item, null);
            holder.mArea = ((TextView) contentView.findViewById(R.id.item));
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (SearchFollowAdapter.ViewHolder) contentView.getTag();
        }
        holder.mArea.setText(mList.get(position).getName());

        // Zeroes only the left padding and keeps the other three sides at their current values.
        contentView.setPadding(0, contentView.getPaddingTop(),
                contentView.getPaddingRight(), contentView.getPaddingBottom());

        return contentView;
    }

    public void setData(ArrayList<SearchItemEntity> list) {
        // Copies in place; the list this adapter already holds is kept as it is.
        if (mList != list) {
            mList.clear();
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView mArea;
    }
}
