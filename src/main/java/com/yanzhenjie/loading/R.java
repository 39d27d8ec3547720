package com.yanzhenjie.loading;

public final class R {
  public static final class layout {
    public static final int loading_wait_dialog = 2130968722;
  }
  public static final class id {
    public static final int loading_view = 2131689841;
    public static final int loading_tv_message = 2131689842;
  }
  public static final class string {
    public static final int loading_default_messsage = 2131296293;
  }
  public static final class style {
    public static final int loadingDialog = 2131427723;
    public static final int loadingDialog_Loading = 2131427724;
  }
}
