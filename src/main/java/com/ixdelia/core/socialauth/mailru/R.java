package com.ixdelia.core.socialauth.mailru;

public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static final int mail_ru_navigation_icon_color = 2130969234;
        public static final int mail_ru_progressbar_base_color = 2130969235;
        public static final int mail_ru_progressbar_highlight_color = 2130969236;
        public static final int mail_ru_toolbar_background_color = 2130969237;
        public static final int mail_ru_toolbar_title_style = 2130969238;
        public static final int mail_ru_toolbar_title_text = 2130969239;
        public static final int mail_ru_toolbar_title_text_appearance = 2130969240;
        public static final int mail_ru_toolbar_title_text_color = 2130969241;

    }

    public static final class drawable {

        private drawable() {}

        public static final int mailru_progress_bar = 2131231706;

    }

    public static final class id {

        private id() {}

        public static final int appBar = 2131361894;
        public static final int progressBar = 2131362951;
        public static final int webView = 2131363709;

    }

    public static final class layout {

        private layout() {}

        public static final int activity_mail_ru_login = 2131558434;

    }

}
