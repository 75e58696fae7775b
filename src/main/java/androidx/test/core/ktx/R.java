package androidx.test.core.ktx;

public final class R {
  private R() {}

  public static final class id {
    public static final int /* class androidx.test.core.ktx.R$id */ view_tree_lifecycle_owner = 0x7f080379;

    private id() {}
  }
}
