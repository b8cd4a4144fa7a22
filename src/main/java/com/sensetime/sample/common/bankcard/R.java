package com.sensetime.sample.common.bankcard;

public final class R {

    public static final class id {
        public static final int camera_preview = 2131296329;
        public static final int img_back = 2131296416;
        public static final int overlay = 2131296500;
        public static final int pb_loading = 2131296507;
    }

    public static final class drawable {
        public static final int ic_back = 2131230834;
    }

    public static final class layout {
        public static final int activity_bankcard = 2131427356;
    }

    public static final class string {
        public static final int app_name = 2131689501;
        public static final int scan_tip = 2131689608;
    }
}
