/*
 * Wraps one QualityOption with the display flags used by the download options list. Only quality
 * is fixed; locked starts from the constructor argument.
 */
package brivelin.app.main;

public final class DownloadOption2 {

    public final QualityOption quality;
    public String sizeLabel;
    public boolean isHd;
    public boolean isCurrent;
    public boolean isAudio;
    public boolean locked;

    public DownloadOption2(QualityOption option, boolean locked) {
        quality = option;
        this.locked = locked;
    }
}
