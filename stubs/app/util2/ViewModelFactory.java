// Stand-in for ML Kit's SharedPrefManager-style singleton getInstance (the app calls it app.util2.ViewModelFactory)
package app.util2;

public final class ViewModelFactory {
    private static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public static ViewModelFactory getInstance() {
        return INSTANCE;
    }
}
