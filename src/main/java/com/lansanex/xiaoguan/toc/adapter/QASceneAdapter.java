/*
 * A RecyclerView adapter that shows a list of QAKeyWordItemResult rows, each with an optional
 * scene header, a text value, a picture grid and action buttons. onBindViewHolder takes the item
 * at the position from mList and hands it to configureViewHolder. configureViewHolder sets which
 * buttons show, using the item's permission flags and the user id and VIP flag read from shared
 * preferences. It then fills the HTML text, calls autoSplit and sizes the row. Last, it posts a
 * task that builds the grid and measures the row again. Clicks go to the SearchKeywordI listener,
 * and the item objects hold shared state: lastUse, the split flag and the cached itemHeight.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Picture;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.QAKeyWordItemResult;
import com.lansanex.xiaoguan.toc.utils.SharedPreferencesUtils;
import com.lansanex.xiaoguan.toc.utils.SharedPrefsUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class QASceneAdapter extends RecyclerView.Adapter<QASceneAdapter.ViewHolder> {
    /**
     * Looks up every child view once, from the item_rmb_content layout. Holders are reused for
     * other positions, so configureViewHolder must reset each visibility and listener it touches
     * on every bind, or values from the previous item would remain.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mBigSceneLL;//大场景相关布局调整 检索界面 不可见
        public TextView mBigSceneTitle;//大场景标题 新加场景  展示用户创建过的场景名称
        public View mSubSceneAdd;
        public ImageView mBigSceneEdit;
        public LinearLayout mSubSceneLL;//小场景相关布局调整 适配 搜索界面或分享测
        public TextView mSubSceneTitle;//小场景相关布局调整
        public LinearLayout splitll; //分割控件
        public GridLayout gridLayout;//图片的网格布局
        public LinearLayout lastUsell;//最近使用
        public TextView lastUseTV;//最近使用
        public TextView regenerateBtn;
        public View valContainer;
        public TextView mVal;
        public TextView subScenePasteBtn;
        public ImageView mSubSceneEdit;
        public ImageView mSubSceneDelete;
        public ImageView mSubSceneHeart;
        public ImageView floatingBtn;
        public ImageView momentShareBtn;
        public TextView splitBtn;
        public ViewHolder(View view) {
            super(view);
            mBigSceneLL = (LinearLayout) view.findViewById(R.id.big_scene_ll);
            mBigSceneTitle = (TextView) view.findViewById(R.id.big_scene_title);
            mSubSceneAdd = view.findViewById(R.id.sub_scene_add);
            mBigSceneEdit = (ImageView) view.findViewById(R.id.big_scene_edit);
            regenerateBtn = (TextView) view.findViewById(R.id.sub_scene_regenerate);
            mSubSceneLL = (LinearLayout) view.findViewById(R.id.sub_scene_ll);
            mSubSceneTitle = (TextView) view.findViewById(R.id.sub_scene_title);
            lastUsell = (LinearLayout) view.findViewById(R.id.last_use_bg);
            lastUseTV=(TextView) view.findViewById(R.id.last_use_tv);
            valContainer = view.findViewById(R.id.rmb_val_container);
            mVal = (TextView) view.findViewById(R.id.item_val);
            splitll = (LinearLayout) view.findViewById(R.id.rmb_content_val_split_ll);
            gridLayout=(GridLayout) view.findViewById(R.id.rmb_cotent_grid);
            subScenePasteBtn = (TextView) view.findViewById(R.id.rmb_content_paste_btn);
            mSubSceneHeart = (ImageView) view.findViewById(R.id.item_heart);
            mSubSceneEdit = (ImageView) view.findViewById(R.id.item_edit);
            mSubSceneDelete = (ImageView) view.findViewById(R.id.item_delete);
            floatingBtn = (ImageView) view.findViewById(R.id.item_open);
            momentShareBtn=(ImageView) view.findViewById(R.id.item_share);
            splitBtn = (TextView) view.findViewById(R.id.item_split);
        }
    }
    /**
     * Receives the user actions taken on a row, with raw fields of the item. Inside the adapter
     * the only changes a click makes are to lastUse, the split flag and the redraw.
     */
    public interface SearchKeywordI {
        void rmbBigSceneModify(Long scene_id,String scene_title,int scene_share,String scene_color);
        void searchKeywordOnPaste(String keyword_value);
        void rmbContentClickImageHandler(String url);
        //分享到朋友圈
        void rmbContentShareMomentClick(String keyword_value);
        //分享
        void rmbContentShareMomentClick(String keyword_value, String keyword_name);
        //复制到剪贴板
        void searchKeywordOnCopy(Long scene_keyword_id, int num, String keyword_name);
        void searchKeywordOnBlur(Long id);
        //展示到桌面
        void searchKeywordOnShow(Long scene_keyword_id, int num, String keyword_name);
        void searchKeywordOnAddOrModify(Long scene_id, Long scene_keyword_id, String keyword, String keyword_value, ArrayList<ImageInfo> imageArrayList);
        void searchKeywordOnDelete(Long scene_id, Long scene_keyword_id, ArrayList<ImageInfo> imageArrayList);
        void addSubSceneHeart(Long scene_id, Long subSceneId);
        void searchKeywordReGenerate(String subScene, String bigScene);
    }
    public Context mContext;
    /**
     * Offset limit for users without VIP, checked only when offset is positive. Offsets 1 and 2
     * enable the floating button; offset 3 and above disable it at that step.
     */
    private final int limitCountCanView = 3;
    public SearchKeywordI mListener;
    private LayoutInflater inflater;
    /**
     * Binding goes through getShowList, the same list getItemCount sizes, so positions and count
     * always agree.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QAKeyWordItemResult keyWordItemResult = getShowList().get(position);
        configureViewHolder(holder, position, keyWordItemResult);

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attach lets RecyclerView add the view itself, while the parent still
        // supplies the right LayoutParams type. configureViewHolder resizes those params later.
        View v = inflater.inflate(R.layout.item_rmb_content, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Keeps the caller's list object itself rather than a copy. Changes the caller makes to it
     * show up after a notify call. The inflater built here also serves as the Context used to read
     * shared preferences.
     */
    public QASceneAdapter(Context mContext, ArrayList<QAKeyWordItemResult> input_list, SearchKeywordI mListener) {
        this.mContext = mContext;
        this.mList = input_list;
        this.mListener = mListener;
        inflater = LayoutInflater.from(mContext);
    }

    private ArrayList<QAKeyWordItemResult> mList;

    /**
     * Clears lastUse on every item in mList, then sets it on the given item, so at most one row is
     * highlighted when that item is in the list. Callers follow this with notifyDataSetChanged so
     * each row rebinds and repaints its background.
     */
    void markLastUse(QAKeyWordItemResult item) {
        for (QAKeyWordItemResult other : mList) {
            other.setLastUse(false);
        }
        item.setLastUse(true);
    }

    /**
     * Every lookup goes through this one method; at present it returns mList unchanged.
     */
    private ArrayList<QAKeyWordItemResult> getShowList() {
        return mList;
    }
    // 计算指定TextView中文本的高度
    private int calculateTextViewHeight(TextView textView, String text) {
        // Usable width is the view width minus the horizontal padding. For example, a width of 300
        // with padding of 16 on each side gives 268 px. The width is 0 before layout, so the
        // caller only calls this method once the width exceeds the padding.
        int maxTextViewWidthPx = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight(); // TextView的可用宽度
        // 计算文本的高度
        TextPaint paint = textView.getPaint();
        int textWidthPx = maxTextViewWidthPx;
        // Builds a layout with a line-spacing multiplier of 1 and font padding off, so the height
        // is only the sum of the line heights at this width.
        StaticLayout textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidthPx)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        return textLayout.getHeight();
    }
    /**
     * Views are set in order, and each later block overrides the visibility an earlier block set
     * on the same view. Moving blocks around changes which rule wins.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void configureViewHolder(ViewHolder holder, int position, QAKeyWordItemResult keyWordItemResult) {
        String belongScenceName = keyWordItemResult.getBelongScenceName();
        // An id of 0 hides the sub-scene block. The regenerate check just below makes it visible
        // again when regeneration is allowed.
        if (keyWordItemResult.getId()== 0) {
            holder.mSubSceneLL.setVisibility(View.GONE);
        } else {
            holder.mSubSceneLL.setVisibility(View.VISIBLE);
        }
        if (keyWordItemResult.isCanReGenerate()) {
            holder.regenerateBtn.setVisibility(View.VISIBLE);
            holder.mSubSceneLL.setVisibility(View.VISIBLE);
        } else {//我的小场景 隐藏
            holder.regenerateBtn.setVisibility(View.GONE);
        }
        // Reads the current user id on every bind. The ownership checks below compare against this
        // value.
        long currentId = SharedPrefsUtilsKt.getUserId(SharedPreferencesUtils.getSharedPreferences(inflater.getContext()));
        // The big-scene edit button needs a positive owner id and either a match with the current
        // user or the edit flag. An owner id of 0 hides it even when the edit flag is set.
        if (keyWordItemResult.getBelongScenceUser_ID() > 0
                && (keyWordItemResult.getBelongScenceUser_ID() == currentId || keyWordItemResult.getBelongScenceIsEdit())) {//我的大场景 权限
            holder.mBigSceneEdit.setVisibility(View.VISIBLE);
        } else {//检索让隐藏
            holder.mBigSceneEdit.setVisibility(View.GONE);
        }
        // A positive offset hides the scene header. An offset of 0 or less shows the header with
        // the scene name, so only rows with a non-positive offset carry a header.
        if(keyWordItemResult.getOffset()>0){
            holder.mBigSceneLL.setVisibility(View.GONE);
            if (!SharedPrefsUtilsKt.getIsVIP(SharedPreferencesUtils.getSharedPreferences(inflater.getContext()))) {//非会员身份处理
                if(keyWordItemResult.getOffset()<limitCountCanView){
                    holder.floatingBtn.setEnabled(true);
                }else{
                    holder.floatingBtn.setEnabled(false);
                }
            }else{
                holder.floatingBtn.setEnabled(true);
            }
        }else{
            holder.mBigSceneLL.setVisibility(View.VISIBLE);
            holder.mBigSceneTitle.setText(belongScenceName);
            holder.floatingBtn.setEnabled(true);
        }
        holder.floatingBtn.setEnabled(true);
        if(keyWordItemResult.getBelongIsSuspension()){//分享常用语 权限
            holder.floatingBtn.setVisibility(View.VISIBLE);
        }else{
            holder.floatingBtn.setVisibility(View.GONE);
        }
        if(keyWordItemResult.getBelongIsShowCircle()){//分享朋友圈 权限
            holder.momentShareBtn.setVisibility(View.VISIBLE);
        }else{
            holder.momentShareBtn.setVisibility(View.GONE);
        }
        // Same ownership rule as for the big scene, applied to the sub-scene's own user id. Owners
        // get a square marker before the title, plus paste, edit and heart buttons. Other rows
        // show the plain key, or an empty title when the key is null or empty.
        if (keyWordItemResult.getUser_id() > 0
                && (keyWordItemResult.getUser_id() == currentId || keyWordItemResult.is_edit())) {//我的小场景 权限
            String mSubsceneTitle = keyWordItemResult.getKey() != null ? keyWordItemResult.getKey() : "";
            holder.mSubSceneTitle.setText("■" + mSubsceneTitle);
            holder.subScenePasteBtn.setVisibility(View.VISIBLE);
            holder.mSubSceneEdit.setVisibility(View.VISIBLE);
            holder.mSubSceneHeart.setVisibility(View.VISIBLE);
        } else {//检索让隐藏
            if(keyWordItemResult.getKey()!=null&&!keyWordItemResult.getKey().equals("")){
                holder.mSubSceneTitle.setText(keyWordItemResult.getKey());
            }else{
                holder.mSubSceneTitle.setText("");
            }
            holder.subScenePasteBtn.setVisibility(View.GONE);
            holder.mSubSceneEdit.setVisibility(View.GONE);
            holder.mSubSceneHeart.setVisibility(View.GONE);
        }
        // This block runs after the ownership block, so it decides the final state of heart and
        // paste for every row. With label id 127, heart, delete and paste are shown and add is
        // hidden; any other label reverses all four.
        if(keyWordItemResult.getBelongLabelId()==127){
            holder.mSubSceneAdd.setVisibility(View.GONE);
            holder.mSubSceneHeart.setVisibility(View.VISIBLE);
            holder.mSubSceneDelete.setVisibility(View.VISIBLE);
            holder.subScenePasteBtn.setVisibility(View.VISIBLE);
        }else{
            holder.mSubSceneAdd.setVisibility(View.VISIBLE);
            holder.mSubSceneHeart.setVisibility(View.GONE);
            holder.mSubSceneDelete.setVisibility(View.GONE);
            holder.subScenePasteBtn.setVisibility(View.GONE);
        }
        // These two checks come last, so they hide add, and for random items also regenerate,
        // whatever the blocks above chose.
        if (keyWordItemResult.isCanReGenerate()) {
            holder.mSubSceneAdd.setVisibility(View.GONE);
        }
        if(keyWordItemResult.isFromRandom()){
            holder.mSubSceneAdd.setVisibility(View.GONE);
            holder.regenerateBtn.setVisibility(View.GONE);
        }
        //最近使用
        if(keyWordItemResult.isLastUse()){
            holder.lastUsell.setBackgroundColor(Color.parseColor("#FEEFEC"));
            holder.lastUseTV.setVisibility(View.VISIBLE);
        }else{
            holder.lastUsell.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.lastUseTV.setVisibility(View.GONE);
        }
       // 如果是空白行
        boolean isNonEmpty = false;
        String value = "";
        if (keyWordItemResult.getValName() != null) {
            String valName = keyWordItemResult.getValName();
            int codePoint;
            for (int i = 0; i < valName.length(); i += Character.charCount(codePoint)) {
                codePoint = valName.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    isNonEmpty = true;
                    value = keyWordItemResult.getValName().replaceAll("\\n", "<br>");
                    holder.mVal.setText(Html.fromHtml(value));
                    break;
                }
            }
        }
        if (!isNonEmpty) {
            holder.mVal.setText("");
        }
        // Runs after the text is set and before the row height is chosen, reading this adapter,
        // holder and item.
        QASceneAdapter_ExtensionKt.autoSplit(this, holder, keyWordItemResult);
        // A cached height comes first, so a recycled holder gets a known height without measuring.
        // The else branch only measures when the TextView already has a width beyond its padding.
        // On a first bind with width 0, neither branch runs and the posted task does the sizing.
        if (keyWordItemResult.getItemHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyWordItemResult.getItemHeight());
            } else {
                layoutParams.height = keyWordItemResult.getItemHeight();
            }
            holder.itemView.setLayoutParams(layoutParams);
        }else if (holder.mVal.getWidth() > holder.mVal.getPaddingLeft() + holder.mVal.getPaddingRight()) {
            // 1. 测量 TextView 中文字内容的高度
            int text_height = calculateTextViewHeight(holder.mVal, isNonEmpty?value:"");
            // 2. 获取父容器的布局参数
            //对整体元素进行调整
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // 3. 高度为文字高度加图片网格高度
            int grid_height=holder.gridLayout.getMeasuredHeight();
            layoutParams.height = text_height+grid_height;
            // 4. 设置 ViewHolder 的高度为测量内容高度
            holder.itemView.setLayoutParams(layoutParams);
            // Caching the height sends the next bind of this item through the first branch.
            keyWordItemResult.setItemHeight(layoutParams.height);
        }
        final ViewHolder holder1 = holder;
        // INVISIBLE rather than GONE keeps the grid's space. Pictures left from the holder's
        // previous item stay hidden until the posted task refills them.
        holder.gridLayout.setVisibility(View.INVISIBLE);
        if(holder.mBigSceneLL.getVisibility()==View.VISIBLE){
        }
        View rowView = holder.itemView;
        // The task runs later on the UI thread, when the grid has normally been laid out and
        // getWidth returns its real width. It captures this bind's item and holder.
        holder.gridLayout.post(new Runnable() {
            @Override
            public void run() {
                holder1.gridLayout.removeAllViews();
                int cur_width=holder1.gridLayout.getWidth();
                // Width for three square cells. Example: grid width 348 minus 48 gives 300, so
                // each cell is 100 px.
                int margin = 8 * 2 * 3;
                cur_width=cur_width-margin;
                int size = cur_width/3;
                List<Picture> pictures=keyWordItemResult.getPicture();
                // Null pictures count as an empty list. That gives 0 rows, a grid height of 0, and
                // no cells added.
                if(pictures==null){
                    pictures=new ArrayList<>();
                }
                // Rows round up. Example: 4 pictures give 2 rows; with size 100 the height is
                // 2*100 + 2*16 = 232, where 16 is the top plus bottom margin of each row.
                int rows = (int) Math.ceil(pictures.size() / 3.0);
                int gridLayoutHeight = (rows * size) + (rows * 8 * 2);
                ViewGroup.LayoutParams params_grid=holder1.gridLayout.getLayoutParams();
                params_grid.height=gridLayoutHeight;
                holder1.gridLayout.setLayoutParams(params_grid);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                for (int i = 0; i < pictures.size(); i++) {
                    final Picture picture = pictures.get(i);
                    // 使用LayoutInflater加载每个项目的视图
                    View itemView = inflater.inflate(R.layout.item_grid_image, holder1.gridLayout, false);
                    // 获取ImageView并加载图片（此处使用Glide为例）
                    ImageView imageView = itemView.findViewById(R.id.item_grid_bg_image);
                    // Taps show the thumbnail but pass the full http_url. As with the text tap,
                    // the tap marks this item last used and redraws every row before the listener
                    // runs.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                Log.d("图片测试", picture.getHttp_url());
                                markLastUse(keyWordItemResult);
                                notifyDataSetChanged();
                                mListener.rmbContentClickImageHandler(picture.getHttp_url());
                            }
                        }
                    });
                    // Loads the thumbnail URL scaled to the square cell size, with a loading
                    // placeholder and a cross-fade.
                    Glide.with(mContext)
                            .load(picture.getHttp_thumbnail_url())
                            .placeholder(R.drawable.loading_indicator)
                            .override(size, size)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                    ImageView share_view = itemView.findViewById(R.id.item_grid_share_btn);
                    // Uses the two-argument share callback with the picture URL and the item's
                    // text value, unlike the one-argument moment share on the row button.
                    share_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 处理分享按钮点击事件
                            if (mListener != null) {
                                markLastUse(keyWordItemResult);
                                notifyDataSetChanged();
                                mListener.rmbContentShareMomentClick(picture.getHttp_url(), keyWordItemResult.getValName());
                            }
                        }
                    });
                    // Fills cells row by row, three per row. For example, index 4 goes to row 1,
                    // column 1. The 8 px margin on each side matches the 48 px width and 16 px
                    // per-row height reserved above.
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.width = size;
                    params.height = size;
                    params.setMargins(8, 8, 8, 8);
                    GridLayout.Spec rowSpec = GridLayout.spec(i / 3);
                    GridLayout.Spec colSpec = GridLayout.spec(i % 3);
                    params.rowSpec = rowSpec;
                    params.columnSpec = colSpec;
                    itemView.setLayoutParams(params);
                    // 将项目的视图添加到GridLayout中
                    holder1.gridLayout.addView(itemView);
                }
                holder1.gridLayout.setVisibility(View.VISIBLE);
                if(holder1.mBigSceneLL.getVisibility()==View.VISIBLE){
                }
                // Measures the whole row again at its current width as an upper limit, with
                // unbounded height, now that the grid holds its cells. The result replaces the
                // cached item height and the row's params, so later binds use the first branch
                // above.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(holder1.itemView.getWidth(), View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                rowView.measure(widthSpec, heightSpec);
                int newHeight = rowView.getMeasuredHeight();
                keyWordItemResult.setItemHeight(newHeight);
                // 更新itemView的LayoutParams 根据内容更新LV的高度
                ViewGroup.LayoutParams layoutParams = rowView.getLayoutParams();
                layoutParams.height = newHeight;
                rowView.setLayoutParams(layoutParams);
            }
        });
        // Starts the add flow in the item's scene, with keyword id 0 and empty key, value and
        // picture list.
        holder.mSubSceneAdd.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordOnAddOrModify(keyWordItemResult.getBelongScenceId(), 0L, "", "", new ArrayList<>());
            }
        });
        // Passes the scene id and name, plus the share and keyword fields of keyword_list, in the
        // share and colour positions of the callback.
        holder.mBigSceneEdit.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.rmbBigSceneModify(keyWordItemResult.getBelongScenceId(), keyWordItemResult.getBelongScenceName(),
                        keyWordItemResult.getKeyword_list().getShare(), keyWordItemResult.getKeyword_list().getKeyword());
            }
        });
        // Sends the item's keyword as the sub-scene and its option as the big scene.
        holder.regenerateBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordReGenerate(keyWordItemResult.getKeyword(), keyWordItemResult.getOption());
            }
        });
        // A text tap marks the row last used and redraws every row, then copies with count 1.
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
        // Edit passes scene id 0 and the item's own id, key, text and pictures, turned into an
        // ImageInfo list.
        holder.mSubSceneEdit.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.searchKeywordOnAddOrModify(0L, keyWordItemResult.getId(), keyWordItemResult.getKey(), keyWordItemResult.getValName(),
                        ImageInfo.CREATOR.generatedFromPictures(keyWordItemResult.getPicture()));
            }
        });
        // Delete sends both the scene id and the item id, plus the pictures as ImageInfo, to the
        // listener.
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
        // Unlike copy and share, showing on the desktop does not mark the row last used.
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
        // Flips the split flag stored on the item and rebinds all rows, so autoSplit sees the new
        // state on the next bind.
        holder.splitBtn.setOnClickListener(v -> {
            if (mListener != null) {
                keyWordItemResult.toggleIsSplit();
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Counts the same list that onBindViewHolder indexes.
     */
    @Override
    public int getItemCount() {
        return getShowList().size();
    }

}
