/*
 * Lists FwArticleEntity search results as cards that show a logo, shop name, HTML-rendered article
 * content and a province·address line, and highlights the card used last. Taps on the share
 * button, the content and the address convert or pick text and pass it to OnItemClick, which is
 * read through getOnItemClick and skipped while null. Content and address taps also call
 * markLastUse and redraw, so the tapped card alone shows the last-use highlight. The logo comes
 * from the user's config through getUserInfo on the input method service, with a bundled drawable
 * as fallback.
 */
package com.lansanex.xiaoguan.toc.adapter.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.internal.ViewUtils;
import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.YiBoInputMethodService;
import com.lansanex.xiaoguan.toc.YiboInputMethodServiceKt;
import com.lansanex.xiaoguan.toc.net.retrofit.model.moment.FwArticleEntity;
import com.lansanex.xiaoguan.toc.view.SkbContainer;

import java.util.ArrayList;

public class SearchArticleAdapter extends BaseAdapter {

    private YiBoInputMethodService service;
    private Context context;
    private LayoutInflater inflater;
    ArrayList<FwArticleEntity> mList;
    private OnItemClick mOnItemClick;


    public SearchArticleAdapter(YiBoInputMethodService service, Context context, ArrayList<FwArticleEntity> list, OnItemClick onItemClick) {
        this.service = service;
        this.context = context;
        mList = list;
        inflater = LayoutInflater.from(context);
        mOnItemClick = onItemClick;
    }

