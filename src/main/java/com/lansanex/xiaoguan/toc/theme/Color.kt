/*
 * Holds the app's colour constants and builds Material3 colour sets for its text fields. tfColors,
 * tf3Colors, tf4Colors and tf5Colors use a fixed palette: light grey 0xFFCCCCCC for almost every
 * slot and topBarTitleColor for trailing icons. tf2Colors and tf2ColorsDisableBlack instead copy
 * each slot from a caller's TextFieldColorScheme. Each builder passes one colour per slot to the
 * two private adapters at the end of the file. Those adapters spread each colour over the separate
 * focused and unfocused slots of the library's colors() functions. The builders are @Composable,
 * so they can only be called during composition, while the top-level colour vals can be read from
 * anywhere.
 */
package com.lansanex.xiaoguan.toc.theme

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads each literal as 0xAARRGGBB, so the leading FF is the alpha byte and every
 * constant here is fully opaque; a literal written with only six hex digits, such as 0xD0BCFF,
 * would have alpha 00 and draw nothing.
 */
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)
/**
 * Hex digits are case-insensitive in Kotlin, so the lowercase 0xFF6650a4 is the same value as
 * 0xFF6650A4.
 */
val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

/**
 * Outlined field colors where nearly every slot, in every state, uses the same light grey
 * 0xFFCCCCCC. Border, label and cursor therefore look the same whether the field is focused,
 * disabled or in error. Only the text (black) and the trailing icons (topBarTitleColor) differ.
 */
@Composable
fun tfColors() =
    TextFieldDefaults.outlinedTextFieldColors(
        textColor = Color.Black,
        disabledTextColor = Color(0XFFCCCCCC),
        cursorColor = Color(0XFFCCCCCC),
        errorCursorColor = Color(0XFFCCCCCC),
        focusedBorderColor = Color(0XFFCCCCCC),
        unfocusedBorderColor = Color(0XFFCCCCCC),
        disabledBorderColor = Color(0XFFCCCCCC),
        errorBorderColor = Color(0XFFCCCCCC),
        focusedLeadingIconColor = Color(0XFFCCCCCC),
        unfocusedLeadingIconColor = Color(0XFFCCCCCC),
        disabledLeadingIconColor = Color(0XFFCCCCCC),
        errorLeadingIconColor = Color(0XFFCCCCCC),
        focusedTrailingIconColor = topBarTitleColor,
        unfocusedTrailingIconColor = topBarTitleColor,
        disabledTrailingIconColor = topBarTitleColor,
        errorTrailingIconColor = topBarTitleColor,
        focusedLabelColor = Color(0XFFCCCCCC),
        unfocusedLabelColor = Color(0XFFCCCCCC),
        disabledLabelColor = Color(0XFFCCCCCC),
        errorLabelColor = Color(0XFFCCCCCC),
        placeholderColor = Color(0XFFCCCCCC),
        disabledPlaceholderColor = Color(0XFFCCCCCC),
        focusedSupportingTextColor = Color(0XFFCCCCCC),
        unfocusedSupportingTextColor = Color(0XFFCCCCCC),
        disabledSupportingTextColor = Color(0XFFCCCCCC),
        errorSupportingTextColor = Color(0XFFCCCCCC)
    )

/**
 * Copies every slot from scheme one to one, so the look of the field is decided entirely by
 * TextFieldColorScheme. The default argument is evaluated on each call, building a new scheme with
 * its no-argument constructor whenever the caller passes none. Because the adapter fans out single
 * colours, scheme.textColor covers both focused and unfocused text, scheme.containerColor covers
 * all four container states, and scheme.placeholderColor covers both focused and unfocused
 * placeholders.
 */
