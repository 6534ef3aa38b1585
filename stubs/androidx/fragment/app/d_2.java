// Stand-in for a string-joining helper the compiler folded into androidx.fragment.app.
package androidx.fragment.app;

public final class d_2 {
    private d_2() {
    }

    public static String a(String a, int b) {
        return a + b;
    }
}
