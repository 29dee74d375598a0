package androidx.test.core;

public final class R {

    private R() {
    }

    public final static class id {

        private id() {
        }

        public static final int view_tree_lifecycle_owner = 2131363643;
    }
}
