package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int /* class androidx.cardview.R$attr */ cardBackgroundColor = 0x7f0300b2;

    public static final int /* class androidx.cardview.R$attr */ cardCornerRadius = 0x7f0300b3;

    public static final int /* class androidx.cardview.R$attr */ cardElevation = 0x7f0300b4;

    public static final int /* class androidx.cardview.R$attr */ cardMaxElevation = 0x7f0300b6;

    public static final int /* class androidx.cardview.R$attr */ cardPreventCornerOverlap = 0x7f0300b7;

    public static final int /* class androidx.cardview.R$attr */ cardUseCompatPadding = 0x7f0300b8;

    public static final int /* class androidx.cardview.R$attr */ cardViewStyle = 0x7f0300b9;

    public static final int /* class androidx.cardview.R$attr */ contentPadding = 0x7f03011b;

    public static final int /* class androidx.cardview.R$attr */ contentPaddingBottom = 0x7f03011c;

    public static final int /* class androidx.cardview.R$attr */ contentPaddingLeft = 0x7f03011e;

    public static final int /* class androidx.cardview.R$attr */ contentPaddingRight = 0x7f03011f;

    public static final int /* class androidx.cardview.R$attr */ contentPaddingTop = 0x7f030121;

    private attr() {}
  }

  public static final class color {
    public static final int /* class androidx.cardview.R$color */ cardview_dark_background = 0x7f050038;

    public static final int /* class androidx.cardview.R$color */ cardview_light_background = 0x7f050039;

    public static final int /* class androidx.cardview.R$color */ cardview_shadow_end_color = 0x7f05003a;

    public static final int /* class androidx.cardview.R$color */ cardview_shadow_start_color = 0x7f05003b;

    private color() {}
  }

  public static final class dimen {
    public static final int /* class androidx.cardview.R$dimen */ cardview_compat_inset_shadow = 0x7f060055;

    public static final int /* class androidx.cardview.R$dimen */ cardview_default_elevation = 0x7f060056;

    public static final int /* class androidx.cardview.R$dimen */ cardview_default_radius = 0x7f060057;

    private dimen() {}
  }

  public static final class style {
    public static final int /* class androidx.cardview.R$style */ Base_CardView = 0x7f10000f;

    public static final int /* class androidx.cardview.R$style */ CardView = 0x7f100111;

    public static final int /* class androidx.cardview.R$style */ CardView_Dark = 0x7f100112;

    public static final int /* class androidx.cardview.R$style */ CardView_Light = 0x7f100113;

    private style() {}
  }

  public static final class styleable {
    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    public static final int[] CardView = new int[] {
      0x0101013f, 0x01010140, 0x7f0300b2, 0x7f0300b3, 0x7f0300b4, 0x7f0300b6, 0x7f0300b7, 0x7f0300b8, 0x7f03011b, 0x7f03011c, 0x7f03011e, 0x7f03011f, 0x7f030121
    };

    private styleable() {}
  }
}