@Composable
fun tf2Colors(scheme: TextFieldColorScheme = TextFieldColorScheme()) =
    TextFieldDefaults.textFieldColors(
        textColor = scheme.textColor,
        disabledTextColor = scheme.disabledTextColor,
        containerColor = scheme.containerColor,
        cursorColor = scheme.cursorColor,
        errorCursorColor = scheme.errorCursorColor,
        focusedIndicatorColor = scheme.focusedIndicatorColor,
        unfocusedIndicatorColor = scheme.unfocusedIndicatorColor,
        disabledIndicatorColor = scheme.disabledIndicatorColor,
        errorIndicatorColor = scheme.errorIndicatorColor,
        focusedLeadingIconColor = scheme.focusedLeadingIconColor,
        unfocusedLeadingIconColor = scheme.unfocusedLeadingIconColor,
        disabledLeadingIconColor = scheme.disabledLeadingIconColor,
        errorLeadingIconColor = scheme.errorLeadingIconColor,
        focusedTrailingIconColor = scheme.focusedTrailingIconColor,
        unfocusedTrailingIconColor = scheme.unfocusedTrailingIconColor,
        disabledTrailingIconColor = scheme.disabledTrailingIconColor,
        errorTrailingIconColor = scheme.errorTrailingIconColor,
        focusedLabelColor = scheme.focusedLabelColor,
        unfocusedLabelColor = scheme.unfocusedLabelColor,
        disabledLabelColor = scheme.disabledLabelColor,
        errorLabelColor = scheme.errorLabelColor,
        placeholderColor = scheme.placeholderColor,
        disabledPlaceholderColor = scheme.disabledPlaceholderColor,
        focusedSupportingTextColor = scheme.focusedSupportingTextColor,
        unfocusedSupportingTextColor = scheme.unfocusedSupportingTextColor,
        disabledSupportingTextColor = scheme.disabledSupportingTextColor,
        errorSupportingTextColor = scheme.errorSupportingTextColor
    )

/**
 * Matches tf2Colors slot for slot except disabledTextColor, which is always Color.Black and
 * ignores scheme.disabledTextColor. A disabled field built with these colours still shows its text
 * at full contrast, while its label, indicator, icons and placeholder keep the scheme's disabled
 * colours.
 */
@Composable
fun tf2ColorsDisableBlack(scheme: TextFieldColorScheme = TextFieldColorScheme()) =
    TextFieldDefaults.textFieldColors(
        textColor = scheme.textColor,
        disabledTextColor = Color.Black,
        containerColor = scheme.containerColor,
        cursorColor = scheme.cursorColor,
        errorCursorColor = scheme.errorCursorColor,
        focusedIndicatorColor = scheme.focusedIndicatorColor,
        unfocusedIndicatorColor = scheme.unfocusedIndicatorColor,
        disabledIndicatorColor = scheme.disabledIndicatorColor,
        errorIndicatorColor = scheme.errorIndicatorColor,
        focusedLeadingIconColor = scheme.focusedLeadingIconColor,
        unfocusedLeadingIconColor = scheme.unfocusedLeadingIconColor,
        disabledLeadingIconColor = scheme.disabledLeadingIconColor,
        errorLeadingIconColor = scheme.errorLeadingIconColor,
        focusedTrailingIconColor = scheme.focusedTrailingIconColor,
        unfocusedTrailingIconColor = scheme.unfocusedTrailingIconColor,
        disabledTrailingIconColor = scheme.disabledTrailingIconColor,
        errorTrailingIconColor = scheme.errorTrailingIconColor,
        focusedLabelColor = scheme.focusedLabelColor,
        unfocusedLabelColor = scheme.unfocusedLabelColor,
        disabledLabelColor = scheme.disabledLabelColor,
        errorLabelColor = scheme.errorLabelColor,
        placeholderColor = scheme.placeholderColor,
        disabledPlaceholderColor = scheme.disabledPlaceholderColor,
        focusedSupportingTextColor = scheme.focusedSupportingTextColor,
        unfocusedSupportingTextColor = scheme.unfocusedSupportingTextColor,
        disabledSupportingTextColor = scheme.disabledSupportingTextColor,
        errorSupportingTextColor = scheme.errorSupportingTextColor
    )

/**
 * A filled field style in which the container and all four indicator slots are Color.Transparent,
 * so no background and no underline are drawn in any state. Only the 0xFF333333 text, the grey
 * cursor, label and placeholder, and the trailing icons in topBarTitleColor remain visible. The
 * error cursor, indicator and label get the same values as the normal ones, so these slots look
 * the same when the field is in error.
 */
