/*
 * Shows one padded "Click Me" button at the top-start of a column, and forwards each click to the
 * view model.
 */
@file:JvmName("KeyboardViewModelKt")

package com.lansanex.xiaoguan.toc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MyAppContent(keyboardViewModel: KeyboardViewModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every click calls onButtonClick. After the first click the flag is already true, so the
        // view model cannot tell one click from several.
        Button(onClick = { keyboardViewModel.onButtonClick() }, modifier = Modifier.padding(16.dp)) {
            Text("Click Me")
        }
    }
}
