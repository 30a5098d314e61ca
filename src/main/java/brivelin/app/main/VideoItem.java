/*
 * Gson model for one video entry; each field is read from the JSON key named in its annotation.
 */
package brivelin.app.main;

import com.google.gson.annotations.SerializedName;

public class VideoItem
{
	@SerializedName("title")
	public String title;

	@SerializedName("desc")
	public String desc;

	@SerializedName("video")
	public String video;

	@SerializedName("url")
	String url;

	@SerializedName("orient")
	String orient;
}
