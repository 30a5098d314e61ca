// Stand-in for androidx.activity.result.contract.ActivityResultContract.SynchronousResult (the app
// calls it s4.AsyncFunction): a result known without launching anything.
package s4;

public class AsyncFunction {
    public final Object result;

    public AsyncFunction(Object result) {
        this.result = result;
    }
}
