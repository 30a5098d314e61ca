// Stand-in for the transport runtime's Uploader (the app calls it app.runtime.UploadHandler).
package app.runtime;

public class UploadHandler {
}
