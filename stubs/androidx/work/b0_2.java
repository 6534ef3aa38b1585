// Stand-in for WorkManager's successful operation state; a is its one instance.
package androidx.work;

public final class b0_2 extends a0_2 {
    public static final b0_2 a = new b0_2();

    private b0_2() {
    }
}
