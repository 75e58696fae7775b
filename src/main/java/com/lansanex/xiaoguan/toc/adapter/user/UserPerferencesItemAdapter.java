/*
 * Binds a list of SearchDataEntity rows to recycled list-item views and forwards taps back to the
 * caller. getView reuses each row's child views through a ViewHolder stored in the row's tag. It
 * fills an optional heading, a name and an HTML-formatted content block, and stores the row
 * position on the two tappable views. Each tap reads that position back, looks up the entity and
 * passes its id and content to the SearchResultAdapterI given to the constructor. setData refills
 * the shared list in place and asks the view to redraw.
 */
package com.lansanex.xiaoguan.toc.adapter.user;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.net.retrofit.model.user.SearchDataEntity;

import java.util.ArrayList;

public class UserPerferencesItemAdapter extends BaseAdapter {
    /**
     * The caller's list is stored by reference, so the adapter and the caller both see later
     * changes to it.
     */
    ArrayList<SearchDataEntity> mList;
    private LayoutInflater inflater;
    /**
     * Receives the tap events; it may be null, and each click handler checks for that first.
     */
    private SearchResultAdapterI mCopy;

    public interface SearchResultAdapterI {
        void searchResultOnCopy(Long searchId, int iType, String skillName);
        void searchResultOnShow(Long searchId, int iType, String skillName);
        void searchResultOnBlur(Long skillName);
    }

    public class ViewHolder {
        public TextView mTitle;
        public TextView mSecondTitle;
        public TextView mVal;
        public ImageView mCopy;
    }

    @Override
    public SearchDataEntity getItem(int i) {
        return mList.get(i);
    }

    /**
     * The data list must be non-null, because getCount and getItem use it without a check.
     */
    public UserPerferencesItemAdapter(Context context, ArrayList<SearchDataEntity> data, SearchResultAdapterI copy) {
        mList = data;
        mCopy = copy;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever rows shift.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the recycled view's tag gives its children without further lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.search_list_item, null);

            viewHolder.mTitle = view.findViewById(R.id.result_title);
            viewHolder.mSecondTitle = view.findViewById(R.id.item_title);
            viewHolder.mVal = view.findViewById(R.id.item_val);
            viewHolder.mCopy = view.findViewById(R.id.item_open);
            view.setTag(viewHolder);

        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The position goes into a tag keyed by the view's own id, so the listener reads the
        // position of the row it is bound to now rather than a value fixed earlier.
        viewHolder.mVal.setTag(R.id.item_val, i);
        viewHolder.mVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int index = (int) view.getTag(R.id.item_val);
                String skillName = UserPerferencesItemAdapter.this.getItem(index).getContent();
                Long searchId = UserPerferencesItemAdapter.this.getItem(index).getId();
                if (getCallback(UserPerferencesItemAdapter.this) != null) {
                    getCallback(UserPerferencesItemAdapter.this).searchResultOnCopy(searchId, 5, skillName);
                }

            }
        });

        viewHolder.mCopy.setTag(R.id.item_open, i);
        viewHolder.mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag(R.id.item_open);
                String skillName = UserPerferencesItemAdapter.this.getItem(pos).getContent();
                Long searchId = UserPerferencesItemAdapter.this.getItem(pos).getId();
                if (getCallback(UserPerferencesItemAdapter.this) != null) {
                    getCallback(UserPerferencesItemAdapter.this).searchResultOnShow(searchId, 5, skillName);
                }
            }
        });

        SearchDataEntity data = mList.get(i);

        String h2 = data.getH2();
        // A null or empty heading hides the title with GONE, so it takes no space; a recycled row
        // that showed a heading before is hidden again.
        if (h2 != null && h2.length() != 0) {
            viewHolder.mTitle.setVisibility(View.VISIBLE);
            viewHolder.mTitle.setText(h2);
        } else {
            viewHolder.mTitle.setVisibility(View.GONE);
        }

        viewHolder.mCopy.setEnabled(true);
        viewHolder.mSecondTitle.setText(data.getName());
        // Html.fromHtml does not keep plain newlines, so each one becomes <br> first. The content
        // must be non-null or this line throws NullPointerException.
        String entry = data.getContent().replaceAll("\\n", "<br>");
        // A bold label goes in front of the content, for example "a\nb" is rendered as the bold
        // label, then a, a line break, and b.
        String newVal = "<strong>销冠话术：</strong>" + entry;
        Log.e("aaa", "ret html : " + newVal);


        viewHolder.mVal.setText(Html.fromHtml(newVal));

        return view;
    }

    /**
     * Clears first and then copies. If collect is the same list as mList, the rows are kept as
     * they are and only a refresh is signalled.
     */
    public void setData(ArrayList<SearchDataEntity> collect) {
        // Clearing first would also empty collect when it is the same object as mList, so the copy
        // is done only for a different list.
        if (this.mList != collect) {
            this.mList.clear();
            this.mList.addAll(collect);
        }
        this.notifyDataSetChanged();
    }

    public static SearchResultAdapterI getCallback(UserPerferencesItemAdapter userPerferencesItemAdapter) {
        return userPerferencesItemAdapter.mCopy;
    }
}
