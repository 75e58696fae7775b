/*
 * Binds a list of KeyWordItemResult search results to rows inflated from item_rmb_content, and
 * forwards every tap to a SearchKeywordI listener. configureViewHolder chooses which header,
 * sub-item and action views show from each item's flags, the user id stored in SharedPreferences
 * and the VIP flag. It renders the item text as HTML, sets a fixed row height and caches that
 * height back on the item. A posted runnable then fills a three-column image grid once the grid
 * has a real width, re-measures the row and stores the new height. setData swaps the backing list
 * and rebinds every row.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 搜索结果内容的加载
 */
//加载内容信息
public class CommonContentAdapter extends RecyclerView.Adapter<CommonContentAdapter.ViewHolder> {

    /**
     * Offset threshold for non-VIP users. Offset 0 takes the header branch, so offsets 1 and 2
     * stay clear, and offsets from 3 upward get the blur overlay.
     */
    private final int limitCountCanView=3;//选项可见限制item
    /**
     * Backs every position. getItemCount and onBindViewHolder read it directly, so it must not be
     * null. setData replaces the reference with the caller's list.
     */
    private ArrayList<KeyWordItemResult> mList;//搜题结果
    private Context mContext;//上下文
    /**
     * May be null. Every click handler checks it before calling.
     */
    private SearchKeywordI mListener;//触发函数
    /**
     * Built from the constructor context. It inflates rows and is also the context used to read
     * the VIP flag from SharedPreferences.
     */
    private LayoutInflater inflater;//布局加载器
    //初始化
    public CommonContentAdapter(Context context, ArrayList<KeyWordItemResult> mList, SearchKeywordI listener) {
        this.mContext = context;
        this.mList = mList;
        this.mListener = listener;
        inflater = LayoutInflater.from(context);
    }
    //更新结果
    public void setData(ArrayList<KeyWordItemResult> data){
        // notifyDataSetChanged rebinds all rows. Only items whose cached itemHeight is still 0 get
        // their height recomputed.
        mList = data;
        notifyDataSetChanged();
    }
    /**
     * ViewHolder
     */
    //Item布局
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mBigSceneLL;//头布局
        public TextView mBigSceneTitle;//头部Title
        public View mSubSceneAdd;//添加item
        public ImageView mBigSceneEdit;//修改大场景

        public LinearLayout mSubSceneLL;//item布局
        public TextView mSubSceneTitle;//item的Title
        public TextView mVal;//连招内容

        public GridLayout gridLayout;//图片区域
        public TextView blurIV;//遮罩
        public ImageView floatingBtn;//悬浮
        public ImageView momentShareBtn;//朋友圈分享
        //收藏
        public ImageView mSubSceneHeart;//心
        public ImageView mSubSceneEdit;//编辑
        public ImageView mSubSceneDelete;//删除
        public TextView regenerateBtn;

        public TextView subScenePasteBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            mBigSceneLL = itemView.findViewById(R.id.big_scene_ll);
            mBigSceneTitle = itemView.findViewById(R.id.big_scene_title);
            mSubSceneAdd = itemView.findViewById(R.id.sub_scene_add);
            mBigSceneEdit = itemView.findViewById(R.id.big_scene_edit);
            regenerateBtn = itemView.findViewById(R.id.sub_scene_regenerate);

            mSubSceneLL = itemView.findViewById(R.id.sub_scene_ll);
            mSubSceneTitle = itemView.findViewById(R.id.sub_scene_title);
            mVal = itemView.findViewById(R.id.item_val);
            //网格图片布局的设置
            gridLayout = itemView.findViewById(R.id.rmb_cotent_grid);
            blurIV = itemView.findViewById(R.id.blur_tv);
            subScenePasteBtn = itemView.findViewById(R.id.rmb_content_paste_btn);

