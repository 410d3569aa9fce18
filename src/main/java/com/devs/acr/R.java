package com.devs.acr;

public final class R {
  public static final class drawable {
    public static final int ic_warning_black_36dp=0x7f080079;

    public static final int ic_warning_black_48dp=0x7f08007a;
  }

  public static final class layout {
    public static final int activity_erroe_reporter=0x7f0c0023;
  }

  public static final class id {
    /** 
     Constant value: 2131296408 (0x7f090098)
     */
    public static final int ll_layout=0x7f090098;

    public static final int tv_cancel=0x7f090121;

    /** 
     Constant value: 2131296549 (0x7f090125)
     */
    public static final int tv_message=0x7f090125;

    public static final int tv_report=0x7f090127;

    /** 
     Constant value: 2131296554 (0x7f09012a)
     */
    public static final int tv_title=0x7f09012a;
  }

  public static final class string {
    /** 
     Constant value: 2131689511 (0x7f0f0027)
     */
    public static final int app_name=0x7f0f0027;
  }
}
