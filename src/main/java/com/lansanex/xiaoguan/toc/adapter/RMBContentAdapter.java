package com.lansanex.xiaoguan.toc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordItemResult;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Picture;
import com.lansanex.xiaoguan.toc.utils.SharedPreferencesUtils;
import com.lansanex.xiaoguan.toc.utils.SharedPrefsUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 话术内容的加载
 * Rows show the big scene header, the sub scene line, the value text (split into lines by
 * RMBContentAdapter_Extension) and a three-column picture grid. Non-VIP users get the blur cover
 * from offset limitCountCanView on. All clicks go to SearchKeywordI and do nothing without it.
 */
public class RMBContentAdapter extends RecyclerView.Adapter<RMBContentAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mBigSceneLL;//大场景布局
        public TextView mBigSceneTitle;//大场景标题
        public View mSubSceneAdd;
        public ImageView mBigSceneEdit;
        public LinearLayout mSubSceneLL;//小场景布局
        public TextView mSubSceneTitle;
        public LinearLayout splitll; //分割控件
        public GridLayout gridLayout;//图片的网格布局
        public LinearLayout lastUsell;//最近使用
        public TextView lastUseTV;//最近使用
        public TextView regenerateBtn;
        public TextView mVal;
        public TextView blurIV;//遮罩
        public TextView subScenePasteBtn;
        public ImageView mSubSceneEdit;
        public ImageView mSubSceneDelete;
        public ImageView mSubSceneHeart;
        public ImageView floatingBtn;
        public ImageView momentShareBtn;
        public TextView splitBtn;
        public ViewHolder(View view) {
            super(view);
            mBigSceneLL = view.findViewById(R.id.big_scene_ll);
            mBigSceneTitle = view.findViewById(R.id.big_scene_title);
            mSubSceneAdd = view.findViewById(R.id.sub_scene_add);
            mBigSceneEdit = view.findViewById(R.id.big_scene_edit);
            regenerateBtn = view.findViewById(R.id.sub_scene_regenerate);
            mSubSceneLL = view.findViewById(R.id.sub_scene_ll);
            mSubSceneTitle = view.findViewById(R.id.sub_scene_title);
            lastUsell = view.findViewById(R.id.last_use_bg);
            lastUseTV = view.findViewById(R.id.last_use_tv);
            mVal = view.findViewById(R.id.item_val);
            splitll = view.findViewById(R.id.rmb_content_val_split_ll);
            gridLayout = view.findViewById(R.id.rmb_cotent_grid);
            blurIV = view.findViewById(R.id.blur_tv);
            subScenePasteBtn = view.findViewById(R.id.rmb_content_paste_btn);
            mSubSceneHeart = view.findViewById(R.id.item_heart);
            mSubSceneEdit = view.findViewById(R.id.item_edit);
            mSubSceneDelete = view.findViewById(R.id.item_delete);
            floatingBtn = view.findViewById(R.id.item_open);
            momentShareBtn = view.findViewById(R.id.item_share);
            splitBtn = view.findViewById(R.id.item_split);
        }
    }

    public interface SearchKeywordI {
        //修改大场景
        void rmbBigSceneModify(Long scene_id, String scene_name, int scene_share);
        void searchKeywordOnPaste(String title);
        //点击图片
        void rmbContentClickImageHandler(String imageUrl);
        //分享到朋友圈
        void rmbContentShareMomentClick(String contentText);
        //分享图片及内容
        void rmbContentShareMomentClick(String imgUrl, String contentText);
        //复制到剪贴板
        void searchKeywordOnCopy(Long id, int type, String title);
        void searchKeywordOnBlur(Long scene_id);
        //展示到桌面
        void searchKeywordOnShow(Long id, int type, String title);
        void searchKeywordOnAddOrModify(Long scene_id, Long id, String key, String val, ArrayList<ImageInfo> imageInfoArrayList);
        void searchKeywordOnDelete(Long scene_id, Long id, ArrayList<ImageInfo> imageInfoArrayList);
        //收藏
        void addSubSceneHeart(Long big_scene_id, Long id);
        //重新生成
        void searchKeywordReGenerate(String keyword, String option);
    }

    public Context mContext;
    /**
     * Non-VIP users see offsets 1 and 2 in full; from offset 3 on the blur covers the row.
     */
    private final int limitCountCanView = 3;
    public SearchKeywordI mListener;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes made to it elsewhere show after the next notify.
     */
    private ArrayList<KeyWordItemResult> mList;

    public RMBContentAdapter(Context mContext, ArrayList<KeyWordItemResult> input_list, SearchKeywordI mListener) {
        this.mContext = mContext;
        this.mList = input_list;
        this.mListener = mListener;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_rmb_content, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        KeyWordItemResult keyWordItemResult = mList.get(position);
        configureViewHolder(holder, position, keyWordItemResult);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    void markLastUse(KeyWordItemResult item) {
        for (KeyWordItemResult other : mList) {
            other.setLastUse(false);
        }
        item.setLastUse(true);
    }

    // 计算指定TextView中文本的高度
    private int calculateTextViewHeight(TextView textView, String text) {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        TextPaint paint = textView.getPaint();
        StaticLayout textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 0))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        return textLayout.getHeight();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void configureViewHolder(ViewHolder holder, int position, KeyWordItemResult keyWordItemResult) {
        // Later blocks override visibility set by earlier ones, so the order matters.
        if (keyWordItemResult.getId() == 0) {
            holder.mSubSceneLL.setVisibility(View.GONE);
        } else {
            holder.mSubSceneLL.setVisibility(View.VISIBLE);
        }
        if (keyWordItemResult.isCanReGenerate()) {
            holder.regenerateBtn.setVisibility(View.VISIBLE);
            holder.mSubSceneLL.setVisibility(View.VISIBLE);
        } else {
            holder.regenerateBtn.setVisibility(View.GONE);
        }
        long currentId = SharedPrefsUtilsKt.getUserId(SharedPreferencesUtils.getSharedPreferences(inflater.getContext()));
        if (keyWordItemResult.getBelongScenceUser_ID() > 0
                && (keyWordItemResult.getBelongScenceUser_ID() == currentId || keyWordItemResult.getBelongScenceIsEdit())) {//我的大场景 权限
            holder.mBigSceneEdit.setVisibility(View.VISIBLE);
        } else {
            holder.mBigSceneEdit.setVisibility(View.GONE);
        }
        // Only offset 0 shows the big scene header.
        if (keyWordItemResult.getOffset() > 0) {
            holder.mBigSceneLL.setVisibility(View.GONE);
            if (!SharedPrefsUtilsKt.getIsVIP(SharedPreferencesUtils.getSharedPreferences(inflater.getContext()))) {//非会员
                if (keyWordItemResult.getOffset() < limitCountCanView) {
                    holder.blurIV.setVisibility(View.GONE);
                    holder.floatingBtn.setEnabled(true);
                } else {
                    holder.blurIV.setVisibility(View.VISIBLE);
                    holder.floatingBtn.setEnabled(false);
                }
            } else {
                holder.blurIV.setVisibility(View.GONE);
                holder.floatingBtn.setEnabled(true);
            }
        } else {
            holder.mBigSceneLL.setVisibility(View.VISIBLE);
            holder.mBigSceneTitle.setText(keyWordItemResult.getBelongScenceName());
            holder.blurIV.setVisibility(View.GONE);
            holder.floatingBtn.setEnabled(true);
        }
        if (keyWordItemResult.getBelongIsSuspension()) {//悬浮 权限
            holder.floatingBtn.setVisibility(View.VISIBLE);
        } else {
            holder.floatingBtn.setVisibility(View.GONE);
        }
        if (keyWordItemResult.getBelongIsShowCircle()) {//分享朋友圈 权限
            holder.momentShareBtn.setVisibility(View.VISIBLE);
        } else {
            holder.momentShareBtn.setVisibility(View.GONE);
        }
        if (keyWordItemResult.getUser_id() > 0
                && (keyWordItemResult.getUser_id() == currentId || keyWordItemResult.is_edit())) {//我的小场景 权限
            holder.mSubSceneTitle.setText("■" + keyWordItemResult.getKey());
            holder.subScenePasteBtn.setVisibility(View.VISIBLE);
            holder.mSubSceneEdit.setVisibility(View.VISIBLE);
            holder.mSubSceneHeart.setVisibility(View.VISIBLE);
        } else {
            if (keyWordItemResult.getKey() != null && !keyWordItemResult.getKey().equals("")) {
                holder.mSubSceneTitle.setText(keyWordItemResult.getKey());
            } else {
                holder.mSubSceneTitle.setText("");
            }
            holder.subScenePasteBtn.setVisibility(View.GONE);
            holder.mSubSceneEdit.setVisibility(View.GONE);
            holder.mSubSceneHeart.setVisibility(View.GONE);
        }
        //该标签下隐藏添加按钮，显示收藏与删除按钮
        if (keyWordItemResult.getBelongLabelId() == 910L) {
            holder.mSubSceneAdd.setVisibility(View.GONE);
            holder.mSubSceneHeart.setVisibility(View.VISIBLE);
            holder.mSubSceneDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mSubSceneAdd.setVisibility(View.VISIBLE);
            holder.mSubSceneHeart.setVisibility(View.GONE);
            holder.mSubSceneDelete.setVisibility(View.GONE);
        }
        if (keyWordItemResult.isCanReGenerate()) {
            holder.mSubSceneAdd.setVisibility(View.GONE);
        }
        if (keyWordItemResult.isFromRandom()) {
            holder.mSubSceneAdd.setVisibility(View.GONE);
            holder.regenerateBtn.setVisibility(View.GONE);
        }
        //最近使用
        if (keyWordItemResult.isLastUse()) {
            holder.lastUsell.setBackgroundColor(Color.parseColor("#FEEFEC"));
            holder.lastUseTV.setVisibility(View.VISIBLE);
        } else {
            holder.lastUsell.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.lastUseTV.setVisibility(View.GONE);
        }
        // Html.fromHtml folds raw newlines into spaces, so each one becomes a break tag.
        String value = keyWordItemResult.getValName() != null ? keyWordItemResult.getValName().replaceAll("\\n", "<br>") : "";
        holder.mVal.setText(Html.fromHtml(value));
        RMBContentAdapter_ExtensionKt.autoSplit(this, holder, keyWordItemResult);
        // A positive height was measured at an earlier bind and is reused.
        if (keyWordItemResult.getItemHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyWordItemResult.getItemHeight());
            } else {
                layoutParams.height = keyWordItemResult.getItemHeight();
            }
            holder.itemView.setLayoutParams(layoutParams);
        } else if (holder.mVal.getWidth() > holder.mVal.getPaddingLeft() + holder.mVal.getPaddingRight()) {
            int textHeight = calculateTextViewHeight(holder.mVal, value);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = textHeight + holder.gridLayout.getMeasuredHeight();
            holder.itemView.setLayoutParams(layoutParams);
            keyWordItemResult.setItemHeight(layoutParams.height);
        }
        // INVISIBLE keeps the grid's width for the posted pass while old pictures stay hidden.
        holder.gridLayout.setVisibility(View.INVISIBLE);
        final View rowView = holder.itemView;
        holder.gridLayout.post(new Runnable() {
            @Override
            public void run() {
                // A recycled holder still holds the previous item's pictures.
                holder.gridLayout.removeAllViews();
                int gap = 16;
                int columnCount = 3;
                int itemWidth = (holder.gridLayout.getWidth() - gap * columnCount) / columnCount;
                List<Picture> pictures = keyWordItemResult.getPicture();
                int rowCount = (int) Math.ceil(pictures.size() / (double) columnCount);
                ViewGroup.LayoutParams paramsGridView = holder.gridLayout.getLayoutParams();
                paramsGridView.height = Math.max(rowCount * (itemWidth + gap), 0);
                holder.gridLayout.setLayoutParams(paramsGridView);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                for (int i = 0; i < pictures.size(); i++) {
                    final Picture picture = pictures.get(i);
                    View itemView = inflater.inflate(R.layout.item_grid_image, holder.gridLayout, false);
                    ImageView imageView = itemView.findViewById(R.id.item_grid_bg_image);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                markLastUse(keyWordItemResult);
                                notifyDataSetChanged();
                                mListener.rmbContentClickImageHandler(picture.getHttp_url());
                            }
                        }
                    });
                    Glide.with(mContext)
                            .load(picture.getHttp_thumbnail_url())
                            .placeholder(R.drawable.loading_indicator)
                            .override(itemWidth, itemWidth)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                    ImageView shareBtn = itemView.findViewById(R.id.item_grid_share_btn);
                    shareBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                markLastUse(keyWordItemResult);
                                notifyDataSetChanged();
                                mListener.rmbContentShareMomentClick(picture.getHttp_url(), keyWordItemResult.getValName());
                            }
                        }
                    });
                    GridLayout.LayoutParams itemParams = new GridLayout.LayoutParams();
                    itemParams.width = itemWidth;
                    itemParams.height = itemWidth;
                    itemParams.setMargins(8, 8, 8, 8);
                    itemParams.rowSpec = GridLayout.spec(i / columnCount);
                    itemParams.columnSpec = GridLayout.spec(i % columnCount);
                    itemView.setLayoutParams(itemParams);
                    holder.gridLayout.addView(itemView);
                }
                holder.gridLayout.setVisibility(View.VISIBLE);
                // The row's natural height, pictures included, becomes the cached height.
                rowView.measure(View.MeasureSpec.makeMeasureSpec(rowView.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int newHeight = rowView.getMeasuredHeight();
                keyWordItemResult.setItemHeight(newHeight);
                ViewGroup.LayoutParams layoutParams = rowView.getLayoutParams();
                layoutParams.height = newHeight;
                rowView.setLayoutParams(layoutParams);
            }
        });
        holder.mSubSceneAdd.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordOnAddOrModify(keyWordItemResult.getBelongScenceId(), 0L, "", "", new ArrayList<>());
            }
        });
        holder.mBigSceneEdit.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.rmbBigSceneModify(keyWordItemResult.getBelongScenceId(), keyWordItemResult.getBelongScenceName(), keyWordItemResult.getBelongSceneShare());
            }
        });
        holder.regenerateBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordReGenerate(keyWordItemResult.getKeyword(), keyWordItemResult.getOption());
            }
        });
        holder.mVal.setOnClickListener(v -> {
            if (mListener != null) {
                markLastUse(keyWordItemResult);
                notifyDataSetChanged();
                mListener.searchKeywordOnCopy(keyWordItemResult.getId(), 1, keyWordItemResult.getValName());
            }
        });
        holder.subScenePasteBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordOnPaste(keyWordItemResult.getValName());
            }
        });
        holder.mSubSceneEdit.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordOnAddOrModify(0L, keyWordItemResult.getId(), keyWordItemResult.getKey(), keyWordItemResult.getValName(),
                        ImageInfo.CREATOR.generatedFromPictures(keyWordItemResult.getPicture()));
            }
        });
        holder.mSubSceneDelete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordOnDelete(keyWordItemResult.getBelongScenceId(), keyWordItemResult.getId(),
                        ImageInfo.CREATOR.generatedFromPictures(keyWordItemResult.getPicture()));
            }
        });
        holder.mSubSceneHeart.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.addSubSceneHeart(keyWordItemResult.getBelongScenceId(), keyWordItemResult.getId());
            }
        });
        holder.floatingBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordOnShow(keyWordItemResult.getId(), 1, keyWordItemResult.getValName());
            }
        });
        holder.momentShareBtn.setOnClickListener(v -> {
            if (mListener != null) {
                markLastUse(keyWordItemResult);
                notifyDataSetChanged();
                mListener.rmbContentShareMomentClick(keyWordItemResult.getValName());
            }
        });
        holder.blurIV.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordOnBlur(keyWordItemResult.getBelongScenceId());
            }
        });
    }
}
