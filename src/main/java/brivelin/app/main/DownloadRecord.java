/*
 * Holds one download's details and times. Only the completed flag is fixed at construction.
 */
package brivelin.app.main;

public final class DownloadRecord {
	public String title;
	public String url;
	public String mimeType;
	public String fileName;
	public long endTime;
	public long startTime;
	public final boolean completed;

	public DownloadRecord(boolean completed) {
		this.completed = completed;
	}
}
