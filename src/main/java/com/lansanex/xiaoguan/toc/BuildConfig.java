package com.lansanex.xiaoguan.toc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lansanex.xiaoguan.toc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 358;
  public static final String VERSION_NAME = "1.3.67";
}