            mSubSceneHeart = itemView.findViewById(R.id.item_heart);
            mSubSceneEdit = itemView.findViewById(R.id.item_edit);
            mSubSceneDelete = itemView.findViewById(R.id.item_delete);
            floatingBtn = itemView.findViewById(R.id.item_open);
            momentShareBtn =itemView.findViewById(R.id.item_share);

        }

    }

    //监听函数
    public interface SearchKeywordI {
        //添加或修改搜索结果
        void searchKeywordOnAddOrModify(Long scene_id, Long id, String key, String val, ArrayList<ImageInfo> imageInfoArrayList);
        //悬浮展示
        void searchKeywordOnShow(Long id, int type, String title);
        /**
         * Called when the blur overlay is tapped, with the item's scene id.
         */
        void searchKeywordOnBlur(Long scene_id);

        /**
         * Called from the paste button with the item's raw valName.
         */
        void searchKeywordOnPaste(String title);
        //拷贝复制
        void searchKeywordOnCopy(Long id, int type, String title);
        //删除
        void searchKeywordOnDelete(Long scene_id, Long id, ArrayList<ImageInfo> imageInfoArrayList);
        //生成
        void searchKeywordReGenerate(String keyword);
        //收藏
        void addSubSceneHeart(Long big_scene_id, Long id);
        //通知大场景被修改
        void rmbBigSceneModify(Long scene_id, String scene_name, int scene_share);
        //点击图片
        void rmbContentClickImageHandler(String imageUrl);
        //分享图片及内容
        void rmbContentShareMomentClick(String imgUrl, String contentText);
        //点击则传递朋友圈内容
        void rmbContentShareMomentClick(String contentText);

    }

    /**
     * 生命周期
     */
    //在Recycler创建时调用此方法以创建ViewHolder
    //一方面初始化view，另一方面会调用ViewHolder构造方法
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_rmb_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    //RecyclerView需要显示在指定位置时调用此方法
    //完成数据的绑定，根据该postion对数据进行设置
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position must be a valid index into mList.
        final KeyWordItemResult keyWordItemResult = mList.get(position);
        configureViewHolder(holder, position, keyWordItemResult);
    }
    //配置ViewHolder
    private void configureViewHolder(final CommonContentAdapter.ViewHolder holder,
                                     int position, final KeyWordItemResult keyWordItemResult) {
        //头部Title
        String tempBigSceneName = keyWordItemResult.getBelongScenceName();
        Log.d("测试","数据:"+keyWordItemResult.toString());
        //根据ID进行小场景布局的设置
        if (keyWordItemResult.getId() == 0) {
            holder.mSubSceneLL.setVisibility(View.GONE);
        } else {
            holder.mSubSceneLL.setVisibility(View.VISIBLE);
        }

        //若可重新生成
        if (keyWordItemResult.isCanReGenerate()) {
            holder.regenerateBtn.setVisibility(View.VISIBLE);
            holder.mSubSceneLL.setVisibility(View.VISIBLE);
        } else {
            holder.regenerateBtn.setVisibility(View.GONE);//对重新生成隐藏
        }
        //获取用户id
        Long user_id = SharedPrefsUtilsKt.getUserId(SharedPreferencesUtils.getSharedPreferences(holder.itemView.getContext().getApplicationContext()));
        //对场景id、用户id进行验证
        if (keyWordItemResult.getBelongScenceUser_ID() > 0 && (keyWordItemResult.getBelongScenceUser_ID() == user_id.longValue() || keyWordItemResult.getBelongScenceIsEdit())) {
            // The scene edit icon shows only when the scene has a positive owner id and that owner
            // is the stored user, or the scene is marked editable. An owner id of 0 always hides
            // it.
            holder.mBigSceneEdit.setVisibility(View.VISIBLE);
        } else {
            holder.mBigSceneEdit.setVisibility(View.GONE);
        }
        //若返回值不为0，验证是否可以被查看，否则不展开匹配
        if (keyWordItemResult.getOffset() > 0) {
            // Rows with a positive offset drop the scene header and are gated by VIP status. For a
            // non-VIP user, offset 2 passes 2 < 3 and stays clear, while offset 3 shows the blur
            // layer.
            holder.mBigSceneLL.setVisibility(View.GONE);
            SharedPreferences sharedPreferences= SharedPreferencesUtils.getSharedPreferences(inflater.getContext());
            //是否为Vip
            Boolean isVip=SharedPrefsUtilsKt.getIsVIP(sharedPreferences);
            if(!isVip){//非Vip用户
                if(keyWordItemResult.getOffset()<limitCountCanView){//若在可视范围内
                    holder.blurIV.setVisibility(View.GONE);
                    holder.floatingBtn.setEnabled(true);//可创建悬浮窗
                }
                else{
                    holder.blurIV.setVisibility(View.VISIBLE);//显示模糊涂层
                    holder.floatingBtn.setEnabled(false);
                }
            }
            else{
                holder.blurIV.setVisibility(View.GONE);
                holder.floatingBtn.setEnabled(true);
            }
        } else {//显示隐藏布局
            // Rows with offset 0 or below show the scene header with its name and no blur.
            holder.mBigSceneLL.setVisibility(View.VISIBLE);
            holder.mBigSceneTitle.setText(tempBigSceneName);

            holder.blurIV.setVisibility(View.GONE);
            holder.floatingBtn.setEnabled(true);
        }

        holder.floatingBtn.setEnabled(true);
        //隐藏悬浮则对悬浮按钮进行隐藏
        if (keyWordItemResult.getBelongIsSuspension()) {
            holder.floatingBtn.setVisibility(View.VISIBLE);
        } else {
            holder.floatingBtn.setVisibility(View.GONE);
        }
        //隐藏圈子信息
        if (keyWordItemResult.getBelongIsShowCircle()) {
            holder.momentShareBtn.setVisibility(View.VISIBLE);
        } else {
            holder.momentShareBtn.setVisibility(View.GONE);
        }
        //小场景内容布局填充
        if (keyWordItemResult.getUser_id() > 0 && (keyWordItemResult.getUser_id() == user_id.longValue() || keyWordItemResult.is_edit())) {
            // Items owned by the stored user, or marked editable, get a "■" prefix and show the
            // paste, edit and heart buttons.
            holder.mSubSceneTitle.setText("■" + keyWordItemResult.getKey());
            holder.subScenePasteBtn.setVisibility(View.VISIBLE);
            holder.mSubSceneEdit.setVisibility(View.VISIBLE);
            holder.mSubSceneHeart.setVisibility(View.VISIBLE);
        } else {
            // A null or empty key clears the title, so a recycled row does not keep the previous
            // item's text.
            if (keyWordItemResult.getKey() != null && !keyWordItemResult.getKey().equals("")) {
                holder.mSubSceneTitle.setText(keyWordItemResult.getKey());
            } else {
                holder.mSubSceneTitle.setText("");
            }
            holder.subScenePasteBtn.setVisibility(View.GONE);//粘贴按钮
            holder.mSubSceneEdit.setVisibility(View.GONE);
            holder.mSubSceneHeart.setVisibility(View.GONE);
        }
        //该标签下隐藏添加按钮，显示收藏与删除按钮
        if (keyWordItemResult.getBelongLabelId() == 910L) {
            // This label check runs after the ownership check and overrides its heart visibility.
            // Items with label id 910 always show heart and delete and hide add. Every other label
            // hides the heart, even for owners.
            holder.mSubSceneAdd.setVisibility(View.GONE);
            holder.mSubSceneHeart.setVisibility(View.VISIBLE);
            holder.mSubSceneDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mSubSceneAdd.setVisibility(View.VISIBLE);
            holder.mSubSceneHeart.setVisibility(View.GONE);
            holder.mSubSceneDelete.setVisibility(View.GONE);
        }
        //若可重新生成，添加按钮不可见
        if (keyWordItemResult.isCanReGenerate()) {
            // Regenerable items hide the add button whatever their label.
            holder.mSubSceneAdd.setVisibility(View.GONE);
        }

        String retString = keyWordItemResult.getValName();
        // "\\n" is the regex for a newline, and each one becomes <br> because Html.fromHtml
        // collapses raw newlines into spaces. For example, "a\nb" becomes "a<br>b".
        retString = retString.replaceAll("\\n", "<br>");//对返回内容进行换行处理


        Log.e("aaa", "ret html : " + retString);


        holder.mVal.setText(Html.fromHtml(retString));//进行内容换行
        //设置item高度
        if (keyWordItemResult.getItemHeight() > 0) {
            // A height cached from an earlier measurement is reused directly, so recycled rows
            // keep a stable size while scrolling.
            ViewGroup.LayoutParams paramsView = holder.itemView.getLayoutParams();
            if (paramsView == null) {
                // Creates params when the row has none attached yet, using full width and the
                // cached height.
                paramsView = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyWordItemResult.getItemHeight());
            } else {
                paramsView.height = keyWordItemResult.getItemHeight();
            }
            holder.itemView.setLayoutParams(paramsView);
        } else if (holder.mVal.getWidth() > holder.mVal.getPaddingLeft() + holder.mVal.getPaddingRight()) {
            //计算内容对应高度
            int textViewHeight = calculateTextViewHeight(holder.mVal, holder.mVal.getText().toString());
            // This path runs only once mVal has been laid out wider than its padding. A freshly
            // inflated row has width 0, so its first bind skips this and relies on the posted
            // runnable.
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Adds the grid's height from its last measure pass to the text height computed with
            // StaticLayout.
            int height = textViewHeight + holder.gridLayout.getMeasuredHeight();


            params.height = height;
            holder.itemView.setLayoutParams(params);
            // Caching the height makes the next bind of this item take the first branch.
            keyWordItemResult.setItemHeight(params.height);
        }

        // INVISIBLE keeps the grid's space while its images are rebuilt. The runnable shows it
        // again at the end.
        holder.gridLayout.setVisibility(View.INVISIBLE);
        int visibility = holder.mBigSceneLL.getVisibility();

        final View finalConvertView = holder.itemView;


        //等待填充图片
        holder.gridLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the next layout pass, so getWidth returns the real grid width.
                // Clearing the grid first drops images left by the item this recycled holder
                // showed before.
                holder.gridLayout.removeAllViews();

                //gridLayout的设置
                int gap = 16;
                int columnCount = 3;
                int totalWidth = holder.gridLayout.getWidth();
                // With a 1000 px grid: (1000 - 16 * 3) / 3 = 317 px per square cell.
                int itemWidth = (totalWidth - gap * columnCount) / columnCount;

                // getPicture must not return null. An empty list gives 0 rows, a grid height of 0
                // and no children.
                List<Picture> pictures = keyWordItemResult.getPicture();
                // Rounds up so a partial row counts: 4 pictures give 2 rows, 2 * 317 + 2 * 16 = 666 px
                // tall.
                int rowCount = (int) Math.ceil(pictures.size() / (double) columnCount);
                //GridLayout大小的设置
                ViewGroup.LayoutParams paramsGridView = holder.gridLayout.getLayoutParams();
                int totalHeight = rowCount * itemWidth + rowCount * gap;
                // The grid height is set explicitly from the row count, so the measure at the end
                // of the runnable includes it.
                paramsGridView.height = totalHeight;
                holder.gridLayout.setLayoutParams(paramsGridView);
                //初始化布局加载器
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // Each picture gets its own inflated cell, a click handler, a share handler and a
                // thumbnail load.
                for (int i = 0; i < pictures.size(); i++) {
                    final Picture picture = pictures.get(i);
                    //加载gird加载器
                    View view = inflater.inflate(R.layout.item_grid_image, holder.gridLayout, false);

                    // Tapping shows the full http_url image, while the cell itself displays the
                    // thumbnail URL.
                    ImageView imageView = view.findViewById(R.id.item_grid_bg_image);//相框
                    //图片监听函数
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                Log.d("图片测试", picture.getHttp_url());
                                mListener.rmbContentClickImageHandler(picture.getHttp_url());
                            }
                        }
                    });


                    //对图片进行设置
                    int size = itemWidth;
                    // override decodes at the square cell size, for example 317 px, rather than
                    // the source size. The placeholder shows until the load finishes and then
                    // cross-fades.
                    Glide.with(mContext)
                            .load(picture.getHttp_thumbnail_url())
                            .placeholder(R.drawable.loading_indicator)
                            .override(size, size)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);

                    ImageView shareBtn = view.findViewById(R.id.item_grid_share_btn);
                    //绑定分享事件
                    shareBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                // Shares the full image URL together with the raw valName, not the
                                // HTML-converted text.
                                mListener.rmbContentShareMomentClick(picture.getHttp_url(), keyWordItemResult.getValName());
                            }
                        }
                    });
                    //对图片布局进行设置
                    GridLayout.LayoutParams itemParams = new GridLayout.LayoutParams();
                    itemParams.width = size;
                    itemParams.height = size;
                    // Left and right margins of 8 add up to 16 per cell, which equals gap. With a
                    // 1000 px grid, 3 × (317 + 16) = 999 px fits the width.
                    itemParams.setMargins(8, 8, 8, 8);
                    // Places cells row by row. For example, i = 4 gives row 1, column 1. The
                    // literal 3 must match columnCount.
                    int row = i / 3;
                    int column = i % 3;
                    GridLayout.Spec rowSpec = GridLayout.spec(row);
                    GridLayout.Spec columnSpec = GridLayout.spec(column);
                    itemParams.rowSpec = rowSpec;
                    itemParams.columnSpec = columnSpec;
                    view.setLayoutParams(itemParams);

                    holder.gridLayout.addView(view);
                }
                // The grid is shown again only after all its cells are added.
                holder.gridLayout.setVisibility(View.VISIBLE);
                holder.mBigSceneLL.getVisibility();

                // Measures with AT_MOST the row width and an UNSPECIFIED height, so the row
                // reports its natural height including the new grid. That height then becomes the
                // row's fixed height.
                finalConvertView.measure(View.MeasureSpec.makeMeasureSpec(holder.itemView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int measuredHeight = finalConvertView.getMeasuredHeight();

                // Stored on the item, so later binds reuse this height through the first branch.
                keyWordItemResult.setItemHeight(measuredHeight);
                ViewGroup.LayoutParams params = finalConvertView.getLayoutParams();

                params.height = measuredHeight;

                finalConvertView.setLayoutParams(params);
            }
        });

        //添加内容
        holder.mSubSceneAdd.setOnClickListener(v -> {
            // Every bind reassigns every listener, so each lambda captures the item now shown and
            // not one from a recycled row.
            if (mListener != null) {
                // Add passes the scene id with item id 0 and empty fields, which marks a new
                // entry.
                mListener.searchKeywordOnAddOrModify(keyWordItemResult.getBelongScenceId(), 0L, "", "", new ArrayList<>());
            }
        });

        //若进行大内容编辑
        holder.mBigSceneEdit.setOnClickListener(v -> {
            if (mListener != null) {
                // Passes the scene's id, name and share value taken from the item.
                mListener.rmbBigSceneModify(keyWordItemResult.getBelongScenceId(), keyWordItemResult.getBelongScenceName(), keyWordItemResult.getBelongSceneShare());
            }
        });

        //重新生成
        holder.regenerateBtn.setOnClickListener(v -> {
            if (mListener != null) {
                // Passes the item's keyword, not its key or valName.
                mListener.searchKeywordReGenerate(keyWordItemResult.getKeyword());
            }
        });

        //若点击复制
        holder.mVal.setOnClickListener(v -> {
            if (mListener != null) {
                // Tapping the text copies the raw valName, not the rendered HTML.
                mListener.searchKeywordOnCopy(keyWordItemResult.getId(), 1, keyWordItemResult.getValName());
            }
        });

        //若点击粘贴
        holder.subScenePasteBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordOnPaste(keyWordItemResult.getValName());
            }
        });

        //是否修改
        holder.mSubSceneEdit.setOnClickListener(v -> {
            if (mListener != null) {
                // Edit passes scene id 0 with the real item id, the reverse of add. It also passes
                // the pictures converted to an ImageInfo list.
                mListener.searchKeywordOnAddOrModify(0L, keyWordItemResult.getId(), keyWordItemResult.getKey(),
                        keyWordItemResult.getValName(), ImageInfo.CREATOR.generatedFromPictures(keyWordItemResult.getPicture()));
            }
        });
        //删除
        holder.mSubSceneDelete.setOnClickListener(v -> {
            if (mListener != null) {
                // Delete passes both the scene id and the item id, along with the converted
                // pictures.
                mListener.searchKeywordOnDelete(keyWordItemResult.getBelongScenceId(), keyWordItemResult.getId(),
                        ImageInfo.CREATOR.generatedFromPictures(keyWordItemResult.getPicture()));
            }
        });
        //喜好
        holder.mSubSceneHeart.setOnClickListener(v -> {
            if (mListener != null) {
                // Passes the scene id and item id for the heart action.
                mListener.addSubSceneHeart(keyWordItemResult.getBelongScenceId(), keyWordItemResult.getId());
            }
        });

        //悬浮展示
        holder.floatingBtn.setOnClickListener(v -> {
            if (mListener != null) {
                // Passes the item id, the constant type 1 and the raw valName.
                mListener.searchKeywordOnShow(keyWordItemResult.getId(), 1, keyWordItemResult.getValName());
            }
        });

        //朋友圈分享
        holder.momentShareBtn.setOnClickListener(v -> {
            if (mListener != null) {
                // The moment share button sends only the text, using the single-argument listener
                // overload.
                mListener.rmbContentShareMomentClick(keyWordItemResult.getValName());
            }
        });


        //模糊
        holder.blurIV.setOnClickListener(v -> {
            if (mListener != null) {
                // Tapping the blur layer reports only the scene id.
                mListener.searchKeywordOnBlur(keyWordItemResult.getBelongScenceId());
            }
        });

    }
    //计算高度
    private int calculateTextViewHeight(TextView textView, String text) {
        // 获取TextView的可用宽度
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        // 获取文本内容的 TextPaint 对象
        TextPaint textPaint = textView.getPaint();

        // 构建StaticLayout对象
        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL) // 设置文本对齐方式
                .setLineSpacing(0, 1) // 设置行间距（附加空间和缩放因子）
                .setIncludePad(false) // 是否包括额外的底部空间
                .build();

        // Lays out the text at the content width with 1× line spacing and no extra font padding.
        // The result excludes the TextView's own padding. The caller checks that the width exceeds
        // the padding, so the layout width is positive.
        return staticLayout.getHeight();
    }


    @Override
    public int getItemCount() {
        // Reads mList directly, so the count changes only after setData followed by its notify.
        return mList.size();
    }
}
