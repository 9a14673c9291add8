/*
 * Contract for three no-argument callbacks: start, stop and release.
 */
package app.compat;

public interface Listener {

    void onStart();

    void onStop();

    void onRelease();
}
