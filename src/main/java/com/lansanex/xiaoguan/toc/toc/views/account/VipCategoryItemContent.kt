/*
 * Draws one selectable VIP plan card for a lazy list. Card colours come from the item's isSelected
 * flag, card and bar sizes from cellWeight and scale, and text sizes from the shared fontScale
 * value. Tapping the card passes the item's id to vm.selectCategory. The look changes only when
 * the caller supplies items with updated isSelected values and recomposes.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.VIPCategory
import kotlin.jvm.internal.Ref

/**
 * One instance serves every index, so all cards share the same size and font factors.
 */
internal class VipCategoryItemContent(
    private val items: List<VIPCategory>,
    private val vm: VIPActVM,
    private val cellWeight: Float,
    private val scale: Float,
    private val fontScale: Ref.FloatRef,
) {
    /**
     * The index must lie within items, or the lookup throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun LazyItemScope.invoke(
        index: Int,
    ) {
        val item = items[index]
        // All three colours switch together on item.isSelected, so fill, border and title bar
        // always agree.
        val bkgColor = if (item.isSelected) Color(0xfffefbec) else Color(0xffffffff)
        val borderColor = if (item.isSelected) Color(0xffffde86) else Color(0xffe9e9e9)
        val titleColor = if (item.isSelected) Color(0xffffec86) else Color(0xfff4f4f4)

        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The whole card is the tap target.
            Column(
                Modifier
                    .clickable { vm.selectCategory(item.id) }
                    .size(cellWeight.dp, (cellWeight / 3 * 4).dp)
                    .background(bkgColor, RoundedCornerShape(2.dp))
                    .border(1.dp, borderColor, RoundedCornerShape(2.dp)),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Box(
                    modifier = Modifier
                        .background(titleColor)
                        .fillMaxWidth()
                        .height((37 * scale).dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = item.name,
                        color = Color(0xff33290c),
                        fontSize = (15 * fontScale.element).sp,
                        textAlign = TextAlign.Center
                    )
                }

                // The outer padding gives the badge a 2.5 dp margin and the inner horizontal
                // padding 8 dp side insets; its height is 18 times scale.
                Text(
                    text = item.subtitle,
                    modifier = Modifier
                        .padding(2.5.dp)
                        .background(Color(0xffe95628),
                            RoundedCornerShape(2.dp))
                        .padding(horizontal = 8.dp)
                        .height((scale * 18).dp),
                    color = Color(0xffffffff),
                    fontSize = (13 * fontScale.element).sp,
                    textAlign = TextAlign.Center
                )

                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The currency sign is smaller than the amount (18 vs 23 base sp) and sits
                    // top-aligned beside it.
                    Text(
                        text = "￥",
                        color = Color(0xff333333),
                        fontSize = (18 * fontScale.element).sp,
                    )

                    Text(
                        text = item.price.toString(),
                        color = Color(0xff333333),
                        fontSize = (23 * fontScale.element).sp,
                    )
                }

                // The original price is drawn at half alpha under the current price; padding(0.dp)
                // adds no space.
                Text(
                    text = "原价￥${item.original_price}",
                    modifier = Modifier.padding(0.dp),
                    color = Color(0xff333333).copy(alpha = 0.5f),
                    fontSize = (13 * fontScale.element).sp,
                )
            }
        }
    }
}
