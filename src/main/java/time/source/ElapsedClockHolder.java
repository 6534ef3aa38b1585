/*
 * Holds the single shared ElapsedClockProvider, created when this holder class is initialized.
 */
package time.source;

final class ElapsedClockHolder {

    static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();
}
