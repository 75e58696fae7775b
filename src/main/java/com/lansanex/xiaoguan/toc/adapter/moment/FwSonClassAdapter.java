/*
 * Shows FwSonClassEntity article types as a grid of text cells with one highlighted position. Each
 * cell gets its position as a tag and this adapter as click listener. A click moves the highlight,
 * redraws every cell and passes the clicked entity to the OnItemClick callback. setSelectedState
 * moves the highlight without calling back.
 */
package com.lansanex.xiaoguan.toc.adapter.moment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.net.retrofit.model.moment.FwSonClassEntity;

import java.util.ArrayList;

public class FwSonClassAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    ArrayList<FwSonClassEntity> mList;
    /**
     * Index of the highlighted cell, starting at 0 so the first cell is highlighted until a click
     * or setSelectedState changes it. It is a position rather than an entity, so after setData the
     * highlight stays at the same index.
     */
    private int mSelect = 0;
    private OnItemClick mOnItemClick;

    public FwSonClassAdapter(Context context, ArrayList<FwSonClassEntity> list, OnItemClick onItemClick) {
        mList = list;
        mOnItemClick = onItemClick;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FwSonClassEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FwSonClassAdapter.ViewHolder holder = null;
        View contentView;
        if (convertView == null) {
            holder = new FwSonClassAdapter.ViewHolder();
            contentView = inflater.inflate(R.layout.item_moment_grid, null);
            holder.item = ((TextView) contentView.findViewById(R.id.item));
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (FwSonClassAdapter.ViewHolder) contentView.getTag();
        }
        // Both colours are set on every bind, because a recycled cell may still carry the selected
        // look of another position.
        if (mSelect == position) {
            holder.item.setBackgroundColor(Color.parseColor("#DAECFC"));
            holder.item.setTextColor(Color.parseColor("#2B94F1"));
        } else {
            holder.item.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.item.setTextColor(Color.parseColor("#1A1A1A"));
        }
        // Keyed by R.id.item so that onClick can read back which position this possibly recycled
        // cell now shows.
        holder.item.setTag(R.id.item, position);
        holder.item.setOnClickListener(this);
        holder.item.setText(mList.get(position).getArticle_type());
        return contentView;
    }

    public void setData(ArrayList<FwSonClassEntity> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView item;
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed Integer set in getView, and the cast unboxes it.
        int pos = (int) v.getTag(R.id.item);
        FwSonClassEntity fwSonClassEntity = mList.get(pos);
        mSelect = pos;
        notifyDataSetChanged();
        mOnItemClick.onItemClick(fwSonClassEntity);
    }

    public void setSelectedState(int position) {
        // mList.get throws IndexOutOfBoundsException for a position outside the list, before
        // mSelect is changed.
        FwSonClassEntity fwSonClassEntity = mList.get(position);
        mSelect = position;
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void onItemClick(FwSonClassEntity fwSonClassEntity);
    }
}
