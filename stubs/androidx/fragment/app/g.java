// Stand-in for the small helpers the compiler folded into androidx.fragment.app: fetching a
// loaded asset by folder and name, and joining three strings.
package androidx.fragment.app;

public final class g {
    private g() {
    }

    // The asset manager's asset at folder + name.
    public static Object g(String folder, String name, h0.f_2 assets, Class type) {
        return assets.t(type, folder + name);
    }

    public static String h(String a, String b, String c) {
        return a + b + c;
    }
}
