/*
 * Splits packed int colors into channels, formats them as hex, and looks up fixed palette entries.
 * red, green and blue each pull one 8-bit channel out of a packed int by masking first and
 * shifting second, so the alpha byte never leaks into a result. toHex chains those three getters
 * into formatHex to produce a six-digit lower-case string. getMaterialColor is a two-level table
 * lookup on its own. No method keeps state or needs another to have been called first.
 */
package com.renvetor.common.util;

/**
 * Only static methods and no fields, so every result depends solely on the arguments.
 */
public class ColorUtil {
  /**
   * Keeps bits 16-23 and moves them down to the low byte. For 0x12345678 the mask leaves 0x340000
   * and the shift gives 0x34, which is 52.
   */
  public static int red(int color) {
    // The mask clears the sign bit before the arithmetic shift, so the result stays in 0-255 even
    // when a set alpha byte makes color negative.
    return (0xff0000 & color) >> 16;
  }

  /**
   * Keeps bits 8-15. For 0x12345678 the mask leaves 0x5600 and the shift gives 0x56, which is 86;
   * the sign bit is already cleared here too.
   */
  public static int green(int color) {
    return (0xff00 & color) >> 8;
  }

  /**
   * Needs no shift because blue already sits in the lowest byte. 0x12345678 gives 0x78, which is
   * 120.
   */
  public static int blue(int color) {
    return (0xff & color);
  }

  /**
   * Writes each argument as at least two zero-padded lower-case hex digits, with no leading '#'
   * and no alpha. Values from 0 to 255 give exactly two digits each, so the string has six
   * characters. A value of 300 would print as 12c and lengthen the string, and a negative int
   * prints as its eight-digit two's-complement form.
   */
  public static String formatHex(final int red, final int green, final int blue) {
    return String.format("%02x%02x%02x", red, green, blue);
  }

  /**
   * Drops alpha. 0xff102030 splits into 16, 32 and 48 and comes back as "102030".
   */
  public static String toHex(final int rgb) {
    // Because each getter always returns 0-255, the string built here is always exactly six
    // characters.
    return formatHex(red(rgb), green(rgb), blue(rgb));
  }

