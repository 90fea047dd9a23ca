/*
 * Draws random ints and list items from one shared Random, created on first use through a holder
 * class. The exclusion helpers retry draws until a value passes, and shuffle performs count swaps
 * of two distinct random positions.
 */
package com.renvetor.common.util;

import java.util.Collection;
import java.util.List;
import java.util.Random;

public class RandomUtil {
  private static final class RandomHolder {
    static final Random random = new Random();
  }

  public static <T> T randomItemExcluding(int min, int max, List<T> list, Collection<T> exc) {
    while (true) {
      T item = list.get(randomInt(min, max));
      if (!exc.contains(item)) {
        return item;
      }
    }
  }

  public static int randomIntExcept(int min, int max, int exclude) {
    while (true) {
      int i = randomInt(min, max);
      if (exclude != i) return i;
    }
  }

  public static int randomInt(int min, int max) {
    // Both bounds are inclusive. For example, randomInt(2, 5) calls nextInt(4), which gives 0-3,
    // and then adds 2.
    return RandomHolder.random.nextInt((max - min) + 1) + min;
  }

  public static <T> void shuffle(T[] array, int count) {
    for (int i = 0; i < count && array.length > 1; ++i) {
      int i1 = randomInt(0, array.length - 1);
      int i2 = randomIntExcept(0, array.length - 1, i1);
      T t = array[i1];
      array[i1] = array[i2];
      array[i2] = t;
    }
  }
}
