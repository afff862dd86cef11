/*
 * Holds one plurals resource id, type byte 0x0f, entry index zero.
 */
package com.dorromex.weather;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;
}