  /**
   * Returns the ARGB value of a palette color. {@code position} selects the color family
   * (1-16, 100-102, 1000 for black), {@code n} the shade; negative shades are the accent
   * shades (-100 for A100). Unknown combinations give -1.
   */
  public static int getMaterialColor(int position, int n) {
    // The outer switch picks the family by position and each inner switch picks the shade by n. A
    // hit returns straight away, while a miss at either level breaks out of the outer switch to
    // the single return at the end.
    switch (position) {
      // Families 1 to 16 each accept the same fourteen shade keys: -700, -400, -200 and -100, then
      // 50 and every hundred from 100 to 900. Any other n, for example 0 or 950, reaches the
      // shared fallback.
      case 1:
        switch (n) {
          case -700:
            // Every value this lookup returns has 0xff in its top byte, so each is opaque and
            // negative as a Java int. Checking a result against zero therefore says nothing about
            // whether the lookup matched.
            return 0xffd50000;
          case -400:
            return 0xffff1744;
          case -200:
            return 0xffff5252;
          case -100:
            return 0xffff8a80;
          // 50 is the only positive key that is not a multiple of 100.
          case 50:
            return 0xffffebee;
          case 100:
            return 0xffffcdd2;
          case 200:
            return 0xffef9a9a;
          case 300:
            return 0xffe57373;
          case 400:
            return 0xffef5350;
          case 500:
            return 0xfff44336;
          case 600:
            return 0xffe53935;
          case 700:
            return 0xffd32f2f;
          case 800:
            return 0xffc62828;
          case 900:
            return 0xffb71c1c;
          // Only families 1 and 2 spell out a default. The later families omit it, which behaves
          // the same because an unmatched inner switch simply ends.
          default:
            break;
        }
        // This break is what sends an unknown shade to the fallback. Without it, position 1 with
        // an unmatched n would fall into the case 2 label and try family 2's shades.
        break;
      // Family 2 repeats the fourteen-key layout of family 1; only the returned constants differ.
      case 2:
        switch (n) {
          case -700:
            return 0xffdd2600;
          case -400:
            return 0xffff3d00;
          case -200:
            return 0xffff6e40;
          case -100:
            return 0xffff9e80;
          case 50:
            return 0xfffbe9a7;
          case 100:
            return 0xffffccbc;
          case 200:
            return 0xffffab91;
          case 300:
            return 0xffff8a65;
          case 400:
            return 0xffff7043;
          case 500:
            return 0xffff5722;
          case 600:
            return 0xfff4511e;
          case 700:
            return 0xffe64a19;
          case 800:
            return 0xffd84315;
          case 900:
            return 0xffbf360c;
          default:
            break;
        }
        break;
      case 3:
        switch (n) {
          case -700:
            return 0xffff6d00;
          case -400:
            return 0xffff9100;
          case -200:
            return 0xffffab40;
          case -100:
            return 0xffffd180;
          case 50:
            return 0xfffff3e0;
          case 100:
            return 0xffffe0b2;
          case 200:
            return 0xffffcc80;
          case 300:
            return 0xffffb74d;
          case 400:
            return 0xffffa726;
          case 500:
            return 0xffff9800;
          case 600:
            return 0xfffb8c00;
          case 700:
            return 0xfff57c00;
          case 800:
            return 0xffef6c00;
          case 900:
            // With no default here, an n missing from this list lets the inner switch end quietly,
            // and the break that follows takes over.
            return 0xffe65100;
        }
        break;
      case 4:
        switch (n) {
          case -700:
            return 0xffffab00;
          case -400:
            return 0xffffc400;
          case -200:
            return 0xffffd740;
          case -100:
            return 0xffffe57f;
          case 50:
            return 0xfffff8e1;
          case 100:
            return 0xffffecb3;
          case 200:
            return 0xffffe082;
          case 300:
            return 0xffffd54f;
          case 400:
            return 0xffffca28;
          case 500:
            return 0xffffc107;
          case 600:
            return 0xffffb300;
          case 700:
            return 0xffffa000;
          case 800:
            return 0xffff8f00;
          case 900:
            return 0xffff6f00;
        }
        break;
      case 5:
        switch (n) {
          case -700:
            return 0xffffd600;
          case -400:
            return 0xffffea00;
          case -200:
            return 0xffffff00;
          case -100:
            return 0xffffff82;
          case 50:
            return 0xfffffde7;
          case 100:
            return 0xfffff9c4;
          case 200:
            return 0xfffff590;
          case 300:
            return 0xfffff176;
          case 400:
            return 0xffffee58;
          case 500:
            return 0xffffeb3b;
          case 600:
            return 0xfffdd835;
          case 700:
            return 0xfffbc02d;
          case 800:
            return 0xfff9a825;
          case 900:
            return 0xfff57f17;
        }
        break;
      case 6:
        switch (n) {
          case -700:
            return 0xffaeea00;
          case -400:
            return 0xffc6ff00;
          case -200:
            return 0xffeeff41;
          case -100:
            return 0xfff4ff81;
          case 50:
            return 0xfff9fbe7;
          case 100:
            return 0xfff0f4c3;
          case 200:
            return 0xffe6ee9c;
          case 300:
            return 0xffdce775;
          case 400:
            return 0xffd4e157;
          case 500:
            return 0xffcddc39;
          case 600:
            return 0xffc0ca33;
          case 700:
            return 0xffa4b42b;
          case 800:
            return 0xff9e9d24;
          case 900:
            return 0xff827717;
        }
        break;
      case 7:
        switch (n) {
          case -700:
            return 0xff64dd17;
          case -400:
            return 0xff76ff03;
          case -200:
            return 0xffb2ff59;
          case -100:
            return 0xffccff90;
          case 50:
            return 0xfff1f8e9;
          case 100:
            return 0xffdcedc8;
          case 200:
            return 0xffc5e1a5;
          case 300:
            return 0xffaed581;
          case 400:
            return 0xff9ccc65;
          case 500:
            return 0xff8bc34a;
          case 600:
            return 0xff7cb342;
          case 700:
            return 0xff689f38;
          case 800:
            return 0xff558b2f;
          case 900:
            return 0xff33691e;
        }
        break;
      case 8:
        switch (n) {
          case -700:
            return 0xff00c853;
          case -400:
            return 0xff00e676;
          case -200:
            return 0xff69f0ae;
          case -100:
            return 0xffb9f6ca;
          case 50:
            return 0xffe8f5e9;
          case 100:
            return 0xffc8e6c9;
          case 200:
            return 0xffa5d6a7;
          case 300:
            return 0xff81c784;
          case 400:
            return 0xff66bb6a;
          case 500:
            return 0xff4caf50;
          case 600:
            return 0xff43a047;
          case 700:
            return 0xff388e3c;
          case 800:
            return 0xff2e7d32;
          case 900:
            return 0xff1b5e20;
        }
        break;
      case 9:
        switch (n) {
          case -700:
            return 0xff00bfa5;
          case -400:
            return 0xff1de9b6;
          case -200:
            return 0xff64ffda;
          case -100:
            return 0xffa7ffeb;
          case 50:
            return 0xffe0f2f1;
          case 100:
            return 0xffb2dfdb;
          case 200:
            return 0xff80cbc4;
          case 300:
            return 0xff4db6ac;
          case 400:
            return 0xff26a69a;
          case 500:
            return 0xff009688;
          case 600:
            return 0xff00897b;
          case 700:
            return 0xff00796b;
          case 800:
            return 0xff00695c;
          case 900:
            return 0xff004d40;
        }
        break;
      case 10:
        switch (n) {
          case -700:
            return 0xff00b8d4;
          case -400:
            return 0xff00e5ff;
          case -200:
            return 0xff18ffff;
          case -100:
            return 0xff84ffff;
          case 50:
            return 0xffe0f7fa;
          case 100:
            return 0xffb2ebf2;
          case 200:
            return 0xff80deea;
          case 300:
            return 0xff4dd0e1;
          case 400:
            return 0xff26c6da;
          case 500:
            return 0xff00bcd4;
          case 600:
            return 0xff00acc1;
          case 700:
            return 0xff0097a7;
          case 800:
            return 0xff00838f;
          case 900:
            return 0xff006064;
        }
        break;
      case 11:
        switch (n) {
          case -700:
            return 0xff0091ea;
          case -400:
            return 0xff00b0ff;
          case -200:
            return 0xff40c4ff;
          case -100:
            return 0xff80d8ff;
          case 50:
            return 0xffe1f5fe;
          case 100:
            return 0xffb3e5fc;
          case 200:
            return 0xff81d4fa;
          case 300:
            return 0xff4fc3f7;
          case 400:
            return 0xff29b6fc;
          case 500:
            return 0xff03a9f4;
          case 600:
            return 0xff039be5;
          case 700:
            return 0xff0288d1;
          case 800:
            return 0xff0277bd;
          case 900:
            return 0xff01579b;
        }
        break;
      case 12:
        switch (n) {
          case -700:
            return 0xff2962ff;
          case -400:
            return 0xff2979ff;
          case -200:
            return 0xff448aff;
          case -100:
            return 0xff82b1ff;
          case 50:
            return 0xffe3f2fd;
          case 100:
            return 0xffbbdefb;
          case 200:
            return 0xff90caf9;
          case 300:
            return 0xff64b5f6;
          case 400:
            return 0xff42a5f5;
          case 500:
            return 0xff2196f3;
          case 600:
            return 0xff1e88e5;
          case 700:
            return 0xff1976d2;
          case 800:
            return 0xff1565c0;
          case 900:
            return 0xff0d47a1;
        }
        break;
      case 13:
        switch (n) {
          case -700:
            return 0xff304ffe;
          case -400:
            return 0xff3d5afe;
          case -200:
            return 0xff536dfe;
          case -100:
            return 0xff8c9eff;
          case 50:
            return 0xffe8eaf6;
          case 100:
            return 0xffc5cae9;
          case 200:
            return 0xff9fa8da;
          case 300:
            return 0xff7986cb;
          case 400:
            return 0xff5c6bc0;
          case 500:
            return 0xff3f51b5;
          case 600:
            return 0xff3949ab;
          case 700:
            return 0xff303f9f;
          case 800:
            return 0xff283593;
          case 900:
            return 0xff1a237e;
        }
        break;
      case 14:
        switch (n) {
          case -700:
            return 0xff6200ea;
          case -400:
            return 0xff651fff;
          case -200:
            return 0xff7c4dff;
          case -100:
            return 0xffb388ff;
          case 50:
            return 0xffede7f6;
          case 100:
            return 0xffd1c4e9;
          case 200:
            return 0xffb39ddb;
          case 300:
            return 0xff9575cd;
          case 400:
            return 0xff7e57c2;
          case 500:
            return 0xff673ab7;
          case 600:
            return 0xff5e35b1;
          case 700:
            return 0xff512da8;
          case 800:
            return 0xff4527a0;
          case 900:
            return 0xff311b92;
        }
        break;
      case 15:
        switch (n) {
          case -700:
            return 0xffaa00ff;
          case -400:
            return 0xffd500f9;
          case -200:
            return 0xffe040fb;
          case -100:
            return 0xffea80fc;
          case 50:
            return 0xfff3e5f5;
          case 100:
            return 0xffe1bee7;
          case 200:
            return 0xffce93d8;
          case 300:
            return 0xffba68c8;
          case 400:
            return 0xffab47bc;
          case 500:
            return 0xff9c27b0;
          case 600:
            return 0xff8e24aa;
          case 700:
            return 0xff7b1fa2;
          case 800:
            return 0xff6a1b9a;
          case 900:
            return 0xff4a148c;
        }
        break;
      case 16:
        switch (n) {
          case -700:
            return 0xffc51162;
          case -400:
            return 0xfff50057;
          case -200:
            return 0xffff4081;
          case -100:
            return 0xffff80ab;
          case 50:
            return 0xfffce4ec;
          case 100:
            return 0xfff8bbd0;
          case 200:
            return 0xfff48fb1;
          case 300:
            return 0xfff06292;
          case 400:
            return 0xffec407a;
          case 500:
            return 0xffe91e63;
          case 600:
            return 0xffd81b60;
          case 700:
            return 0xffc2185b;
          case 800:
            return 0xffad1457;
          case 900:
            return 0xff880e4f;
        }
        break;
      // Positions 100 to 102 accept only the ten numbered shades from 50 to 900. A negative accent
      // key such as -100 gives the fallback for these families.
      case 100:
        switch (n) {
          case 50:
            return 0xfffafafa;
          case 100:
            return 0xfff5f5f5;
          case 200:
            return 0xffeeeeee;
          case 300:
            return 0xffe0e0e0;
          case 400:
            return 0xffbdbdbd;
          case 500:
            return 0xff9e9e9e;
          case 600:
            return 0xff757575;
          case 700:
            return 0xff616161;
          case 800:
            return 0xff424242;
          case 900:
            return 0xff212121;
        }
        break;
      case 101:
        switch (n) {
          case 50:
            // The mixed-case hex digits in this block do not change the int values.
            return 0xffECEFF1;
          case 100:
            return 0xffCFD8DC;
          case 200:
            return 0xffb0bbc5;
          case 300:
            return 0xff90a4ae;
          case 400:
            return 0xff78909C;
          case 500:
            return 0xff607D8B;
          case 600:
            return 0xff546E7A;
          case 700:
            return 0xff455A64;
          case 800:
            return 0xff37474F;
          case 900:
            return 0xff263238;
        }
        break;
      // Position 102 follows the same ten-key rule as 100 and 101, so n must be 50 or a hundred
      // from 100 to 900.
      case 102:
        switch (n) {
          case 50:
            return 0xffefebe9;
          case 100:
            return 0xffd7ccc8;
          case 200:
            return 0xffbcaaa4;
          case 300:
            return 0xffa1887f;
          case 400:
            return 0xff8d6e63;
          case 500:
            return 0xff795548;
          case 600:
            return 0xff6d4c41;
          case 700:
            return 0xff5d4037;
          case 800:
            return 0xff4e342e;
          case 900:
            return 0xff3e2723;
        }
        break;
      // Position 1000 matches a single shade key, 1000 itself. Any other n, including an ordinary
      // shade such as 500, returns the fallback.
      case 1000:
        switch (n) {
          case 1000:
            return 0xff000000;
        }
        break;
      // Position 1001 has no inner switch and always reaches the fallback, the same result as an
      // unlisted position such as 0 or 17.
      case 1001:
        break;
    }
    // The fallback 0xffffffff is the int -1. Fed back through red, green and blue it gives 255 for
    // each, so toHex turns it into "ffffff".
    return 0xffffffff;
  }
}
