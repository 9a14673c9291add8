// Stand-in for a startup action of an outside library (not served): only its constructor is called.
package tasks;

public final class KindAction {
    public final int kind;

    public KindAction(int kind) {
        this.kind = kind;
    }
}
