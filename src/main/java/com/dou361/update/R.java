package com.dou361.update;

/**
 * @功能描述  获取更新R中资源
 */


public final class R {
    public static final class layout{
        public static final int jjdxm_download_dialog = 2130903140;
        public static final int jjdxm_download_notification = 2130903141;
        public static final int jjdxm_update_dialog = 2130903142;
    }

    public static final class id {
        public static final int jjdxm_update_iv_icon = 2131624317;
        public static final int jjdxm_update_progress_text = 2131624316;
        public static final int jjdxm_update_progress_bar = 2131624315;

        public static final int jjdxm_update_notification = 2131624318;
        public static final int jjdxm_update_title = 2131624319;
        public static final int jjdxm_update_notification_controller = 2131624320;
        public static final int jjdxm_update_rich_notification_continue = 2131624321;
        public static final int jjdxm_update_rich_notification_cancel = 2131624322;
        public static final int jjdxm_update_wifi_indicator = 2131624323;

        public static final int jjdxm_update_content = 2131624324;
        public static final int jjdxm_update_id_check = 2131624325;
        public static final int jjdxm_update_id_ok = 2131624326;
        public static final int jjdxm_update_id_cancel = 2131624327;
    }

    public static final class drawable {
        public static final int jjdxm_update_dialog_bg = 2130837671;

        public static final int jjdxm_common_gradient_green = 2130837656;
        public static final int jjdxm_common_gradient_orange = 2130837657;
        public static final int jjdxm_common_gradient_red = 2130837658;
        public static final int jjdxm_update_wifi_disable = 2130837673;

        public static final int jjdxm_update_title_bg = 2130837672;
        public static final int jjdxm_update_btn_check_off_focused_holo_light = 2130837659;
        public static final int jjdxm_update_btn_check_off_holo_light = 2130837660;
        public static final int jjdxm_update_btn_check_off_pressed_holo_light = 2130837661;

        public static final int jjdxm_update_btn_check_on_focused_holo_light = 2130837662;
        public static final int jjdxm_update_btn_check_on_holo_light = 2130837663;
        public static final int jjdxm_update_btn_check_on_pressed_holo_light = 2130837664;
        public static final int jjdxm_update_button_cancel_bg_selector = 2130837665;
        public static final int jjdxm_update_button_check_selector = 2130837666;
        public static final int jjdxm_update_button_close_bg_selector = 2130837667;
        public static final int jjdxm_update_button_ok_bg_selector = 2130837668;
        public static final int jjdxm_update_close_bg_normal = 2130837669;
        public static final int jjdxm_update_close_bg_tap = 2130837670;
    }

    public static final class string{
        public static final int jjdxm_update_gprscondition = 2131165272;

        public static final int jjdxm_update_dialog_installapk = 2131165271;
        public static final int jjdxm_update_updatetitle = 2131165280;
        public static final int jjdxm_update_targetsize = 2131165277;
        public static final int jjdxm_update_updatecontent = 2131165278;

        public static final int jjdxm_update_updatenow = 2131165279;
        public static final int jjdxm_update_installnow = 2131165274;
        public static final int jjdxm_update_newversion = 2131165275;
        public static final int jjdxm_update_notnow = 2131165276;

        public static final int jjdxm_update_ignore = 2131165273;
        public static final int jjdxm_update_action_cancel = 2131165268;
        public static final int jjdxm_update_action_pause = 2131165270;
        public static final int jjdxm_update_action_continue = 2131165269;
    }
}