@Composable
fun tf3Colors() =
    TextFieldDefaults.textFieldColors(
        textColor = Color(0XFF333333),
        disabledTextColor = Color(0XFFCCCCCC),
        containerColor = Color.Transparent,
        cursorColor = Color(0XFFCCCCCC),
        errorCursorColor = Color(0XFFCCCCCC),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        focusedLeadingIconColor = Color(0XFFCCCCCC),
        unfocusedLeadingIconColor = Color(0XFFCCCCCC),
        disabledLeadingIconColor = Color(0XFFCCCCCC),
        errorLeadingIconColor = Color(0XFFCCCCCC),
        focusedTrailingIconColor = topBarTitleColor,
        unfocusedTrailingIconColor = topBarTitleColor,
        disabledTrailingIconColor = topBarTitleColor,
        errorTrailingIconColor = topBarTitleColor,
        focusedLabelColor = Color(0XFFCCCCCC),
        unfocusedLabelColor = Color(0XFFCCCCCC),
        disabledLabelColor = Color(0XFFCCCCCC),
        errorLabelColor = Color(0XFFCCCCCC),
        placeholderColor = Color(0XFFCCCCCC),
        disabledPlaceholderColor = Color(0XFFCCCCCC),
        focusedSupportingTextColor = Color(0XFFCCCCCC),
        unfocusedSupportingTextColor = Color(0XFFCCCCCC),
        disabledSupportingTextColor = Color(0XFFCCCCCC),
        errorSupportingTextColor = Color(0XFFCCCCCC)
    )

/**
 * Of the values set here, only containerColor differs from tf3Colors and tf5Colors. It is
 * 0xFFF7F7F7 for every state, giving a light grey block behind the text with no underline. A
 * change to any shared slot has to be made in all three functions to keep them matching.
 */
@Composable
fun tf4Colors() =
    TextFieldDefaults.textFieldColors(
        textColor = Color(0XFF333333),
        disabledTextColor = Color(0XFFCCCCCC),
        containerColor = Color(0XFFF7F7F7),
        cursorColor = Color(0XFFCCCCCC),
        errorCursorColor = Color(0XFFCCCCCC),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        focusedLeadingIconColor = Color(0XFFCCCCCC),
        unfocusedLeadingIconColor = Color(0XFFCCCCCC),
        disabledLeadingIconColor = Color(0XFFCCCCCC),
        errorLeadingIconColor = Color(0XFFCCCCCC),
        focusedTrailingIconColor = topBarTitleColor,
        unfocusedTrailingIconColor = topBarTitleColor,
        disabledTrailingIconColor = topBarTitleColor,
        errorTrailingIconColor = topBarTitleColor,
        focusedLabelColor = Color(0XFFCCCCCC),
        unfocusedLabelColor = Color(0XFFCCCCCC),
        disabledLabelColor = Color(0XFFCCCCCC),
        errorLabelColor = Color(0XFFCCCCCC),
        placeholderColor = Color(0XFFCCCCCC),
        disabledPlaceholderColor = Color(0XFFCCCCCC),
        focusedSupportingTextColor = Color(0XFFCCCCCC),
        unfocusedSupportingTextColor = Color(0XFFCCCCCC),
        disabledSupportingTextColor = Color(0XFFCCCCCC),
        errorSupportingTextColor = Color(0XFFCCCCCC)
    )

/**
 * Same slots as tf3Colors and tf4Colors, but with a Color.White container. The adapter uses one
 * container colour for focused, unfocused, disabled and error states, so a disabled field keeps
 * its white background while only its text turns 0xFFCCCCCC.
 */
