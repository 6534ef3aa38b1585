// Stand-in for WorkManager's failed operation state, holding the error.
package androidx.work;

public final class x_2 extends a0_2 {
    private final Throwable throwable;

    public x_2(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable a() {
        return throwable;
    }
}
