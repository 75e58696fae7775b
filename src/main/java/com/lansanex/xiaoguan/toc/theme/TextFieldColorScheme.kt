/*
 * Groups the colors a text field draws in each of its focused, unfocused, disabled and error
 * states, covering text, container, cursor, indicator, icons, label, placeholder and supporting
 * text. Every property has a default, so callers pass only the colors they want to change. By
 * default the container and every indicator are transparent. Trailing icons share one default
 * color that differs from the one used by the cursor, leading icons, labels, placeholder and
 * supporting text.
 */
package com.lansanex.xiaoguan.toc.theme

import androidx.compose.ui.graphics.Color

/**
 * Being a data class, copy() can derive a variant that changes one property and keeps the rest,
 * and equality compares every property. Text and placeholder colors split only into normal and
 * disabled, while cursor colors split only into normal and error.
 */
data class TextFieldColorScheme(
    val textColor: Color = Color.Black,
    val disabledTextColor: Color = Color(0xFFCCCCCC),
    val containerColor: Color = Color.Transparent,
    val cursorColor: Color = Color(0xFFCCCCCC),
    val errorCursorColor: Color = Color(0xFFCCCCCC),
    val focusedIndicatorColor: Color = Color.Transparent,
    val unfocusedIndicatorColor: Color = Color.Transparent,
    val disabledIndicatorColor: Color = Color.Transparent,
    val errorIndicatorColor: Color = Color.Transparent,
    val focusedLeadingIconColor: Color = Color(0xFFCCCCCC),
    val unfocusedLeadingIconColor: Color = Color(0xFFCCCCCC),
    val disabledLeadingIconColor: Color = Color(0xFFCCCCCC),
    val errorLeadingIconColor: Color = Color(0xFFCCCCCC),
    val focusedTrailingIconColor: Color = Color(0xFF9E9E9E),
    val unfocusedTrailingIconColor: Color = Color(0xFF9E9E9E),
    val disabledTrailingIconColor: Color = Color(0xFF9E9E9E),
    val errorTrailingIconColor: Color = Color(0xFF9E9E9E),
    val focusedLabelColor: Color = Color(0xFFCCCCCC),
    val unfocusedLabelColor: Color = Color(0xFFCCCCCC),
    val disabledLabelColor: Color = Color(0xFFCCCCCC),
    val errorLabelColor: Color = Color(0xFFCCCCCC),
    val placeholderColor: Color = Color(0xFFCCCCCC),
    val disabledPlaceholderColor: Color = Color(0xFFCCCCCC),
    val focusedSupportingTextColor: Color = Color(0xFFCCCCCC),
    val unfocusedSupportingTextColor: Color = Color(0xFFCCCCCC),
    val disabledSupportingTextColor: Color = Color(0xFFCCCCCC),
    val errorSupportingTextColor: Color = Color(0xFFCCCCCC),
)
