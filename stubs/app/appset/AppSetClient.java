// Stand-in for Play services' AppSetIdClient (the app calls it app.appset.AppSetClient): without
// Play services the app set id request fails, as on a device without them.
package app.appset;

public class AppSetClient {
    /** the client asked when this one is unavailable */
    public AppSetClient fallbackClient;

    public tasks.Task getAppSetIdInfo() {
        app.tasks.TaskImpl task = new app.tasks.TaskImpl();
        task.setException(new app.status.ApiFailure(17));
        return task;
    }
}
