/*
 * Shows the items of a FastSearchPage in a RecyclerView, picking a layout and view holder from
 * each item's runtime class and forwarding taps to a FastSearchItemClickListener. getItemViewType
 * maps an item to a type constant. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the item back and calls that holder's bind method. FastSearchRMB rows do
 * the most work: bindSceneData sets flags and text, autoSplit and splitStatus show the text whole
 * or as one tappable line per part, and a posted layoutGridImages builds a three-column picture
 * grid and stores the row's measured height on the item. Taps that mark an item as last used
 * change the shared item and call notifyDataSetChanged, so every visible row redraws its
 * highlight.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FastSearchHeart
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FastSearchHeartCraft
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FastSearchPage
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FastSearchRMB
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Picture
import com.lansanex.xiaoguan.toc.utils.dpToPx
import kotlin.math.ceil

/**
 * The adapter keeps no list of its own: every lookup goes to fastSearch, so allItems() and
 * itemsCount() must agree and must not change between notify calls.
 */
@Suppress("NAME_SHADOWING")
class FastSearchAdapter(
    private val fastSearch: FastSearchPage,
    private val itemClickListener: FastSearchItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indexes straight into allItems(), so a position outside that list throws from the list
     * access.
     */
    private fun getItem(position: Int): Any? {
        return fastSearch.allItems()[position]
    }

    override fun getItemCount(): Int {
        return fastSearch.itemsCount()
    }

    /**
     * The first matching branch wins, so a FastSearchHeart gets VIEW_TYPE_HI_CHAT and a
     * FastSearchHeartCraft gets 3. Any object of another class throws IllegalArgumentException, so
     * the page may only hold these item classes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FastSearchRMB -> VIEW_TYPE_SCENE
            is FastSearchHeart -> VIEW_TYPE_HI_CHAT
            is FastSearchHeart -> VIEW_TYPE_PARENTING
            is FastSearchHeartCraft -> VIEW_TYPE_HI_CHAT_SCRIPT
            else -> throw IllegalArgumentException("Invalid item type")
        }
    }

    /**
     * The two when blocks must stay in step: each layout has to contain every id its holder looks
     * up in its initializer, or construction of the holder fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = when (viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            VIEW_TYPE_SCENE -> inflater.inflate(R.layout.item_fast_search_rmb, parent, false)
            VIEW_TYPE_HI_CHAT -> inflater.inflate(R.layout.item_fast_search_heart, parent, false)
            VIEW_TYPE_PARENTING -> inflater.inflate(R.layout.item_fast_search_heart, parent, false)
            VIEW_TYPE_HI_CHAT_SCRIPT -> inflater.inflate(
                R.layout.item_fast_search_heart_craft,
                parent,
                false
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }

        return when (viewType) {
            VIEW_TYPE_SCENE -> SceneViewHolder(view)
            VIEW_TYPE_HI_CHAT -> HeartViewHolder(view)
            VIEW_TYPE_PARENTING -> HeartViewHolder(view)
            VIEW_TYPE_HI_CHAT_SCRIPT -> HiChatScriptViewHolder(view)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The casts are unchecked, so a holder bound to an item of another class throws
     * ClassCastException. This only happens if getItemViewType and onCreateViewHolder stop
     * matching. The scene holder is passed to itself as the row holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SceneViewHolder -> holder.bindSceneData(item as FastSearchRMB, holder)
            is HeartViewHolder -> holder.bindHeartData(item as FastSearchHeart)
            is HeartViewHolder -> holder.bindHeartData(item as FastSearchHeart)
            is HiChatScriptViewHolder -> holder.bindHiChatScriptData(item as FastSearchHeartCraft)
        }
    }


    /**
     * Only distinctness matters here: RecyclerView keeps a separate recycle pool for each value.
     */
    companion object {
        private const val VIEW_TYPE_SCENE = 0
        private const val VIEW_TYPE_HI_CHAT = 1
        private const val VIEW_TYPE_PARENTING = 2
        private const val VIEW_TYPE_HI_CHAT_SCRIPT = 3
    }

    /**
     * Inner class, so it can reach getItem, itemClickListener and notifyDataSetChanged. The
     * getters expose private views to the adapter-level autoSplit, normalStatus and splitStatus.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class SceneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun getContentTV(): TextView {
            return contentTV
        }

        fun getSplitBtn(): TextView {
            return splitBtn
        }

        fun getSplitContainer(): View {
            return splitContainer
        }

        fun getSplitll(): LinearLayout {
            return splitll
        }

        /**
         * Replaces the container that autoSplit and splitStatus fill and clear from then on.
         */
        fun setSplitll(splitll: LinearLayout) {
            this.splitll = splitll
        }

        private val moduleLine: View = itemView.findViewById(R.id.searth_module_line)
        private val bigSceneLL: View = itemView.findViewById(R.id.big_scene_ll)
        private val bigSceneTitle: TextView = itemView.findViewById(R.id.big_scene_title)
        private val titleTV: TextView = itemView.findViewById(R.id.sub_scene_title)
        private val editIV: ImageView = itemView.findViewById(R.id.item_edit)
        private val openIV: ImageView = itemView.findViewById(R.id.item_open)
        private val shareIV: ImageView = itemView.findViewById(R.id.item_share)
        private val splitBtn: TextView = itemView.findViewById(R.id.item_split)
        private val lastUsell: LinearLayout = itemView.findViewById(R.id.last_use_bg)
        private val lastUseTV: TextView = itemView.findViewById(R.id.last_use_tv)
        private val contentTV: TextView = itemView.findViewById(R.id.item_val)
        private val splitContainer: View = itemView.findViewById(R.id.fast_search_val_container)
        private var splitll: LinearLayout = itemView.findViewById(R.id.fast_content_val_split_ll)
        private val gridLayout: GridLayout = itemView.findViewById(R.id.fast_search_rmb_grid)

        /**
         * Listeners are set once per holder, not per bind, so each one looks up the current item
         * through adapterPosition at tap time. NO_POSITION skips taps while the row is being
         * removed, and the as? cast ignores items of any other class.
         */
        init {
            titleTV.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (getItem(position) as? FastSearchRMB)?.let {
                        itemClickListener.onItemClick(it.key)
                    }
                }
            }
            contentTV.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (getItem(position) as? FastSearchRMB)?.let {
                        // notifyDataSetChanged rebinds every visible row, so bindSceneData
                        // repaints the highlight from isLastUse.
                        it.isLastUse = true
                        notifyDataSetChanged()
                        itemClickListener.onItemClick(it.`val`)
                    }
                }
            }
            editIV.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (getItem(position) as? FastSearchRMB)?.let {
                        // The edit callback gets the item's current id, key, val and pictures,
                        // with 0 as its first argument.
                        val imageInfo =
                            ImageInfo.generatedFromPictures(it.picture)
                        itemClickListener.searchKeywordOnAddOrModify(
                            0,
                            it.id,
                            it.key,
                            it.`val`,
                            imageInfo
                        )
                    }
                }
            }

            openIV.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (getItem(position) as? FastSearchRMB)?.let {
                        // Passes the item id, the constant 1 and the item's text.
                        itemClickListener.searchKeywordOnShow(it.id, 1, it.`val`)
                    }
                }
            }

            shareIV.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (getItem(position) as? FastSearchRMB)?.let {
                        it.isLastUse = true
                        notifyDataSetChanged()
                        itemClickListener.contentShareMomentClick(it.`val`)
                    }
                }
            }
        }

        /**
         * Called from bindSceneData with holder and holder1 both set to this row and view set to
         * its itemView. The grid is cleared first, so a recycled holder does not keep the previous
         * item's pictures.
         */
        private fun layoutGridImages(holder: SceneViewHolder, rmb: FastSearchRMB, view: View, holder1: RecyclerView.ViewHolder, adapter: FastSearchAdapter) {
            holder.gridLayout.removeAllViews()

            // Reads the grid's laid-out width, so this runs from the post() in bindSceneData.
            // Before the first layout pass the width is 0. For a width of 1000 px, gridSize is
            // (1000 - 48) / 3 = 317.
            val screenWidth = holder.gridLayout.width
            val gridSize = (screenWidth - 48) / 3
            // Pictures fill rows of three. For 4 pictures that is ceil(4 / 3.0) = 2 rows, and the
            // total height is 2 * 16 + 2 * 317 = 666 px.
            val rows = ceil(rmb.picture.size / 3.0).toInt()
            val totalHeight = rows * 16 + rows * gridSize
            // The height is set up front, so the grid reserves all rows before any image has
            // loaded.
            val params = holder.gridLayout.layoutParams
            params.height = totalHeight
            holder.gridLayout.layoutParams = params

            val inflater = LayoutInflater.from(holder.itemView.context)
            // Cell index i goes to row i / 3 and column i % 3. For example, index 4 lands in row
            // 1, column 1.
            for (index in rmb.picture.indices) {
                val picture = rmb.picture[index]
                val imageView =
                    inflater.inflate(R.layout.item_grid_image, holder.gridLayout, false)


                val imageBg = imageView.findViewById<ImageView>(R.id.item_grid_bg_image)
                // The click lambda captures this iteration's picture, so each cell reports its own
                // image.
                imageBg.setOnClickListener {
                    fastSearchOnImageClick(rmb, picture, adapter)
                }
                // Glide loads the thumbnail URL, scaled to a gridSize square. The full http_url is
                // only passed on click or share.
                Glide.with(imageView.context)
                    .load(picture.http_thumbnail_url)
                    .placeholder(R.drawable.loading_indicator)
                    .override(gridSize, gridSize)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageBg)

                val imageShare = imageView.findViewById<ImageView>(R.id.item_grid_share_btn)
                imageShare.setOnClickListener {
                    fastSearchOnSharedClick(rmb, picture, adapter)
                }

                // An 8 px margin on each side adds 16 px per cell. That matches the 16 px per row
                // in totalHeight and the 48 px per three columns subtracted from the width, so for
                // a 1000 px grid, 3 * (317 + 16) = 999 px fits.
                val gridParams = GridLayout.LayoutParams().apply {
                    width = gridSize
                    height = gridSize
                    setMargins(8, 8, 8, 8)
                    rowSpec = GridLayout.spec(index / 3)
                    columnSpec = GridLayout.spec(index % 3)
                }
                imageView.layoutParams = gridParams

                holder.gridLayout.addView(imageView)
            }

            // bindSceneData hid the grid with INVISIBLE, so it kept its space while this posted
            // work was pending.
            holder.gridLayout.visibility = View.VISIBLE

            // Measures the whole row, using the row's width as the upper bound and no height
            // limit. It then pins the row to that height and saves it in rmb.itemHeight, which
            // later binds of the same item reuse instead of estimating from the text.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(holder1.itemView.width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val measuredHeight = view.measuredHeight
            rmb.itemHeight = measuredHeight
            view.layoutParams = view.layoutParams.apply {
                height = measuredHeight
            }
        }



        /**
         * Marks the row last used, redraws all rows and passes the full-size image URL.
         */
        private fun fastSearchOnImageClick(
            rmb: FastSearchRMB,
            picture: Picture,
            adapter: FastSearchAdapter
        ) {
            rmb.isLastUse = true
            adapter.notifyDataSetChanged()
            adapter.itemClickListener.fastSearchOnImageClick(picture.http_url)
        }

        /**
         * Passes both the picture URL and the item's text to the share callback.
         */
        private fun fastSearchOnSharedClick(
            rmb: FastSearchRMB,
            picture: Picture,
            adapter: FastSearchAdapter
        ) {
            rmb.isLastUse = true
            adapter.notifyDataSetChanged()
            adapter.itemClickListener.contentShareMomentClick(picture.http_url, rmb.`val`)
        }

        /**
         * Lays out the text with the view's paint at its inner width, with no extra line spacing
         * or font padding, and returns the pixel height. It only gives a useful result once the
         * view has a width, which the caller checks first.
         */
        private fun calculateTextViewHeight(textView: TextView, text: String): Int {
            val width = textView.width - textView.paddingLeft - textView.paddingRight
            val textPaint: TextPaint = textView.paint
            val staticLayout = StaticLayout.Builder.obtain(
                text, 0, text.length, textPaint, width
            )
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build()
            return staticLayout.height
        }

        fun bindSceneData(item: FastSearchRMB, holder: RecyclerView.ViewHolder) {
            // The divider shows only on the first item of a group that is not the first in the
            // whole list. For example, index 0 with indexOnAll 5 is visible, while index 0 with
            // indexOnAll 0 is gone.
            moduleLine.visibility = if (item.index == 0 && item.indexOnAll != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The big title shows only for the first item of the type-3 run.
            bigSceneLL.visibility = if (item.isType3) {
                if (item.indexInType3 == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }

            // Edit shows only when user_id is nonzero and is_edit is set.
            editIV.visibility = if (item.user_id != 0L && item.is_edit) {
                View.VISIBLE
            } else {
                View.GONE
            }

            openIV.visibility = if (item.is_suspension == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }

            shareIV.visibility = if (item.is_show_circle == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Only a value of exactly true shows the highlight background and the label.
            if (item.isLastUse == true) {
                lastUsell.setBackgroundColor(Color.parseColor("#FEEFEC"))
                lastUseTV.visibility = View.VISIBLE
            } else {
                lastUsell.setBackgroundColor(Color.parseColor("#ffffff"))
                lastUseTV.visibility = View.GONE
            }

            titleTV.text = item.key

            item.`val`.let { it1 ->
                val inputText = it1.replace(Regex("\\n"), "<br>")
                contentTV.text = Html.fromHtml(inputText)
                autoSplit(this, item)
                // A height saved by an earlier measure wins. Otherwise, if the TextView already
                // has an inner width (a recycled holder), the height is estimated as text height
                // plus the grid's last measured height and saved. On a first bind the width is 0,
                // so neither branch runs.
                if (item.itemHeight > 0) {
                    val params = (holder.itemView.layoutParams ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        item.itemHeight
                    )).apply {
                        height = item.itemHeight
                    }
                    holder.itemView.layoutParams = params
                } else if (contentTV.width > contentTV.paddingLeft + contentTV.paddingRight) {
                    val textHeight = calculateTextViewHeight(contentTV, contentTV.text.toString())
                    val params =
                        holder.itemView.layoutParams ?: ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    params.height = textHeight + gridLayout.measuredHeight
                    holder.itemView.layoutParams = params
                    item.itemHeight = params.height
                }

            }
            // Posting defers the grid build until after the current layout pass, when the grid has
            // a real width.
            gridLayout.visibility = View.INVISIBLE
            gridLayout.post(
                Runnable {
                    layoutGridImages(this, item, holder.itemView, holder, this@FastSearchAdapter)
                }
            )
        }
    }

    /**
     * Splits the displayed text on runs of \n or \r and drops blank parts. For example, "a\n\nb"
     * gives two parts, so the row uses split mode, while a single part keeps the normal view.
     */
    fun autoSplit(holder: SceneViewHolder, model: FastSearchRMB) {
        val text = holder.getContentTV().text
        val parts = text
            .split(Regex("[\\n\\r]+"))
            .filter { !it.isNullOrBlank() }

        if (parts.size > 1) {
            splitStatus(holder, parts, model)
        } else {
            normalStatus(holder)
        }
    }

    /**
     * Shows the whole text and clears and hides the split container and its toggle button.
     */
    fun normalStatus(holder: SceneViewHolder) {
        holder.getContentTV().visibility = View.VISIBLE
        holder.getSplitll().removeAllViews()
        holder.getSplitll().visibility = View.GONE
        holder.getSplitBtn().visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun splitStatus(holder: SceneViewHolder, texts: List<String>, model: FastSearchRMB) {
        holder.getSplitll().removeAllViews()

        if (model.isSplit == true) {
            holder.getContentTV().visibility = View.GONE

            holder.getSplitll().visibility = View.VISIBLE
            holder.getSplitBtn().visibility = View.VISIBLE
            holder.getSplitBtn().text = "合并"



            // Toggling reruns splitStatus with the same parts, rebuilding the row in place without
            // a rebind.
            holder.getSplitBtn().setOnClickListener {
                // 切换合并状态
                model.isSplit = !model.isSplit!!
                splitStatus(holder, texts, model)
            }

            // Each line becomes its own tappable TextView with 6 dp vertical padding.
            texts.forEachIndexed { index, text ->
                text.split("\n").forEach { splitText ->
                    val newTextView = TextView(holder.itemView.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setTextColor(Color.parseColor("#0A7808"))
                        textSize = 14f
                        this.text = splitText
                        setPadding(0, 6.dpToPx(context), 0, 6.dpToPx(context))
                        // A tap marks the item last used, redraws all rows and passes only this
                        // line's text, not the whole value.
                        setOnClickListener {
                            model.isLastUse = true
                            notifyDataSetChanged()
                            itemClickListener.onItemClick(splitText)
                        }
                    }
                    holder.getSplitll().addView(newTextView)

                    // A divider follows each line of every part except the last, so three parts
                    // give two dividers.
                    if (index < texts.size - 1) {
                        val divider = View(holder.itemView.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                1.dpToPx(context)
                            )
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.divider_gray
                                )
                            )
                        }
                        holder.getSplitll().addView(divider)
                    }
                }
            }
        } else {
            // Merged mode shows the full TextView and keeps the toggle visible, so the user can
            // switch back.
            holder.getContentTV().visibility = View.VISIBLE

            holder.getSplitll().visibility = View.GONE
            holder.getSplitBtn().text = "拆分"
            holder.getSplitBtn().visibility = View.VISIBLE

            // Switching to split mode also resets the row height to WRAP_CONTENT, so the row can
            // grow to fit the lines instead of keeping the height pinned by bindSceneData or
            // layoutGridImages.
            holder.getSplitBtn().setOnClickListener {
                model.isSplit = !model.isSplit!!
                splitStatus(holder, texts, model)
                holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    /**
     * Same pattern as the scene holder, but with no grid or splitting. A title tap passes the
     * title, and a content tap marks the item last used and passes the content.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class HeartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val moduleLine: View = itemView.findViewById(R.id.searth_module_line)
        private val titleTV: TextView = itemView.findViewById(R.id.sub_scene_title)
        private val lastUsell: LinearLayout = itemView.findViewById(R.id.last_use_bg)
        private val lastUseTV: TextView = itemView.findViewById(R.id.last_use_tv)
        private val contentTV: TextView = itemView.findViewById(R.id.item_content)

        init {
            titleTV.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (getItem(position) as? FastSearchHeart)?.let {
                        itemClickListener.onItemClick(it.title)
                    }
                }
            }
            contentTV.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (getItem(position) as? FastSearchHeart)?.let {
                        it.isLastUse = true
                        notifyDataSetChanged()
                        itemClickListener.onItemClick(it.content)
                    }
                }
            }
        }

        /**
         * The title and content are each hidden when null or blank, so an item with only one of
         * them shows a single line.
         */
        fun bindHeartData(item: FastSearchHeart) {
            moduleLine.visibility = if (item.index == 0 && item.indexOnAll != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            titleTV.text = item.title
            contentTV.text = item.content
            titleTV.visibility = if (!item.title.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            contentTV.visibility = if (!item.content.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (item.isLastUse == true) {
                lastUsell.setBackgroundColor(Color.parseColor("#FEEFEC"))
                lastUseTV.visibility = View.VISIBLE
            } else {
                lastUsell.setBackgroundColor(Color.parseColor("#ffffff"))
                lastUseTV.visibility = View.GONE
            }
        }
    }

    /**
     * Shows only the group divider and a name. Tapping the name passes it to onItemClick and does
     * not change isLastUse.
     */
    inner class HiChatScriptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val moduleLine: View = itemView.findViewById(R.id.searth_module_line)
        private val textViewName: TextView = itemView.findViewById(R.id.item_scene_title)

        init {
            textViewName.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (getItem(position) as? FastSearchHeartCraft)?.let {
                        itemClickListener.onItemClick(it.name)
                    }
                }
            }
        }

        /**
         * Uses the same divider rule as the other holders: the first item of a group, unless it is
         * first in the whole list.
         */
        fun bindHiChatScriptData(item: FastSearchHeartCraft) {
            moduleLine.visibility = if (item.index == 0 && item.indexOnAll != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            textViewName.text = item.name
        }
    }
}
