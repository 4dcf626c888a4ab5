package androidx.databinding.library;

public final class R {
    private R() {}

    public static final class id {
        public static final int dataBinding = 0x7f0A017D;

        private id() {}
    }
}
