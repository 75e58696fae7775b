/*
 * Renders one selectable plan card inside a lazy list. The item at the given index supplies the
 * name, subtitle, price and original price, and its isSelected flag switches the card's
 * background, border and header colours together. Tapping the card runs the click lambda that the
 * view model's categoryClickHandler returns for that item. Box heights scale with scale, and font
 * sizes scale with fontScale.element, which is read again on each composition.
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
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatVIPCategory
import kotlin.jvm.internal.Ref

/**
 * fontScale is a plain Ref.FloatRef holder, not Compose state, so changing its element appears
 * only when this item recomposes for some other reason. cellWeight is used directly as the card
 * width in dp.
 */
class ChatVIPCategoryItem(private val items:List<ChatVIPCategory>, private val cellWeight:Float, private val vm:ChatVIPActVM, private val scale:Float,private val fontScale:Ref.FloatRef){
    @Composable
    operator fun LazyItemScope.invoke(index:Int){
        val item = items[index]
        Box(modifier = Modifier.wrapContentSize()){
            Column(
                modifier = Modifier
                    .clickable(onClick = vm.categoryClickHandler(item))
                    .size(cellWeight.dp, (cellWeight / 3 * 4).dp)
                    .background(
                        if (item.isSelected){
                            Color(0xFFFEFBEC)
                        }else{
                            Color(0xFFFFFFFF)
                        },
                        RoundedCornerShape(2.dp)
                    )
                    .border(
                        1.dp,
                        if (item.isSelected){
                            Color(0xFFFFDE86)
                        }else{
                            Color(0xFFE9E9E9)
                        },
                        shape = RoundedCornerShape(2.dp)),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header band is 37 dp at scale 1, and at scale 1.2 it becomes 44.4 dp.
                Box(
                    modifier = Modifier
                        .background(
                            if (item.isSelected){
                                Color(0xFFFFEC86)
                            }else{
                                Color(0xFFF4F4F4)
                            }
                        )
                        .fillMaxWidth()
                        .height((37 * scale).dp), contentAlignment = Alignment.Center)
                {
                    Text(text = item.name,
                        color = Color(0xFF33290C),
                        fontSize = (15 * fontScale.element).sp,
                        textAlign = TextAlign.Center)
                }

                // The first padding leaves a 2.5 dp margin outside the red pill, and the second
                // adds 8 dp of horizontal space inside it.
                Text(
                    text = item.subtitle,
                    color = Color.White,
                    fontSize = (13 * fontScale.element).sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(2.5.dp)
                        .background(color = Color(0xFFE95628), RoundedCornerShape(2.dp))
                        .padding(horizontal = 8.dp)
                        .height((18 * scale).dp)
                )
                Row(){
                    Text(
                        text = "￥",
                        color = Color(0xFF333333),
                        fontSize = (18 * fontScale.element).sp
                    )
                    Text(text = item.price.toString(),
                        color = Color(0xFF333333),
                        fontSize = (23 * fontScale.element).sp)
                }

                // The original price is drawn at half opacity so it reads as secondary to the
                // current price above.
                Text(text = "原价￥${item.original_price}",
                    color = Color(0xFF333333).copy(alpha = 0.5f),
                    fontSize = (13 * fontScale.element).sp,
                    modifier = Modifier.padding(0.dp))
            }
        }
    }
}
