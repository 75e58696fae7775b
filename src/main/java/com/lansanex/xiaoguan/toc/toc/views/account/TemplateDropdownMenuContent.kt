/*
 * Draws an exposed dropdown menu for picking one string from a list: a row with the current choice
 * and an arrow, plus a popup list. A single MutableState holds whether the menu is open. That
 * state picks the arrow image, shows or hides the popup, is cleared when the popup is dismissed,
 * and is handed to TemplateDropdownMenuItems with the list and the selection callback. The class
 * is itself a composable lambda with ExposedDropdownMenuBoxScope as its receiver.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.R

@OptIn(ExperimentalMaterial3Api::class)
class TemplateDropdownMenuContent(
  private val selectedItemIndex: Int,
  private val models: List<String>,
  private val placeholder: String,
  private val expanded: MutableState<Boolean>,
  private val onSelectedItemClick: (Int) -> Unit
) : @Composable ExposedDropdownMenuBoxScope.() -> Unit {
  @Composable
  override fun invoke(scope: ExposedDropdownMenuBoxScope) {
    // apply brings the scope's members, menuAnchor and ExposedDropdownMenu, into reach.
    scope.apply {
      Row(
        modifier = Modifier.height(35.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Fall back to the placeholder when no valid item is selected
        var menuText = placeholder
        // With two models, index 1 shows models[1], while index 2 or -1 keeps the placeholder.
        when (selectedItemIndex) {
          in models.indices -> {
            menuText = models[selectedItemIndex]
          }
        }

        val textStyle = TextStyle(
          color = Color(0xFF333333),
          fontSize = 14.sp
        )
        // The field is read-only and ignores edits, so its text changes only through
        // selectedItemIndex. weight(1f) pushes the arrow to the row's end.
        BasicTextField(
          value = menuText,
          onValueChange = {},
          modifier = Modifier
            .menuAnchor()
            .weight(1f),
          readOnly = true,
          textStyle = textStyle,
          singleLine = true,
        )
        // Shows the up arrow only while expanded.value is true.
        Image(
          ImageBitmap.imageResource(
            id =
              expanded
                .takeIf { it.value }
                ?.let { R.drawable.arrow_up_mini }
                ?: R.drawable.arrow_down_mini
          ),
          null,
          modifier = Modifier.size(width = 8.5.dp, height = 5.dp)
        )
      }
      // Dismissing sets the shared state to false, which also turns the arrow back down.
      ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false }) {
        TemplateDropdownMenuItems(
          models,
          onSelectedItemClick,
          expanded
        )
      }
    }
  }

}
