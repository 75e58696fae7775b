/*
 * Draws one selectable VIP category cell for a lazy list. The cell's width comes from the
 * constructor, and its sizes are scaled by scale and fontScale. The list passes in an index, and
 * the cell reads items[index]. It draws a fixed-size column whose colors depend on the item's
 * isSelected flag, and a tap calls vm.selectCategory with the item's id. Font sizes read
 * fontScale.element each time the cell is composed, so they follow whatever value that shared
 * holder has at that moment.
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

// Card for one VIP category in the lazy list: name header, subtitle badge, price and original price.
class VIPItemContent(val items: List<VIPCategory>, val cellWeight: Float, val vm: VIPActVM, val scale: Float, val fontScale: Ref.FloatRef) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int){
        // index must be inside the bounds of items, or this lookup throws
        // IndexOutOfBoundsException.
        val item = items[index]
        // padding1 (18) and padding2 (13) also act as size factors. padding1 sets the badge height
        // (scale * 18 dp) and the ￥ sign's font size. padding2 sets the font size of the badge and
        // of the original price. padding is 0, so there is no spacing between children and no
        // vertical padding on the badge.
        val globalRadius = 2f
        val padding = 0f
        val padding1 = 18f
        val padding2 = 13f
        Box(
            modifier = Modifier.wrapContentSize()
        ){
            // The cell is cellWeight wide and 4/3 as tall, so cellWeight 96 gives 96 by 128 dp.
            // clickable comes first, so the whole cell takes taps. The background is drawn before
            // the border, so the 1 dp border sits on top of the fill.
            Column (
                modifier = Modifier
                    .clickable(onClick = {
                        vm.selectCategory(item.id)
                    })
                    .size(
                        width = cellWeight.dp,
                        height = (cellWeight / 3 * 4).dp
                    )
                    .background(
                        color = if (item.isSelected) Color(0xFFFEFBEC) else Color.White,
                        shape = RoundedCornerShape(globalRadius.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = if (item.isSelected) Color(0xFFFFDE86) else Color(0xFFE9E9E9),
                        shape = RoundedCornerShape(globalRadius.dp)
                    ),
                verticalArrangement = Arrangement.spacedBy(padding.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header band is 37 dp times scale; for example, scale 1.2 gives 44.4 dp.
                Box(
                    modifier = Modifier
                        .background(color = if (item.isSelected) Color(0xFFFFEC86) else Color(0xFFF4F4F4))
                        .fillMaxWidth()
                        .height((37*scale).dp),
                    contentAlignment = Alignment.Center,
                ){
                    Text(
                        text = item.name,
                        color = Color(0xFF33290C),
                        fontSize = (15 * fontScale.element).sp,
                        textAlign = TextAlign.Center
                    )
                }
                // The outer 2.5 dp padding leaves a gap around the orange fill. The 8 dp
                // horizontal padding comes after the background, so it pads the text inside the
                // badge.
                Text(
                    text = item.subtitle,
                    modifier = Modifier
                        .padding(2.5.dp)
                        .background(color = Color(0xFFE95628), shape = RoundedCornerShape(globalRadius.dp))
                        .padding(horizontal = 8.dp, vertical = padding.dp)
                        .height((scale * padding1).dp),
                    color = Color.White,
                    fontSize = (fontScale.element * padding2).sp,
                    textAlign = TextAlign.Center
                )
                // The ￥ sign is drawn at 18 and the number at 23, both times fontScale, so the
                // price number stands larger than the currency sign.
                Row {
                    Text(
                        text = "￥",
                        color = Color(0xFF333333),
                        fontSize = (fontScale.element * padding1).sp
                    )
                    Text(
                        text = item.price.toString(),
                        color = Color(0xFF333333),
                        fontSize = (23 * fontScale.element).sp
                    )
                }
                // original_price is appended after the label text and its ￥ sign, and shown at
                // half opacity.
                Text(
                    text = "原价￥" + item.original_price,
                    modifier = Modifier.padding(padding.dp),
                    color = Color(0xFF333333).copy(alpha = 0.5f),
                    fontSize = (padding2 * fontScale.element).sp
                )
            }
        }
    }
}
