package com.renvetor.common.util;

public class MathUtil {
  public static <T extends Comparable<T>> T clamp(T val, T min, T max) {
    if (val.compareTo(max) <= 0) {
      return val.compareTo(min) < 0 ? min : val;
    } else {
      return max;
    }
  }

  public static int roundToInt(float n) {
    // Truncation toward zero means 2.5 gives 3, but -1.6 gives -1.
    return (int) (n + 0.5f);
  }
}
