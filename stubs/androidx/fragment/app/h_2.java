// Stand-in for string-joining helpers the compiler folded into androidx.fragment.app.
package androidx.fragment.app;

public final class h_2 {
    private h_2() {
    }

    public static String a(String a, int b, String c) {
        return a + b + c;
    }

    public static String d(String a, String b, String c) {
        return a + b + c;
    }
}
