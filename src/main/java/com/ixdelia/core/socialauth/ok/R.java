package com.ixdelia.core.socialauth.ok;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int authorization_canceled = 2131886264;
        public static final int posting_canceled = 2131888086;
        public static final int invite_canceled = 2131887822;
        public static final int suggest_canceled = 2131888387;
        public static final int no_ok_application_installed = 2131888009;
        public static final int no_application_data = 2131887996;
        public static final int retry = 2131888227;
        public static final int cancel = 2131886357;
        public static final int error_host_lookup = 2131886741;
        public static final int error_timeout = 2131886747;
        public static final int error_failed_ssl_handshake = 2131886740;
        public static final int error_connect = 2131886738;
        public static final int no_valid_token = 2131888014;
        public static final int error_unknown = 2131886749;
        public static final int error_ssl_id_mismatch = 2131886744;
        public static final int error_ssl_date_invalid = 2131886742;
        public static final int error_ssl_not_yet_valid = 2131886745;
        public static final int error_ssl_untrusted = 2131886746;
        public static final int error_ssl_expired = 2131886743;
        public static final int api_method_cant_be_empty = 2131886179;

    }

    public static final class layout {

        private layout() {
        }

        public static final int oksdk_webview_activity = 2131558888;

    }

    public static final class id {

        private id() {
        }

        public static final int web_view = 2131363712;

    }

}
