/*
 * Renders one radio-button row for each entry in the view model's aiAgentOptions and keeps the
 * choice in vm.aiAgentSelectedIndex, the only state the rows share. Tapping either a row or its
 * radio button writes that row's index there. Each button reads the index back to decide whether
 * it is checked, so only the matching row is marked, and an index outside the list marks none.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgentChatType
import com.lansanex.xiaoguan.toc.theme.primaryColor

class AIAgentEditChatTypeOptions(private val vm: AIAgentEditViewModel) {

    @Composable
    fun Content() {
        // The list position is what gets stored, so reordering aiAgentOptions changes which option
        // a saved index refers to.
        vm.aiAgentOptions.forEachIndexed { index, type: AIAgentChatType ->
            Row(
                modifier = Modifier.clickable { selectAiAgentOption(vm, index) },
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The button is checked when the stored index equals this row's index; for
                // example, with aiAgentSelectedIndex at 2, only the third row is checked. The
                // colors pass primaryColor for the selected state and gray for the unselected
                // state.
                RadioButton(
                    colors = RadioButtonDefaults.colors(primaryColor, Color.Gray),
                    selected = vm.aiAgentSelectedIndex.value == index,
                    onClick = { selectAiAgentOptionFromList(vm, index) },
                    modifier = Modifier
                        .padding(5.dp)
                        .size(20.dp)
                )
                Text(text = type.title, fontSize = 14.sp)
            }
        }
    }

    companion object {
        /**
         * Both helpers do nothing but assign the index, so a tap on the row and a tap on its
         * button have the same effect.
         */
        private fun selectAiAgentOption(vm: AIAgentEditViewModel, index: Int) {
            vm.aiAgentSelectedIndex.value = index
        }

        private fun selectAiAgentOptionFromList(vm: AIAgentEditViewModel, index: Int) {
            vm.aiAgentSelectedIndex.value = index
        }
    }
}
