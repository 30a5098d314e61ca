// Stand-in for com.google.android.gms.dynamite.zzb (the idle "GmsDynamite" thread whose context
// class loader Dynamite modules are loaded through)
package app.dynamite.loader;

public class DynamiteLoaderThread extends Thread {
    public DynamiteLoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
        setDaemon(true);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
