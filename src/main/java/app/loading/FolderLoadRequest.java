package app.loading;

/**
 * The load request a type 4 app.insets.DispatchTask carries in its owner field while it reads a
 * folder; the task does not read it back.
 */
public final class FolderLoadRequest {
}
