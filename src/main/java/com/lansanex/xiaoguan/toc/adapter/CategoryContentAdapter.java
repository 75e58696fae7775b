/*
 * Lists CategoryContent entries as rows with a title, content text, a share icon and a last-used
 * marker, and forwards taps to an OnItemClick callback. getView binds each row and attaches a
 * CategoryContentClickListener to the title (type 0) and to the content (type 1), which route back
 * to invokeTitleClick or invokeLastUseClick. Tapping the content or the share icon flags that
 * entry as last used and clears the flag on every other entry in mList. It then calls
 * notifyDataSetChanged so the visible rows repaint their highlight before the callback runs. The
 * list passed to the constructor is the adapter's live data, shared with the caller.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.CategoryContent;

import java.util.ArrayList;

public class CategoryContentAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    ArrayList<CategoryContent> mList;
    private OnItemClick mOnItemClick;
    private String type;
    private int limitCountCanView = 10;

    public CategoryContentAdapter(Context context, String type, ArrayList<CategoryContent> mList, OnItemClick click) {

        this.type = type;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        this.mOnItemClick = click;

    }

    @Override
    public int getCount() {
        return mList.size();

    }

    @Override
    public CategoryContent getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView mTitleTV;
        public TextView mContentTV;
        public ImageView shareBtn;
        public LinearLayout lastUsell;
        public TextView lastUseTV;
    }


    /**
     * Static listener that keeps the adapter as a field; mType picks the action: 0 for title taps,
     * 1 for content taps, and any other value does nothing.
     */
    static class CategoryContentClickListener implements View.OnClickListener {
        private CategoryContent categoryContent;
        private int mType;
        private CategoryContentAdapter adapter;

        CategoryContentClickListener(CategoryContentAdapter adapter, CategoryContent content, int type) {
            this.categoryContent = content;
            this.mType = type;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            switch (mType) {
                case 0:
                    adapter.invokeTitleClick(categoryContent, view);
                    break;
                case 1:
                    adapter.invokeLastUseClick(categoryContent, view);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reports the entry's id and title to the callback and leaves the last-used flags unchanged.
     */
    private void invokeTitleClick(CategoryContent categoryContent, View view) {

        categoryContent.getContent();
        mOnItemClick.onCategoryContentItemClick(categoryContent.getId(), categoryContent.getTitle());

    }

    /**
     * Marks and refreshes first, so the highlight has already moved when the callback receives the
     * id and the content text.
     */
    private void invokeLastUseClick(CategoryContent categoryContent, View view) {
        markLastUse(categoryContent);
        notifyDataSetChanged();
        mOnItemClick.onCategoryContentItemClick(categoryContent.getId(), categoryContent.getContent());
    }

    /**
     * Clears every item in mList and then sets the given one, so afterwards the given entry is
     * flagged and no other entry in mList is.
     */
    private void markLastUse(CategoryContent categoryContent) {
        for (CategoryContent item : mList) {
            item.setLastUse(false);
        }
        categoryContent.setLastUse(true);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_heart_content, null);
            holder.mTitleTV = (TextView) convertView.findViewById(R.id.sub_scene_title);
            holder.shareBtn = (ImageView) convertView.findViewById(R.id.item_share);
            holder.lastUsell = (LinearLayout) convertView.findViewById(R.id.last_use_bg);
            holder.lastUseTV = (TextView) convertView.findViewById(R.id.last_use_tv);
            holder.mContentTV = (TextView) convertView.findViewById(R.id.item_content);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the anonymous share listener can capture this binding's entry;
        // listeners are created anew on each bind, so a recycled row never acts on its previous
        // entry.
        final CategoryContent categoryContent = mList.get(position);
        holder.mTitleTV.setText(categoryContent.getTitle());
        holder.mTitleTV.setTag(position);
        holder.mTitleTV.setOnClickListener(new CategoryContentClickListener(this,categoryContent,0));

        // Hides the title view when the title is empty; getTitle() must not return null, or
        // isEmpty throws.
        if (categoryContent.getTitle().isEmpty()) {
            holder.mTitleTV.setVisibility(View.GONE);
        } else {
            holder.mTitleTV.setVisibility(View.VISIBLE);
        }

        // The share text is the title, a newline and the content when the title has a
        // non-whitespace character, otherwise the content alone.
        holder.shareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View result) {
                int length;
                int i;
                String title = categoryContent.getTitle();
                String finalResuly;
                length = title.length();
                // Prefix the title only when it has a non-whitespace character
                for (i = 0; i < length; ) {
                    // Steps by code point, so a supplementary character is tested once; for
                    // example the title "  " ends the loop and only the content is shared, while "
                    // A" stops at index 1 and shares " A\n" plus the content, with the title
                    // untrimmed.
                    int cp = title.codePointAt(i);
                    if (!Character.isWhitespace(cp)) {
                        finalResuly = categoryContent.getTitle() + "\n" + categoryContent.getContent();
                        markLastUse(categoryContent);
                        notifyDataSetChanged();
                        mOnItemClick.onContentShareMomentClick(finalResuly);
                        return;
                    }
                    i += Character.charCount(cp);
                }
                // Reached when the title is empty or holds only whitespace.
                finalResuly = categoryContent.getContent();
                markLastUse(categoryContent);
                notifyDataSetChanged();
                mOnItemClick.onContentShareMomentClick(finalResuly);
            }
        });

        // Both branches set the background and marker visibility explicitly, because a recycled
        // row may still show the previous entry's state.
        String lastUse = "#ffffff";
        if (categoryContent.isLastUse()) {
            lastUse = "#FEEFEC";
            holder.lastUsell.setBackgroundColor(Color.parseColor(lastUse));
            holder.lastUseTV.setVisibility(View.VISIBLE);
        } else {
            holder.lastUsell.setBackgroundColor(Color.parseColor(lastUse));
            holder.lastUseTV.setVisibility(View.GONE);

        }

        holder.mContentTV.setText(categoryContent.getContent());
        holder.mContentTV.setTag(position);
        holder.mContentTV.setOnClickListener(new CategoryContentClickListener(this,categoryContent,1));
        // Like the title, the content must be non-null for isEmpty.
        if (categoryContent.getContent().isEmpty()) {
            holder.mContentTV.setVisibility(View.GONE);
        } else {
            holder.mContentTV.setVisibility(View.VISIBLE);
        }


        return convertView;
    }


    /**
     * Identity check: when the caller passes the list the adapter already holds, clearing it would
     * also empty the source before addAll, so only the refresh runs.
     */
    public void setData(ArrayList<CategoryContent> data) {
        if (mList != data) {
            mList.clear();
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * onCategoryContentItemClick receives the title for title taps and the content for content
     * taps; onContentShareMomentClick receives the composed share text.
     */
    public interface OnItemClick {
        void onCategoryContentItemClick(Long contentId, String text);

        void onContentShareMomentClick(String share);

        void onBlurItemClick(Long contentId);
    }


}
