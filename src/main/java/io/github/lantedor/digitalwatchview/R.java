package io.github.lantedor.digitalwatchview;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int DigitalWatchView_dwv_background_alpha = 0;
        public static final int DigitalWatchView_dwv_background_color = 1;
        public static final int DigitalWatchView_dwv_blink_colons = 2;
        public static final int DigitalWatchView_dwv_foreground_color = 3;
        public static final int DigitalWatchView_dwv_hours = 4;
        public static final int DigitalWatchView_dwv_minutes = 5;
        public static final int DigitalWatchView_dwv_normal_text_size = 6;
        public static final int DigitalWatchView_dwv_seconds = 7;
        public static final int DigitalWatchView_dwv_seconds_text_size = 8;
        public static final int DigitalWatchView_dwv_show_background = 9;
        public static final int DigitalWatchView_dwv_show_hours = 10;
        public static final int DigitalWatchView_dwv_show_seconds = 11;
        public static final int DigitalWatchView_dwv_show_two_digits = 12;
        public static final int[] DigitalWatchView = {
                R.attr.dwv_background_alpha, R.attr.dwv_background_color, R.attr.dwv_blink_colons, R.attr.dwv_foreground_color,
                R.attr.dwv_hours, R.attr.dwv_minutes, R.attr.dwv_normal_text_size, R.attr.dwv_seconds,
                R.attr.dwv_seconds_text_size, R.attr.dwv_show_background, R.attr.dwv_show_hours, R.attr.dwv_show_seconds,
                R.attr.dwv_show_two_digits
        };

        private styleable() {
        }
    }

    public static final class attr {
        public static final int dwv_background_alpha = 0x7f030083;
        public static final int dwv_background_color = 0x7f030084;
        public static final int dwv_blink_colons = 0x7f030085;
        public static final int dwv_foreground_color = 0x7f030086;
        public static final int dwv_hours = 0x7f030087;
        public static final int dwv_minutes = 0x7f030088;
        public static final int dwv_normal_text_size = 0x7f030089;
        public static final int dwv_seconds = 0x7f03008a;
        public static final int dwv_seconds_text_size = 0x7f03008b;
        public static final int dwv_show_background = 0x7f03008c;
        public static final int dwv_show_hours = 0x7f03008d;
        public static final int dwv_show_seconds = 0x7f03008e;
        public static final int dwv_show_two_digits = 0x7f03008f;

        private attr() {
        }
    }

    public static final class font {
        public static final int digital_7_colon = 0x7f080001;
        public static final int digital_7_mono_nums = 0x7f080002;

        private font() {
        }
    }
}
