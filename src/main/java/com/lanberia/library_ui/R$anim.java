/*
 * Holds int constants that name animation resources by id, so code can pass an id such as
 * abc_fade_in to an Android call that loads an animation instead of naming the resource file. The
 * class is final and has only static final fields. It keeps no state, needs no instance and has no
 * required call order, and each value is read directly where it is used.
 */
package com.lanberia.library_ui;

/**
 * Each id follows the Android resource id layout: the top byte 0x7f marks the app package, the
 * next byte 0x01 is the resource type shared by every constant here, and the low 16 bits are the
 * entry index. For example, abc_tooltip_exit at 0x7f01000b is entry 11 of this type.
 */
public final class R$anim {
  public static final int abc_fade_in=0x7f010000;
  public static final int abc_fade_out=0x7f010001;
  public static final int abc_grow_fade_in_from_bottom=0x7f010002;
  public static final int abc_popup_enter=0x7f010003;
  public static final int abc_popup_exit=0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom=0x7f010005;
  public static final int abc_slide_in_bottom=0x7f010006;
  public static final int abc_slide_in_top=0x7f010007;
  public static final int abc_slide_out_bottom=0x7f010008;
  public static final int abc_slide_out_top=0x7f010009;
  public static final int abc_tooltip_enter=0x7f01000a;
  public static final int abc_tooltip_exit=0x7f01000b;
  /**
   * Indexes jump here from 0x000b to 0x000f, so entries are not contiguous. Use the named constant
   * and never compute an id by adding an offset to a neighbouring one.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation=0x7f01000f;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation=0x7f010010;
  public static final int btn_checkbox_to_checked_icon_null_animation=0x7f010011;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=0x7f010012;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation=0x7f010013;
  public static final int btn_checkbox_to_unchecked_icon_null_animation=0x7f010014;
  public static final int btn_radio_to_off_mtrl_dot_group_animation=0x7f010015;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation=0x7f010016;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=0x7f010017;
  public static final int btn_radio_to_on_mtrl_dot_group_animation=0x7f010018;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation=0x7f010019;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=0x7f01001a;
  public static final int calendar_anim_popup_enter=0x7f01001b;
  public static final int calendar_anim_popup_exit=0x7f01001c;
  public static final int design_bottom_sheet_slide_in=0x7f01001d;
  public static final int design_bottom_sheet_slide_out=0x7f01001e;
  public static final int design_snackbar_in=0x7f01001f;
  public static final int design_snackbar_out=0x7f010020;
  /**
   * Another gap, from 0x0020 to 0x0023, skips two indexes. Fields are listed in name order with
   * rising ids, but a missing index gives no numeric rule a caller could rely on.
   */
  public static final int fade_in=0x7f010023;
  public static final int fade_in_150=0x7f010024;
  public static final int fade_out=0x7f010025;
  public static final int fade_out_150=0x7f010026;
  public static final int fragment_fast_out_extra_slow_in=0x7f010027;
  public static final int mtrl_bottom_sheet_slide_in=0x7f010028;
  public static final int mtrl_bottom_sheet_slide_out=0x7f010029;
  public static final int mtrl_card_lowers_interpolator=0x7f01002a;
  public static final int picture_anim_album_dismiss=0x7f01002b;
  public static final int picture_anim_album_show=0x7f01002c;
  public static final int picture_anim_anticipate_interpolator=0x7f01002d;
  public static final int picture_anim_down_out=0x7f01002e;
  public static final int picture_anim_enter=0x7f01002f;
  public static final int picture_anim_exit=0x7f010030;
  public static final int picture_anim_fade_in=0x7f010031;
  public static final int picture_anim_fade_out=0x7f010032;
  public static final int picture_anim_modal_in=0x7f010033;
  public static final int picture_anim_modal_out=0x7f010034;
  public static final int picture_anim_overshoot_interpolator=0x7f010035;
  public static final int picture_anim_up_in=0x7f010036;
  /**
   * After picture_anim_up_in at 0x0036 the next index is 0x003c, so the values stay unique but are
   * unevenly spaced.
   */
  public static final int ucrop_anim_fade_in=0x7f01003c;
  public static final int ucrop_close=0x7f01003d;
  public static final int ucrop_item_animation_fall_down=0x7f01003e;
  public static final int ucrop_layout_animation_fall_down=0x7f01003f;
  public static final int ucrop_loader_circle_path=0x7f010040;
  public static final int ucrop_loader_circle_scale=0x7f010041;
}
