/*
 * Fills a spinner-style list with one row per CarEntity. Each row is a spinner_item layout whose
 * item text view shows the entity's name. Rows are recycled through a ViewHolder stored as the
 * view's tag. setData refreshes the shown list in place and then asks the widget to redraw.
 */
package com.lansanex.xiaoguan.toc.adapter.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.CarEntity;

import java.util.ArrayList;

public class CarAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * This is the caller's own list, not a copy, so any later change to it appears after the next
     * notifyDataSetChanged. Every count, item and row lookup reads from it.
     */
    ArrayList<CarEntity> mList;

    public CarAdapter(Context context, ArrayList<CarEntity> list) {
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CarEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarAdapter.ViewHolder holder = null;
        View contentView;
        if (convertView == null) {
            holder = new CarAdapter.ViewHolder();
            contentView = inflater.inflate(R.layout.spinner_item, null);
            holder.mArea = ((TextView) contentView.findViewById(R.id.item));
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (CarAdapter.ViewHolder) contentView.getTag();
        }
        holder.mArea.setText(mList.get(position).getName());

        // Sets the left padding to 0 and keeps the top, right and bottom padding the view already
        // has.
        contentView.setPadding(0, contentView.getPaddingTop(),
                contentView.getPaddingRight(), contentView.getPaddingBottom());

        return contentView;
    }

    public void setData(ArrayList<CarEntity> list) {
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