    /**
     * Clears the last-use flag on every entity in mList and then sets it on item, so at most one
     * list entry is flagged when item belongs to the list. getView reads this flag to choose the
     * highlight.
     */
    void markLastUse(FwArticleEntity item) {
        for (FwArticleEntity other : mList) {
            other.setLastUse(false);
        }
        item.setLastUse(true);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FwArticleEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchArticleAdapter.ViewHolder holder;
        View contentView;
        if (convertView == null) {
            holder = new SearchArticleAdapter.ViewHolder();
            contentView = inflater.inflate(R.layout.item_moments_content, null);
            holder.logo = (ImageView) contentView.findViewById(R.id.moment_logo);
            holder.mShopName = (TextView) contentView.findViewById(R.id.item_shop_name);
            holder.shareBtn = (ImageView) contentView.findViewById(R.id.item_share);
            holder.lastUsell = (LinearLayout) contentView.findViewById(R.id.last_use_bg);
            holder.lastUseTV = (TextView) contentView.findViewById(R.id.last_use_tv);
            holder.mContent = (TextView) contentView.findViewById(R.id.item_content);
            holder.mAddress = (TextView) contentView.findViewById(R.id.item_address);
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (SearchArticleAdapter.ViewHolder) contentView.getTag();
        }


        // The listeners below capture this entity, so each click acts on whatever this row showed
        // when getView last bound it.
        FwArticleEntity keyWordItemResult = mList.get(position);

        // Each path of the callback returns null, since the callback has to return a value.
        YiboInputMethodServiceKt.getUserInfo(service, (user) -> {
            // Load the logo only when the configured value is not blank
            if (user.getConfig() != null && user.getConfig().getLogo() != null) {
                String logo = user.getConfig().getLogo();
                int length = logo.length();
                // Steps through the string by code point, so surrogate pairs are skipped whole.
                // The first non-whitespace code point starts the Glide load and returns. For
                // example, "  " runs off the end and falls through to the default drawable, while
                // " a.png" loads on its second code point, with the untrimmed value.
                for (int offset = 0; offset < length; ) {
                    int codePoint = logo.codePointAt(offset);
                    if (!Character.isWhitespace(codePoint)) {
                        Glide.with(context)
                                .load(user.getConfig().getLogo())
                                .placeholder(R.drawable.logo_750)
                                .error(R.drawable.logo_750)
                                .transform(new RoundedCorners((int) ViewUtils.dpToPx(context, 2)))
                                .into(holder.logo);
                        return null;
                    }
                    offset += Character.charCount(codePoint);
                }
            }

            // Reached when the config or logo is null or the logo is all whitespace. In that case
            // the bundled drawable is set directly.
            holder.logo.setImageResource(R.drawable.logo_750);
            return null;
        });
        holder.mShopName.setText(keyWordItemResult.getShop_name());


        holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClick(SearchArticleAdapter.this) != null) {
                    // Share text turns <br> into a newline and &nbsp; into a carriage return
                    // before formatHtmlTab, so "a<br>b" becomes "a", newline, "b". replaceAll
                    // takes a regex, but neither pattern contains special characters.
                    String keyboardShareContent = SkbContainer.formatHtmlTab(keyWordItemResult.getArticle_content().replaceAll("<br>", "\n").replaceAll("&nbsp;", "\r"));
                    getOnItemClick(SearchArticleAdapter.this).onMomentShareClick(keyboardShareContent);
                }
            }
        });

        boolean lastUse = keyWordItemResult.isLastUse();
        // Both branches set the background and the tag's visibility, so a recycled row never keeps
        // another item's last-use state.
        if (lastUse) {
            holder.lastUsell.setBackgroundColor(Color.parseColor("#FEEFEC"));
            holder.lastUseTV.setVisibility(View.VISIBLE);
        } else {
            holder.lastUsell.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.lastUseTV.setVisibility(View.GONE);
        }
        String articleContent = keyWordItemResult.getArticle_content();
        Log.e("aaa", "html : " + articleContent.replace("<p>", ""));
        // Strips each literal "<p>" with replace (not a regex) and renders the rest as HTML. The
        // click handlers below send a separate plain-text conversion instead.
        holder.mContent.setText(Html.fromHtml(articleContent.replace("<p>", "")));
        holder.mContent.setTag(position);
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClick(SearchArticleAdapter.this) != null) {
                    // Type 1 passes the converted content. The item is marked last used and
                    // redrawn before the callback. Every other item's flag is cleared.
                    String content = SkbContainer.formatHtmlTab(keyWordItemResult.getArticle_content().replaceAll("<br>", "\n").replaceAll("&nbsp;", "\r"));
                    markLastUse(keyWordItemResult);
                    SearchArticleAdapter.this.notifyDataSetChanged();
                    getOnItemClick(SearchArticleAdapter.this).onArticleItemClick(1, keyWordItemResult.getType_id(), content);
                }
            }
        });
        // Joins province and address with a middle dot, so "A" and "B" show as "A·B". The type 2
        // callback below receives only the address part.
        holder.mAddress.setText(keyWordItemResult.getProvince()+"·" + keyWordItemResult.getFriendCircle_address());
        holder.mAddress.setTag(position);
        holder.mAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 passes the raw address. Unlike the content tap, it calls back before
                // marking last use and redrawing.
                if (getOnItemClick(SearchArticleAdapter.this) != null) {
                    String address = keyWordItemResult.getFriendCircle_address();
                    getOnItemClick(SearchArticleAdapter.this).onArticleItemClick(2, keyWordItemResult.getType_id(), address);
                    markLastUse(keyWordItemResult);
                    SearchArticleAdapter.this.notifyDataSetChanged();
                }
            }
        });
        return contentView;
    }

    /**
     * Static accessor that the anonymous listeners use to read the callback at click time.
     */
    public static OnItemClick getOnItemClick(SearchArticleAdapter adapter) {
        return adapter.mOnItemClick;
    }

    /**
     * Clears and refills the held list, which is the caller's original list, so that list changes
     * too.
     */
    public void setData(ArrayList<FwArticleEntity> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public ImageView logo;
        public ImageView shareBtn;
        public TextView mShopName;
        public TextView mContent;
        public TextView mAddress;
        public LinearLayout lastUsell;
        public TextView lastUseTV;
    }

    /**
     * Receives the converted share text, plus content or address picks as type 1 or 2 together
     * with the entity's type id.
     */
    public interface OnItemClick {
        void onMomentShareClick(String text);

        void onArticleItemClick(int type, int typeId, String content);

        void onBlurItemClick();
    }
}
