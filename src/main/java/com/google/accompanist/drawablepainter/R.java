package com.google.accompanist.drawablepainter;

public final class R {
  private R() {}

  public static final class color {
    public static final int /* class com.google.accompanist.drawablepainter.R$color */ vector_tint_color = 0x7f05028e;

    public static final int /* class com.google.accompanist.drawablepainter.R$color */ vector_tint_theme_color = 0x7f05028f;

    private color() {}
  }

  public static final class id {
    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_0 = 0x7f080012;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_1 = 0x7f080013;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_10 = 0x7f080014;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_11 = 0x7f080015;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_12 = 0x7f080016;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_13 = 0x7f080017;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_14 = 0x7f080018;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_15 = 0x7f080019;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_16 = 0x7f08001a;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_17 = 0x7f08001b;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_18 = 0x7f08001c;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_19 = 0x7f08001d;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_2 = 0x7f08001e;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_20 = 0x7f08001f;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_21 = 0x7f080020;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_22 = 0x7f080021;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_23 = 0x7f080022;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_24 = 0x7f080023;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_25 = 0x7f080024;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_26 = 0x7f080025;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_27 = 0x7f080026;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_28 = 0x7f080027;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_29 = 0x7f080028;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_3 = 0x7f080029;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_30 = 0x7f08002a;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_31 = 0x7f08002b;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_4 = 0x7f08002c;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_5 = 0x7f08002d;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_6 = 0x7f08002e;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_7 = 0x7f08002f;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_8 = 0x7f080030;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ accessibility_custom_action_9 = 0x7f080031;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ androidx_compose_ui_view_composition_context = 0x7f080068;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ compose_view_saveable_id_tag = 0x7f0800d7;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ consume_window_insets_tag = 0x7f0800dc;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ hide_in_inspector_tag = 0x7f08015b;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ inspection_slot_table_set = 0x7f080178;

    public static final int /* class com.google.accompanist.drawablepainter.R$id */ wrapped_composition_tag = 0x7f080388;

    private id() {}
  }

  public static final class string {
    public static final int /* class com.google.accompanist.drawablepainter.R$string */ close_drawer = 0x7f0f0034;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ close_sheet = 0x7f0f0035;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ default_error_message = 0x7f0f0038;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ default_popup_window_title = 0x7f0f0039;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ dropdown_menu = 0x7f0f003b;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ in_progress = 0x7f0f0060;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ indeterminate = 0x7f0f0061;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ navigation_menu = 0x7f0f00c0;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ not_selected = 0x7f0f00c2;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ off = 0x7f0f00ce;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ on = 0x7f0f00cf;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ range_end = 0x7f0f00dd;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ range_start = 0x7f0f00de;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ selected = 0x7f0f00e1;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ tab = 0x7f0f00f7;

    public static final int /* class com.google.accompanist.drawablepainter.R$string */ template_percent = 0x7f0f00f8;

    private string() {}
  }

  public static final class style {
    public static final int /* class com.google.accompanist.drawablepainter.R$style */ DialogWindowTheme = 0x7f100114;

    private style() {}
  }
}
