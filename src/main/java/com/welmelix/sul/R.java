package com.welmelix.sul;

public final class R {
  public static final class anim {
  }

  public static final class animator {
  }

  public static final class array {
  }

  public static final class attr {
  }

  public static final class bool {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class font {
  }

  public static final class id {
  }

  public static final class integer {
  }

  public static final class interpolator {
  }

  public static final class layout {
  }

  public static final class menu {
  }

  public static final class mipmap {
  }

  public static final class navigation {
  }

  public static final class plurals {
  }

  public static final class raw {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] firstAttrs = { 2130969921, 2130969922, 2130969923 };

    public static final int[] secondAttrs = { 2130968708, 2130969044, 2130969051, 2130969052, 2130969417, 2130969441, 2130969748, 2130969771, 2130969849, 2130969893 };

    public static final int[] thirdAttrs = { 2130969003, 2130969216, 2130969217, 2130969218, 2130969220, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529 };
  }

  public static final class xml {
  }
}
