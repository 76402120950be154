package com.kochava.core;

public final class R {
    private R() {
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427337;

        private integer() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131951932;

        private string() {
        }
    }
}
