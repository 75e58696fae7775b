/*
 * Draws one rounded cell for each entry of vm.vipCategories inside a lazy list scope, and a tap on
 * a cell passes that category's id to vm.selectCategory. Each cell's background, text size and
 * weight come from category.isSelected. The view model is expected to update isSelected so that
 * recomposition redraws the cells. fontScale is read through its Ref holder while composing, so
 * whatever value it holds at that moment is used.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.jvm.internal.Ref

// Content of the horizontal list that shows one cell per VIP category.
internal class ChatVIPCategoryRowContent(
    private val vm: ChatVIPActVM,
    val cellWeight: Float,
    val scale: Float,
    val fontScale: Ref.FloatRef,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        with(p1) {
            // No key is given, so items are identified by their position in the list.
            items(vm.vipCategories) { category ->
                Column(
                    modifier = Modifier
                        .padding(start = 5.dp, end = 5.dp)
                        .size(width = 110.dp / cellWeight, height = 55.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .let {
                            // The selected cell gets a nearly opaque red background, and other
                            // cells a faint tint of the same red.
                            if (category.isSelected) {
                                it.background(Color.Red.copy(alpha = 0.9f))
                            } else {
                                it.background(Color.Red.copy(alpha = 0.1f))
                            }
                        }
                        .pointerInput(category.id) {
                            detectTapGestures(
                                onTap = {
                                    vm.selectCategory(category.id)
                                }
                            )
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The selected cell is drawn enlarged.
                    val value = if (category.isSelected) scale else 1f
                    Row(
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Text(
                            text = category.name,
                            color = Color.Yellow,
                            style = TextStyle(
                                fontSize = 15.sp / fontScale.element * value,
                                fontWeight = when {
                                    // Exact float comparison: unselected cells, or any scale of
                                    // exactly 1, get normal weight.
                                    value == 1f -> {
                                        FontWeight.Normal
                                    }

                                    value > 1f -> {
                                        FontWeight.Bold
                                    }

                                    else -> {
                                        // Only reached when a selected cell has a scale below 1.
                                        FontWeight.Medium
                                    }
                                },
                            ),
                        )
                    }
                }
            }
        }
    }
}
