/*
 * Binds Letter entries into text cells, each showing getLetter(). The list given to the
 * constructor is used directly, and setData refills it and triggers a redraw. The adapter itself
 * sets no click listeners.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.db.entity.Letter;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {


	private LayoutInflater inflater;
	ArrayList<Letter> mList;


	public GridViewAdapter(Context context, ArrayList<Letter> data) {

		this.mList = data;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Letter getItem(int position) {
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
			// Inflated only without a recycled view; the holder kept as the tag avoids repeated
			// findViewById calls.
			convertView = inflater.inflate(R.layout.string_list_item, null);
			holder.mContent = (TextView) convertView.findViewById(R.id.sub_scene_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mContent.setText(mList.get(position).getLetter());

		return convertView;
	}



	public void setData(ArrayList<Letter> data) {
		// Skips the copy when handed the same list object, since clearing it would wipe the source
		// before addAll.
		if (mList != data) {
			mList.clear();
			mList.addAll(data);
		}
		notifyDataSetChanged();
	}

	public class ViewHolder {
		public TextView mContent;
	}
}
