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
    // Flooring rounds halves up on both sides of zero: 2.5 gives 3 and -1.6 gives -2.
    return (int) Math.floor(n + 0.5f);
  }
}
