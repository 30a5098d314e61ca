package brivelin.app.main;

/**
 * Each field carries its key string in the annotation, so keep those strings unchanged when
 * renaming fields.
 */
public class VideoItem
{
	@u9.b_2("title")
	public String title;

	@u9.b_2("desc")
	public String desc;

	@u9.b_2("video")
	public String video;

	@u9.b_2("url")
	String url;

	@u9.b_2("orient")
	String orient;
}