@Composable
fun tf5Colors() =
    TextFieldDefaults.textFieldColors(
        textColor = Color(0XFF333333),
        disabledTextColor = Color(0XFFCCCCCC),
        containerColor = Color.White,
        cursorColor = Color(0XFFCCCCCC),
        errorCursorColor = Color(0XFFCCCCCC),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        focusedLeadingIconColor = Color(0XFFCCCCCC),
        unfocusedLeadingIconColor = Color(0XFFCCCCCC),
        disabledLeadingIconColor = Color(0XFFCCCCCC),
        errorLeadingIconColor = Color(0XFFCCCCCC),
        focusedTrailingIconColor = topBarTitleColor,
        unfocusedTrailingIconColor = topBarTitleColor,
        disabledTrailingIconColor = topBarTitleColor,
        errorTrailingIconColor = topBarTitleColor,
        focusedLabelColor = Color(0XFFCCCCCC),
        unfocusedLabelColor = Color(0XFFCCCCCC),
        disabledLabelColor = Color(0XFFCCCCCC),
        errorLabelColor = Color(0XFFCCCCCC),
        placeholderColor = Color(0XFFCCCCCC),
        disabledPlaceholderColor = Color(0XFFCCCCCC),
        focusedSupportingTextColor = Color(0XFFCCCCCC),
        unfocusedSupportingTextColor = Color(0XFFCCCCCC),
        disabledSupportingTextColor = Color(0XFFCCCCCC),
        errorSupportingTextColor = Color(0XFFCCCCCC)
    )


val topBarBG = Color(0xffF5F5F5)
/**
 * Also the trailing-icon colour for every state in tfColors, tf3Colors, tf4Colors and tf5Colors.
 * Those functions read it when they are called, after the file's top-level vals have been set, so
 * declaring it below them is fine.
 */
val topBarTitleColor = Color(0xff9E9E9E)
val primaryColor = Color(0xff23C48E)

/**
 * Differs from primaryBlue2Color only in green (0x94 against 0x93) and blue (0xF1 against 0xE9),
 * so the two look nearly identical. They are separate values, and changing one leaves the other as
 * it is.
 */
val primaryBlueColor = Color(0xff2B94F1)

val primaryBlue2Color = Color(0xff2B93E9)
/**
 * Green and blue are equal (0x0A each), so the hue sits exactly on the red axis; raising either
 * byte alone would shift it toward yellow or magenta.
 */
val primaryRedColor = Color(0xffF80A0A)

/**
 * The field color functions above are written against the material3 1.1 API
 * (TextFieldDefaults.outlinedTextFieldColors/textFieldColors with a single textColor, containerColor and
 * placeholderColor). The material3 built here (1.4) names them OutlinedTextFieldDefaults.colors and
 * TextFieldDefaults.colors with focused/unfocused pairs; these two map the old names onto them.
 */
@Composable
private fun TextFieldDefaults.outlinedTextFieldColors(
    textColor: Color, disabledTextColor: Color, cursorColor: Color, errorCursorColor: Color,
    focusedBorderColor: Color, unfocusedBorderColor: Color, disabledBorderColor: Color, errorBorderColor: Color,
    focusedLeadingIconColor: Color, unfocusedLeadingIconColor: Color, disabledLeadingIconColor: Color,
    errorLeadingIconColor: Color, focusedTrailingIconColor: Color, unfocusedTrailingIconColor: Color,
    disabledTrailingIconColor: Color, errorTrailingIconColor: Color, focusedLabelColor: Color,
    unfocusedLabelColor: Color, disabledLabelColor: Color, errorLabelColor: Color, placeholderColor: Color,
    disabledPlaceholderColor: Color, focusedSupportingTextColor: Color, unfocusedSupportingTextColor: Color,
    disabledSupportingTextColor: Color, errorSupportingTextColor: Color
) = OutlinedTextFieldDefaults.colors(
    focusedTextColor = textColor, unfocusedTextColor = textColor, disabledTextColor = disabledTextColor,
    cursorColor = cursorColor, errorCursorColor = errorCursorColor,
    focusedBorderColor = focusedBorderColor, unfocusedBorderColor = unfocusedBorderColor,
    disabledBorderColor = disabledBorderColor, errorBorderColor = errorBorderColor,
    focusedLeadingIconColor = focusedLeadingIconColor, unfocusedLeadingIconColor = unfocusedLeadingIconColor,
    disabledLeadingIconColor = disabledLeadingIconColor, errorLeadingIconColor = errorLeadingIconColor,
    focusedTrailingIconColor = focusedTrailingIconColor, unfocusedTrailingIconColor = unfocusedTrailingIconColor,
    disabledTrailingIconColor = disabledTrailingIconColor, errorTrailingIconColor = errorTrailingIconColor,
    focusedLabelColor = focusedLabelColor, unfocusedLabelColor = unfocusedLabelColor,
    disabledLabelColor = disabledLabelColor, errorLabelColor = errorLabelColor,
    focusedPlaceholderColor = placeholderColor, unfocusedPlaceholderColor = placeholderColor,
    disabledPlaceholderColor = disabledPlaceholderColor,
    focusedSupportingTextColor = focusedSupportingTextColor, unfocusedSupportingTextColor = unfocusedSupportingTextColor,
    disabledSupportingTextColor = disabledSupportingTextColor, errorSupportingTextColor = errorSupportingTextColor
)

