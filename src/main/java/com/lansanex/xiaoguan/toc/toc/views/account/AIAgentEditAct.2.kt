package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.topBarTitleColor

@SuppressLint("UnrememberedMutableState")
@Composable
fun AIAgentEditContent(
    vm: AIAgentEditViewModel,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    onRightClick: (() ->Unit)?,
) {
    val context = LocalContext.current

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                AIAgentEditTopAppBar(model = vm, title = "创建AI智能体", onBackClick = onBackClick, onRightClick = onRightClick)
            },
            content = {  },
        )
    }

    // A null key never changes, so the templates refresh once each time this screen enters
    // composition, not on every recomposition.
    LaunchedEffect(key1 = null, block = {
        vm.refreshTemplates()
    })
}

@Preview(showBackground = true)
@Composable
fun AIAgentEditPreview() {
    // The preview renders only the theme wrapper, so it needs no view model.
    YiBoInputMethodTheme {

    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AIAgentEditTopAppBar(
    model: AIAgentEditViewModel,
    title: String,
    onBackClick: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null,
) {
    var context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    CenterAlignedTopAppBar(
        title = {
            Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxHeight()) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        modifier = Modifier.height(40.dp),
        navigationIcon = {
            IconButton(onClick = { onBackClick?.invoke() }) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (onRightClick != null) {
                // The overflow button exists only when a callback is supplied; with null the
                // actions slot stays empty.
                IconButton(onClick = onRightClick) {
                    Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = topBarBG,
            titleContentColor = topBarTitleColor,
            navigationIconContentColor = topBarTitleColor
        )
    )
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemplateDropdownMenu(placeholder: String, selectedIndex: Int, models: List<String>, onSelectedItemClick: (Int) ->Unit) {
    // Held with remember, so the open state survives recomposition but resets whenever this
    // dropdown leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // Any expand request simply toggles the menu
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = !expanded }) {
        // The field is read-only with a no-op change handler, so its text changes only through a
        // menu selection; menuAnchor positions the menu against this field.
        OutlinedTextField(
            value = models.getOrNull(selectedIndex) ?: "",
            onValueChange = {},
            readOnly = true,
            placeholder = { Text(placeholder) },
            modifier = Modifier.menuAnchor().fillMaxWidth()
        )
        // Tapping outside the menu or pressing back closes it without reporting a selection.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each item reports its position in models, not its text, so the caller must index the
            // same list it passed in.
            models.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        onSelectedItemClick(index)
                        expanded = false
                    }
                )
            }
        }
    }
}
