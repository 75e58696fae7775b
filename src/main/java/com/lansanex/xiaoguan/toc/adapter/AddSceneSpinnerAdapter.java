/*
 * Supplies a spinner with one text row per GetClassKeywordResult, showing its name. The adapter
 * reads straight from the list handed to its constructor, so getCount, getItem and getView all
 * reflect that list, and setData refills it in place before asking the spinner to redraw.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.GetClassKeywordResult;

import java.util.ArrayList;

public class AddSceneSpinnerAdapter extends BaseAdapter {


	private LayoutInflater inflater;
	/**
	 * Backing list shared with the caller; setData changes this same object rather than replacing
	 * it.
	 */
	ArrayList<GetClassKeywordResult> mList;


	public AddSceneSpinnerAdapter(Context context, ArrayList<GetClassKeywordResult> data) {

		this.mList = data;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public GetClassKeywordResult getItem(int position) {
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
			// Inflated only when no recycled row is offered; the holder stored as the tag lets
			// later calls skip findViewById.
			convertView = inflater.inflate(R.layout.spinner_item, null);
			holder.mArea = (TextView) convertView.findViewById(R.id.item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mArea.setText(mList.get(position).getName());
		// Left padding is forced to zero while top, right and bottom keep their inflated values.
		convertView.setPadding(0, convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
		return convertView;
	}



	/**
	 * Clears and then copies, so the list the caller passed to the constructor is changed too;
	 * notifyDataSetChanged makes the spinner query getCount and getView again.
	 */
	public void setData(ArrayList<GetClassKeywordResult> data) {
		mList.clear();
		mList.addAll(data);
		notifyDataSetChanged();
	}



	public class ViewHolder {
		public TextView mArea;


	}
}
