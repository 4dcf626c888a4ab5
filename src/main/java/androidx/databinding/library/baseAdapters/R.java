package androidx.databinding.library.baseAdapters;

public final class R {
    private R() {}

    public static final class id {
        public static final int onAttachStateChangeListener = 0x7f0A03B6;

        public static final int onDateChanged = 0x7f0A03B7;

        public static final int textWatcher = 0x7f0A051D;

        private id() {}
    }
}
