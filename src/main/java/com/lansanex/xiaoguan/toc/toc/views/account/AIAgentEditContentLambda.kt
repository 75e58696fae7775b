/*
 * Builds the scrollable form of an AI agent editor as a Compose screen body: it reads each field's
 * current value from the view model and writes every keystroke, toggle or pick straight back into
 * it. The class holds the save callback and the view model, and its invoke operator draws a Box
 * holding a Column of white rounded cards, one per field, followed by a save button and a divider.
 * The view model is the only shared state. Text fields bind to option_name, content, content_two,
 * name and sort, the switch binds to status, and the template menu binds to templateSelectedIndex.
 * Picking a template above index 0 asks the view model to load it. Pressing save only calls
 * onSaveClick; nothing in this code checks the entered values first.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.topBarBG

/**
 * The Scaffold content of AIAgentEditContent: invoked with the content padding from that slot,
 * keeping onSaveClick and vm as fields.
 */
class AIAgentEditContentLambda(
    val onSaveClick: () -> Unit,
    private val vm: AIAgentEditViewModel,
) {
    /**
     * Declared as an operator so an instance can be passed wherever a composable taking
     * PaddingValues is expected, and called like a function. The whole body is one expression, so
     * the Box call is the return value (Unit).
     */
    @Composable
    operator fun invoke(contentPadding : PaddingValues) : Unit =
      Box(
        modifier = Modifier
          .padding(contentPadding)
          .background(topBarBG),
        contentAlignment = Alignment.TopCenter
      ) {
        // The vertical scroll gives the Column unbounded height, so each field fixes its own
        // height below; without that a BasicTextField would size to its text. spacedBy(10.dp) puts
        // the gap between the cards.
        Column(
          modifier = Modifier.verticalScroll(rememberScrollState()),
          verticalArrangement = Arrangement.spacedBy(10.dp),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // Modifier order shapes each card. The outer 20dp is a margin outside the white
          // background, and the trailing start padding of 10dp insets the label from the card's
          // left edge. Every card below repeats this chain.
          Row(
            modifier = Modifier
              .padding(horizontal = 20.dp)
              .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
              )
              .padding(start = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // The label and the red asterisk after it sit side by side in the Row. The asterisk is
            // only a visual marker; nothing in this code enforces that the field is filled.
            Text(
              text = "名称",
              fontSize = 14.sp,
              fontWeight = FontWeight.Bold,
              color = Color(0xFF1A1A1A),
            )

            Text(
              text = "*",
              color = Color.Red,
              fontSize = 14.sp,
              fontWeight = FontWeight.Bold
            )

            Box(
              modifier = Modifier.weight(1f),
              contentAlignment = Alignment.TopStart
            ) {
              // The field is controlled: it shows vm.option_name and writes every edit straight
              // back. If the view model did not keep the new value, typing would appear to do
              // nothing. The decoration box adds no hint or border, only vertical centring within
              // the fixed 40dp height.
              BasicTextField(
                value = vm.option_name,
                onValueChange = { vm.option_name = it },
                modifier = Modifier
                  .height(40.dp)
                  .fillMaxWidth(),
                decorationBox = { innerTextField ->
                  Box(contentAlignment = Alignment.CenterStart) {
                    innerTextField()
                  }
                }
              )
            }
          }

          // This card has no asterisk because choosing a template is optional. Index 0 is a valid
          // choice that triggers no load.
          Row(
            modifier =
            Modifier
              .padding(horizontal = 20.dp)
              .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
              )
              .padding(start = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Text(
              text = "模版",
              fontSize = 14.sp,
              fontWeight = FontWeight.Bold,
              color = Color(0xFF1A1A1A),
            )

            Box(
              modifier =
                Modifier
                  .weight(1f)
                  .padding(horizontal = 10.dp),
              contentAlignment = Alignment.TopStart
            ) {
              // The arguments are the placeholder text, the current index, and the names to show,
              // in that order. The lambda receives the index the user picks.
              TemplateDropdownMenu(
                "请选择",
                vm.templateSelectedIndex.value,
                vm.templateOptionNames,
                { index ->
                  vm.templateSelectedIndex.value = index
                  // index 0 loads no template
                  if (vm.templateSelectedIndex.value > 0) {
                    // The index chosen from templateOptionNames is used directly on
                    // templateOptions, so the two lists must line up entry for entry. An index
                    // beyond templateOptions would throw here. For example, picking entry 2 loads
                    // templateOptions[2].id, and picking entry 0 loads nothing.
                    vm.requestCurrentTemplate(vm.templateOptions[vm.templateSelectedIndex.value].id)
                  }
                },
              )
            }
          }

          /// content begin
          Row(
            modifier =
            Modifier
              .padding(horizontal = 20.dp)
              .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
              )
              .padding(start = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.Top,
          ) {
              // The two-line label stacks a heading over a second line carrying the asterisk. Top
              // alignment of the Row and the 10dp top padding keep it level with the first line of
              // the tall text field.
              Column(
                  modifier = Modifier
                      .padding(top = 10.dp),
                  verticalArrangement = Arrangement.Top,
                  horizontalAlignment = Alignment.Start
              ) {

                  Text(
                      text = "角色设定",
                      fontSize = 14.sp,
                      fontWeight = FontWeight.Bold,
                      color = Color(0xFF1A1A1A),
                  )

                  Row(
                      verticalAlignment = Alignment.CenterVertically
                  ) {
                      Text(
                          text = "描述",
                          fontSize = 14.sp,
                          fontWeight = FontWeight.Bold,
                          color = Color(0xFF1A1A1A),
                      )

                      Text(
                          text = "*",
                          color = Color.Red,
                          fontSize = 14.sp,
                          fontWeight = FontWeight.Bold
                      )
                  }
              }
              Box(
                  modifier = Modifier.weight(1f),
                  contentAlignment = Alignment.TopStart
              ) {
                  // At 184dp this is the tallest field, with text anchored top-left, because it
                  // holds multi-line content for vm.content.
                  BasicTextField(
                      value = vm.content,
                      onValueChange = { vm.content = it },
                      modifier = Modifier
                          .height(184.dp)
                          .fillMaxWidth(),
                      decorationBox = { innerTextField ->
                          Box(contentAlignment = Alignment.TopStart) {
                              innerTextField()
                          }
                      }
                  )
              }
          }

          // This card aligns to the top, like the one above, because its 70dp field is taller than
          // its label. It has no asterisk, so vm.content_two may be left empty.
          Row(
            modifier =
            Modifier
              .padding(horizontal = 20.dp)
              .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
              )
              .padding(start = 10.dp),
            verticalAlignment = Alignment.Top,
          ) {
            // The 10dp top padding lines the label up with the first text line of the top-aligned
            // field beside it.
            Text(
              modifier = Modifier.padding(top = 10.dp),
              text = "连续对话描述",
              fontSize = 14.sp,
              fontWeight = FontWeight.Bold,
              color = Color(0xFF1A1A1A),
            )

              Box(
                  modifier =  Modifier.weight(1f),
                  contentAlignment = Alignment.TopStart
              ) {
                  BasicTextField(
                      value = vm.content_two,
                      onValueChange = { vm.content_two = it },
                      modifier = Modifier
                          .height(70.dp)
                          .fillMaxWidth(),
                      decorationBox = { innerTextField ->
                          Box(contentAlignment = Alignment.TopStart) {
                              innerTextField()
                          }
                      }
                  )
              }
          }
          ////// content end

          Row(
              modifier =
              Modifier
                  .padding(horizontal = 20.dp)
                  .background(
                      color = Color.White,
                      shape = RoundedCornerShape(8.dp)
                  )
                  .padding(start = 10.dp),
              verticalAlignment = Alignment.CenterVertically,
          ) {
              Text(
                  text = "补充要点",
                  fontSize = 14.sp,
                  fontWeight = FontWeight.Bold,
                  color = Color(0xFF1A1A1A),
              )
              Text(
                  text = "*",
                  color = Color.Red,
                  fontSize = 14.sp,
                  fontWeight = FontWeight.Bold
              )

              Box(
                  modifier = Modifier.weight(1f),
                  contentAlignment = Alignment.TopStart
              ) {
                  // The first card's field writes vm.option_name; vm.name belongs to this card, a
                  // different field.
                  BasicTextField(
                      value = vm.name,
                      onValueChange = { vm.name = it },
                      modifier = Modifier
                          .height(40.dp)
                          .fillMaxWidth(),
                      decorationBox = { innerTextField ->
                          Box(contentAlignment = Alignment.CenterStart) {
                              innerTextField()
                          }
                      }
                  )
              }
          }

          Row(
              modifier =
              Modifier
                  .padding(horizontal = 20.dp)
                  .background(
                      color = Color.White,
                      shape = RoundedCornerShape(8.dp)
                  )
                  .padding(start = 10.dp),
              verticalAlignment = Alignment.CenterVertically,
          ) {
              Text(
                  text = "排序编号",
                  fontSize = 14.sp,
                  fontWeight = FontWeight.Bold,
                  color = Color(0xFF1A1A1A),
              )

              Text(
                  text = "*",
                  color = Color.Red,
                  fontSize = 14.sp,
                  fontWeight = FontWeight.Bold
              )

              Box(
                  modifier = Modifier.weight(1f),
                  contentAlignment = Alignment.TopStart
              ) {
                  // vm.sort is held as a String because this BasicTextField overload takes one,
                  // and no keyboard type or filter is set. Any text can be typed, so turning it
                  // into a number is left to whoever reads vm.sort.
                  BasicTextField(
                      value = vm.sort,
                      onValueChange = { vm.sort = it },
                      modifier = Modifier
                          .height(40.dp)
                          .fillMaxWidth(),
                      decorationBox = { innerTextField ->
                          Box(contentAlignment = Alignment.CenterStart) {
                              innerTextField()
                          }
                      }
                  )
              }
          }

          Row(
              modifier =
              Modifier
                  .padding(horizontal = 20.dp)
                  .background(
                      color = Color.White,
                      shape = RoundedCornerShape(8.dp)
                  )
                  .padding(start = 10.dp),
              verticalAlignment = Alignment.CenterVertically,
          ) {
              // This card has no asterisk because the switch always holds a value.
              Text(
                  text = "状态",
                  fontSize = 14.sp,
                  fontWeight = FontWeight.Bold,
                  color = Color(0xFF1A1A1A),
              )
              Box(
                  modifier = Modifier.weight(1f),
                  contentAlignment = Alignment.TopStart
              ) {

                  Row(
                      modifier = Modifier.padding(horizontal = 10.dp),
                      verticalAlignment = Alignment.CenterVertically
                  ) {
                      // The caption follows the switch state: the first string when vm.status is
                      // true, the second when it is false. Both the caption and the switch read
                      // the same flag, so they change together.
                      val text = if (vm.status) "是" else "否"
                      Text(text)
                      Spacer(modifier = Modifier.width(8.dp))
                      // When checked, the thumb and border use primaryColor and the track uses it
                      // at 30% alpha.
                      Switch(
                          checked = vm.status,
                          onCheckedChange = { vm.status = it },
                          colors = SwitchDefaults.colors(
                              checkedThumbColor = primaryColor,
                              checkedTrackColor = primaryColor.copy(0.3f),
                              checkedBorderColor = primaryColor
                          )
                      )
                  }
              }
          }

          Row(
              modifier =
              Modifier
                  .padding(horizontal = 20.dp)
                  .background(
                      color = Color.White,
                      shape = RoundedCornerShape(8.dp)
                  )
                  .padding(start = 10.dp),
              verticalAlignment = Alignment.Top,
          ) {
              Text(
                  modifier = Modifier.padding(top = 10.dp),
                  text = "AI大模型",
                  fontSize = 14.sp,
                  fontWeight = FontWeight.Bold,
                  color = Color(0xFF1A1A1A),
              )
              Box(
                  modifier = Modifier.weight(1f),
                  contentAlignment = Alignment.TopStart
              ) {
                  Row(
                      modifier = Modifier.padding(horizontal = 10.dp),
                      verticalAlignment = Alignment.CenterVertically
                  ) {
                      // FlowRow wraps the model options onto further lines when they do not fit
                      // the width. The 5dp spacings set both the horizontal and the vertical gaps
                      // between options.
                      FlowRow(
                          modifier = Modifier.fillMaxWidth(),
                          mainAxisSpacing = 5.dp,
                          crossAxisSpacing = 5.dp
                      ) {
                          // One radio option per AI model; the choice is stored in
                          // vm.aiAgentSelectedIndex.
                          AIAgentEditChatTypeOptions(vm).Content()
                      }
                  }

              }
          }

          // The button has no enabled argument, so it stays clickable whatever the fields hold.
          // The press goes straight to onSaveClick with no arguments, so the handler must read the
          // entered values from the view model.
          Button(
            onClick = onSaveClick,
            modifier =
              Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
              containerColor = primaryColor,
              contentColor = Color.White,
              disabledContainerColor = Color(0xFFF7F7F7),
              disabledContentColor = Color(0xFFB3B3B3)
            )
          ) {
            Text("保存")
          }

          // The thin divider is drawn last in the scrolling Column, below the save button, with
          // the same 20dp side inset as the cards.
          Divider(
            modifier = Modifier.padding(horizontal =20.dp),
            thickness = 0.5.dp,
            color = Color(0xFFE0E0E0)
          )
        }
      }
}
