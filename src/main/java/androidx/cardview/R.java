package androidx.cardview;

public final class R {

    public static final class attr {
        public static int cardBackgroundColor = 0x7f030091;
        public static int cardCornerRadius = 0x7f030092;
        public static int cardElevation = 0x7f030093;
        public static int cardMaxElevation = 0x7f030095;
        public static int cardPreventCornerOverlap = 0x7f030096;
        public static int cardUseCompatPadding = 0x7f030097;
        public static int cardViewStyle = 0x7f030098;
        public static int contentPadding = 0x7f030107;
        public static int contentPaddingBottom = 0x7f030108;
        public static int contentPaddingLeft = 0x7f03010a;
        public static int contentPaddingRight = 0x7f03010b;
        public static int contentPaddingTop = 0x7f03010d;

        private attr() {
        }
    }

    private R() {
    }

    public static final class style {
        public static int Base_CardView = 0x7f11000f;
        public static int CardView = 0x7f11011c;
        public static int CardView_Dark = 0x7f11011d;
        public static int CardView_Light = 0x7f11011e;

        private style() {
        }
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = 0x7f06001e;
        public static int cardview_default_elevation = 0x7f06001f;
        public static int cardview_default_radius = 0x7f060020;

        private dimen() {
        }
    }

    public static final class styleable {
        public static int CardView_android_minHeight = 0x00000001;
        public static int CardView_android_minWidth = 0x00000000;
        public static int CardView_cardBackgroundColor = 0x00000006;
        public static int CardView_cardCornerRadius = 0x00000007;
        public static int CardView_cardElevation = 0x00000008;
        public static int CardView_cardMaxElevation = 0x00000009;
        public static int CardView_cardPreventCornerOverlap = 0x0000000a;
        public static int CardView_cardUseCompatPadding = 0x0000000b;
        public static int CardView_contentPadding = 0x0000000c;
        public static int CardView_contentPaddingBottom = 0x0000000d;
        public static int CardView_contentPaddingLeft = 0x0000000e;
        public static int CardView_contentPaddingRight = 0x0000000f;
        public static int CardView_contentPaddingTop = 0x00000010;
        public static int CardView_IconColor = 0x00000002;
        public static int CardView_IconDrawable = 0x00000003;
        public static int CardView_SummaryText = 0x00000004;
        public static int CardView_TitleText = 0x00000005;
        public static int CardView_isDividerViewVisible = 0x00000011;
        public static int[] CardView = {16843071, 16843072, 2130903040, 2130903041, 2130903044, 2130903045, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop, 2130903554};

        private styleable() {
        }
    }

    public static final class color {
        public static int cardview_dark_background = 0x7f05000c;
        public static int cardview_light_background = 0x7f05000d;
        public static int cardview_shadow_end_color = 0x7f05000e;
        public static int cardview_shadow_start_color = 0x7f05000f;

        private color() {
        }
    }
}
