package brivelin.app.main;

/**
 * One downloadable quality of a video, from the page's {url, name, quality, size, label,
 * url_extra} JSON keys.
 */
public final class QualityOption {
    public final String url;
    public final String name;
    public final String quality;
    public String size;
    public String label;
    public String extraUrl;

    public QualityOption(String url, String name, String quality) {
        this.url = url;
        this.name = name;
        this.quality = quality;
    }
}
