package operation;

import androidx.work.a0_2;
import androidx.work.b0_2;
import androidx.work.x_2;

import java.util.concurrent.CompletableFuture;

/**
 * The outcome of an operation: getState() is null while it runs, then success or the failure. The
 * future completes with success, or exceptionally with the failure's error.
 */
public final class OperationFuture extends CompletableFuture<b0_2> {
    private volatile a0_2 state;

    public final void setState(a0_2 state) {
        this.state = state;
        if (state instanceof x_2) {
            completeExceptionally(((x_2) state).a());
        } else {
            complete((b0_2) state);
        }
    }

    public final a0_2 getState() {
        return state;
    }
}
