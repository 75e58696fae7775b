/*
 * Supplies keyword rows to an AdapterView, highlights at most one selected row and reports taps to
 * an OnItemClick callback. getView tags each row's TextView with its position. onClick reads that
 * tag, stores it as the selection, requests a redraw and passes the tapped item to the callback.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity;

import java.util.ArrayList;

public class RMBListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * setData clears and refills this same list, so the list handed to the constructor changes
     * too.
     */
    ArrayList<KeyWordEntity> mList;
    private LayoutInflater inflater;
    private OnItemClick mOnItemClick;

    /**
     * Selected index, or -1 for none, which matches no row.
     */
    private int mSelect = -1;

    @Override
    public KeyWordEntity getItem(int position) {
        return mList.get(position);
    }

    public RMBListAdapter(Context context, ArrayList<KeyWordEntity> list, OnItemClick onItemClick) {
        inflater = LayoutInflater.from(context);
        mList = list;
        mOnItemClick = onItemClick;
    }

    public void clearSelected(){
        mSelect = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_rmb_list, null);

            viewHolder.item = rowView.findViewById(R.id.item);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        if(mSelect == position){
            viewHolder.item.setBackgroundColor(Color.parseColor("#DAECFC"));
            viewHolder.item.setTextColor(Color.parseColor("#2B94F1"));
        } else {
            viewHolder.item.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.item.setTextColor(Color.parseColor("#1A1A1A"));
        }


        // This tag is refreshed on every bind because a recycled row view may still carry an older
        // position.
        viewHolder.item.setTag(R.id.item, position);
        viewHolder.item.setOnClickListener(this);
        viewHolder.item.setText(mList.get(position).getKeyword());

        return rowView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer that getView set under the same key.
        int position = (int) v.getTag(R.id.item);
        KeyWordEntity item = mList.get(position);
        // The highlight is set before the callback runs.
        mSelect = position;
        notifyDataSetChanged();
        mOnItemClick.onItemClick(item);
    }

    public void setData(ArrayList<KeyWordEntity> list) {
        // Replaces the contents in place and redraws; the current selection index is kept.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedState(int position){
        // An out-of-range position makes ArrayList.get throw before the selection changes.
        KeyWordEntity item = mList.get(position);
        mSelect = position;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView item;
    }

    public interface OnItemClick {
        void onItemClick(KeyWordEntity item);
    }
}
