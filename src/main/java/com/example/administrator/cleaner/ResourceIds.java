/*
 * Fixed integer resource identifiers written as literal numbers. Unlike the generated R class,
 * these literals do not change when resources are rebuilt, so each value must still match the id
 * of the resource named after it.
 */
package com.example.administrator.cleaner;

public final class ResourceIds {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int app_bar_elevation_anim_duration = 2131361794;
    public static final int bottom_sheet_slide_duration = 2131361795;
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int config_tooltipAnimTime = 2131361797;
    /**
     * The values skip numbers here and again after the next constant, so the ids cannot be
     * computed from a start value and an index.
     */
    public static final int design_snackbar_text_max_lines = 2131361805;
    public static final int design_tab_indicator_anim_duration_ms = 2131361806;
    public static final int hide_password_duration = 2131361808;
    public static final int mtrl_btn_anim_delay_ms = 2131361809;
    public static final int mtrl_btn_anim_duration_ms = 2131361810;
    public static final int mtrl_chip_anim_duration = 2131361811;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361812;
    public static final int show_password_duration = 2131361813;
    public static final int status_bar_notification_info_maxnum = 2131361814;
}
