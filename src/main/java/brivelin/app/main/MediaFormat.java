/*
 * Describes one media variant: size and bitrate are fixed at construction, while URL, label and
 * audio flag are set later.
 */
package brivelin.app.main;

public final class MediaFormat {
	public int height;
	public final int width;
	public final double bitrate;
	public String url;
	public String label;
	public boolean hasAudio;

	public MediaFormat(int height, int width, double bitrate) {
		this.height = height;
		this.width = width;
		this.bitrate = bitrate;
	}
}
