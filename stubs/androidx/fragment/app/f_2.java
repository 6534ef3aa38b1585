// Stand-in for a string-joining helper the compiler folded into androidx.fragment.app.
package androidx.fragment.app;

public final class f_2 {
    private f_2() {
    }

    public static String e(String a, String b) {
        return a + b;
    }
}
