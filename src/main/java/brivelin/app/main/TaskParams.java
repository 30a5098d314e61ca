/*
 * Holds a task's code, label, URL and extra string, all set once in the constructor.
 */
package brivelin.app.main;

public final class TaskParams {
	public final String label;
	public final String url;
	public final int code;
	public final String extra;

	public TaskParams(int code, String label, String url, String extra) {
		this.label = label;
		this.url = url;
		this.code = code;
		this.extra = extra;
	}
}
