/*
 * Lists pinyin strings as buttons and reports the tapped string to an OnItemClick callback.
 * getView stores each button's position under R.id.item and registers the adapter itself as the
 * listener. The single onClick then serves all rows by looking the string up in mList. Unlike the
 * category list, it keeps no selection state.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lansanex.xiaoguan.toc.R;

import java.util.ArrayList;

public class PinYinListAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	/**
	 * Live list shared with the caller; setData changes it in place.
	 */
	ArrayList<String> mList;
	private OnItemClick mOnItemClick;

	public PinYinListAdapter(Context context, ArrayList<String> data, OnItemClick click) {

		this.mList = data;
		mOnItemClick = click;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public String getItem(int position) {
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
			convertView = inflater.inflate(R.layout.left_pinyin_item, null);
			holder.item = (Button) convertView.findViewById(R.id.leftpinyin);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Re-tagged on each bind because recycled buttons change position; the tag must be an
		// Integer for the cast in onClick.
		holder.item.setTag(R.id.item, position);
		holder.item.setOnClickListener(this);
		holder.item.setText(mList.get(position));

		return convertView;
	}

	@Override
	public void onClick(View view) {
		int intValue = (Integer) view.getTag(R.id.item);
		String pinyin = mList.get(intValue);
		mOnItemClick.onPinyinItemClick(pinyin);
	}

	/**
	 * Copies into the constructor's list in place, then redraws.
	 */
	public void setData(ArrayList<String> data) {
		mList.clear();
		mList.addAll(data);
		notifyDataSetChanged();
	}

	public class ViewHolder {
		/**
		 * Declared as TextView but holds the Button found at R.id.leftpinyin, which works because
		 * Button extends TextView.
		 */
		public TextView item;
	}

	public interface OnItemClick {
		void onPinyinItemClick(String pinyin);
	}
}
