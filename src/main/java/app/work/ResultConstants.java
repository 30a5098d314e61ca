/*
 * Holds one shared success state and one in-progress state for reuse.
 */
package app.work;

public interface ResultConstants {
    SuccessResult success = new SuccessResult();
    InProgressResult inProgress = new InProgressResult();
}
