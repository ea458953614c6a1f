package com.quaviren.popwindow;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099692;
        public static final int colorPrimary = 2131099693;
        public static final int colorPrimaryDark = 2131099694;
        public static final int pop_action_sheet_message = 2131099769;
        public static final int pop_action_sheet_title = 2131099770;
        public static final int pop_bg_content = 2131099771;
        public static final int pop_bg_translucent = 2131099772;
        public static final int pop_bg_translucent_half = 2131099773;
        public static final int pop_item_bg_pressed = 2131099774;
        public static final int pop_item_text_normal_color = 2131099775;
        public static final int pop_item_text_warning_color = 2131099776;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165259;
        public static final int activity_vertical_margin = 2131165260;
        public static final int pop_action_sheet_text_size_message = 2131165399;
        public static final int pop_action_sheet_text_size_title = 2131165400;
        public static final int pop_item_padding = 2131165401;
        public static final int pop_item_text_size = 2131165402;
        public static final int pop_line_height = 2131165403;
        public static final int pop_radius = 2131165404;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int pop_selector_bottom = 2131230943;
        public static final int pop_selector_cancel = 2131230944;
        public static final int pop_selector_cancel_square = 2131230945;
        public static final int pop_selector_center = 2131230946;
        public static final int pop_selector_top = 2131230947;
        public static final int pop_shape_bg = 2131230948;

        private drawable() {
        }
    }

    public static final class id {
        public static final int layout_bottom = 2131296376;
        public static final int layout_center = 2131296377;
        public static final int layout_contain = 2131296378;
        public static final int layout_root = 2131296379;
        public static final int layout_top = 2131296380;
        public static final int popAlertView = 2131296429;
        public static final int popDownView = 2131296430;
        public static final int popUpView = 2131296431;

        private id() {
        }
    }

    public static final class integer {
        public static final int pop_animation_duration = 2131361806;

        private integer() {
        }
    }

    public static final class layout {
        public static final int pop_alert_dialog = 2131492968;
        public static final int pop_down_window = 2131492969;
        public static final int pop_up_window = 2131492970;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131624003;

        private string() {
        }
    }

    public static final class style {
        public static final int PopDownWindow = 2131689689;
        public static final int PopWindowAnimation = 2131689690;
        public static final int PopWindowStyle = 2131689691;

        private style() {
        }
    }

    public static final class anim {
        public static final int fade_in = 2130771990;
        public static final int fade_out = 2130771991;
        public static final int pop_action_sheet_enter = 2130772000;
        public static final int pop_action_sheet_exit = 2130772001;
        public static final int pop_alert_enter = 2130772002;
        public static final int pop_alert_exit = 2130772003;
        public static final int pop_alpha_enter = 2130772004;
        public static final int pop_alpha_exit = 2130772005;

        private anim() {
        }
    }
}
