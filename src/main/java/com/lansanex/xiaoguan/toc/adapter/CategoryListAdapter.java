/*
 * Shows Category titles in a single-selection list where the chosen row is drawn in highlight
 * colors. mSelect holds the selected position, or -1 for none, and getView compares each position
 * with it. resetSelectedState, setSelectedState and a tap each change it and call
 * notifyDataSetChanged, so every row repaints. Each row's TextView stores its position under
 * R.id.item, which lets the single shared onClick find the tapped Category.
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
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Category;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	ArrayList<Category> mList;
	private OnItemClick mOnItemClick;
	/**
	 * -1 matches no position, so no row starts highlighted.
	 */
	private int mSelect = -1;

	public CategoryListAdapter(Context context, ArrayList<Category> data, OnItemClick click) {

		this.mList = data;
		mOnItemClick = click;
		inflater = LayoutInflater.from(context);

	}

	public void resetSelectedState(){
		mSelect = -1;
		notifyDataSetChanged();
	}
	
	/**
	 * No range check; a value outside 0..getCount()-1 simply leaves every row unhighlighted.
	 */
	public void setSelectedState(int select){
		mSelect = select;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Category getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_rmb_list, null);
			holder.item = (TextView) convertView.findViewById(R.id.item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		
		
		
		if(mSelect == position){
			holder.item.setBackgroundColor(Color.parseColor("#DAECFC"));
			holder.item.setTextColor(Color.parseColor("#2B94F1"));
		}else{
			holder.item.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.item.setTextColor(Color.parseColor("#1A1A1A"));
		}
		
		
		
		
		// Re-tagged on each bind because recycled views move between positions.
		holder.item.setTag(R.id.item, position);
		holder.item.setOnClickListener(this);
		holder.item.setText(mList.get(position).getTitle());
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// Selection is updated and the redraw requested before the callback receives the Category.
		int intValue = (Integer) view.getTag(R.id.item);
		Category category = mList.get(intValue);
		mSelect = intValue;
		notifyDataSetChanged();
		mOnItemClick.onItemClick(category);
	}


	/**
	 * Copies into the constructor's list in place, then redraws.
	 */
	public void setData(ArrayList<Category> data) {
		mList.clear();
		mList.addAll(data);
		notifyDataSetChanged();
	}

	public class ViewHolder {
		public TextView item;
	}

	public interface OnItemClick {
		void onItemClick(Category category);
	}
}
