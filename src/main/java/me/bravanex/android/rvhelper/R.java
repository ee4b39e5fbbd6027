package me.bravanex.android.rvhelper;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int rvhelper_ic_empty = 2131231668;
        public static final int rvhelper_ic_fail = 2131231669;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int rvhelper_adapter_default_empty = 2131493733;
        public static final int rvhelper_adapter_default_error = 2131493734;
        public static final int rvhelper_adapter_default_foot_view = 2131493735;
        public static final int rvhelper_adapter_default_loading = 2131493736;

        private layout() {
        }
    }

    public static final class string {
        public static final int rv_helper_error = 2131821163;
        public static final int rv_helper_loading_more = 2131821164;
        public static final int rv_helper_loading_more_fail = 2131821165;
        public static final int rv_helper_loading_no_more = 2131821166;
        public static final int rv_helper_no_data = 2131821167;

        private string() {
        }
    }
}
