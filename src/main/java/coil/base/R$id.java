/*
 * Holds one int resource identifier, set in a static initializer.
 */
package coil.base;

public final class R$id {
    public static final int a;

    static {
        a = 2131362029;
    }

    private R$id() {
    }
}
