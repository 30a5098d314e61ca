// Stand-in for a gms value built as (a, b, c, kind) (the app calls it t6.SchedulerParams); only its
// construction is used here.
package t6;

public final class SchedulerParams {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public SchedulerParams(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }
}