/**
 * Takes the single-colour parameters the builders pass, and the bare colors( call resolves against
 * the TextFieldDefaults receiver. Each input is spread over several outputs: containerColor fills
 * the focused, unfocused, disabled and error containers; textColor fills focused and unfocused
 * text; placeholderColor fills focused and unfocused placeholders. Slots not passed here, such as
 * the error text and error placeholder colours, keep the default values of colors(), so a field in
 * error shows those defaults for them rather than anything chosen in this file.
 */
@Composable
private fun TextFieldDefaults.textFieldColors(
    textColor: Color, disabledTextColor: Color, containerColor: Color, cursorColor: Color, errorCursorColor: Color,
    focusedIndicatorColor: Color, unfocusedIndicatorColor: Color, disabledIndicatorColor: Color,
    errorIndicatorColor: Color, focusedLeadingIconColor: Color, unfocusedLeadingIconColor: Color,
    disabledLeadingIconColor: Color, errorLeadingIconColor: Color, focusedTrailingIconColor: Color,
    unfocusedTrailingIconColor: Color, disabledTrailingIconColor: Color, errorTrailingIconColor: Color,
    focusedLabelColor: Color, unfocusedLabelColor: Color, disabledLabelColor: Color, errorLabelColor: Color,
    placeholderColor: Color, disabledPlaceholderColor: Color, focusedSupportingTextColor: Color,
    unfocusedSupportingTextColor: Color, disabledSupportingTextColor: Color, errorSupportingTextColor: Color
) = colors(
    focusedTextColor = textColor, unfocusedTextColor = textColor, disabledTextColor = disabledTextColor,
    focusedContainerColor = containerColor, unfocusedContainerColor = containerColor,
    disabledContainerColor = containerColor, errorContainerColor = containerColor,
    cursorColor = cursorColor, errorCursorColor = errorCursorColor,
    focusedIndicatorColor = focusedIndicatorColor, unfocusedIndicatorColor = unfocusedIndicatorColor,
    disabledIndicatorColor = disabledIndicatorColor, errorIndicatorColor = errorIndicatorColor,
    focusedLeadingIconColor = focusedLeadingIconColor, unfocusedLeadingIconColor = unfocusedLeadingIconColor,
    disabledLeadingIconColor = disabledLeadingIconColor, errorLeadingIconColor = errorLeadingIconColor,
    focusedTrailingIconColor = focusedTrailingIconColor, unfocusedTrailingIconColor = unfocusedTrailingIconColor,
    disabledTrailingIconColor = disabledTrailingIconColor, errorTrailingIconColor = errorTrailingIconColor,
    focusedLabelColor = focusedLabelColor, unfocusedLabelColor = unfocusedLabelColor,
    disabledLabelColor = disabledLabelColor, errorLabelColor = errorLabelColor,
    focusedPlaceholderColor = placeholderColor, unfocusedPlaceholderColor = placeholderColor,
    disabledPlaceholderColor = disabledPlaceholderColor,
    focusedSupportingTextColor = focusedSupportingTextColor, unfocusedSupportingTextColor = unfocusedSupportingTextColor,
    disabledSupportingTextColor = disabledSupportingTextColor, errorSupportingTextColor = errorSupportingTextColor
)
