/*
 * Handles the confirm click for four dialogs; the branch is picked by switchingId, which each
 * constructor fixes along with what the untyped holder, data, extra and aux fields hold. Branch 0
 * closes a download dialog and shows an info dialog built from three strings, and branch 1 cleans
 * a typed file name and queues a download. Branch 2 validates conversion settings and builds an
 * ffmpeg argument list. It then starts HvidFFmpegService with that list and attaches a countdown
 * view to the calling screen. Branch 3 reduces a typed width and height to their simplest ratio
 * and hands it to a callback.
 */
package app.download;

import app.Dialog2;
import app.DialogBuilder;
import app.convert.BatteryCountdownView;
import app.convert.ConvertDialog;
import app.convert.CropHelper;
import app.convert.CropRect;
import app.convert.MediaSourceInfo;
import app.convert.ConversionSettings;
import app.convert.VideoEditFragment;
import app.convert.WrappedCallable;
import app.fileutil.FileUtils;
import app.storage.AppCompatDrawables;
import app.util2.ColorUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.gms.internal.ads.g80;
import com.google.android.gms.internal.play_billing.StringConcat;

import brivelin.app.main.AppHelper;
import brivelin.app.main.MainActivity;
import brivelin.app.main.NewExoAct;
import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.phed.FabEditActivity;
import brivelin.app.lee.phed.HvidFFmpegService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Set by the constructor to a value from 0 to 3 and never changed. onClick casts holder, data,
     * extra and aux according to it, so the fields only make sense for the branch whose
     * constructor filled them.
     */
    public final int switchingId;
    public final Object holder;
    public final Object data;
    public final Object extra;
    public final Object aux;
    public final Dialog2 dialog;

    /**
     * Branch 0: data, extra and aux carry the three strings passed on to the info dialog, in that
     * order.
     */
    public DialogClickListener(DownloadDialog holder, Dialog2 dialog, String extension, String defaultName, String suggestedName) {
        this.switchingId = 0;
        this.holder = holder;
        this.dialog = dialog;
        this.data = extension;
        this.extra = defaultName;
        this.aux = suggestedName;
    }

    /**
     * Branch 1: extra is the name field, aux is the url field, and data is the extension appended
     * to the cleaned name.
     */
    public DialogClickListener(DownloadDialog holder, Dialog2 dialog, EditText nameEdit, EditText urlEdit, String extension) {
        this.switchingId = 1;
        this.holder = holder;
        this.dialog = dialog;
        this.extra = nameEdit;
        this.aux = urlEdit;
        this.data = extension;
    }

    /**
     * Branch 2: data is the source, checked only for being a NewExoAct whose playback is stopped.
     * extra is the view tagged on confirm, and aux supplies the title used for the service extras
     * and the countdown view.
     */
    public DialogClickListener(ConvertDialog holder, Object source, View confirmView, Dialog2 dialog, g80 option) {
        this.switchingId = 2;
        this.holder = holder;
        this.data = source;
        this.extra = confirmView;
        this.dialog = dialog;
        this.aux = option;
    }

    @Override
    public final void onClick(View view) {
        // Used as the message title for the two error paths of branch 1.
        String str = "Error";
        switch (this.switchingId) {
            case 0:
                this.dialog.dismiss();
                app.work.AppHelper.showTutorialDialog(((DownloadDialog) this.holder).context, null, (String) this.data, (String) this.extra, (String) this.aux, null, "OK, got it");
                return;
            case 1: {
                this.dialog.dismiss();
                DownloadDialog dialog = (DownloadDialog) this.holder;
                EditText urlInput = (EditText) this.aux;
                EditText nameInput = (EditText) this.extra;
                String extension = (String) this.data;
                String message;
                String errorTitle;
                // flag stays false until the download dialog has finished loading;
                // DialogShowListener sets it at once when DownloadQueue.tasks already exists.
                // Until then only a wait message is shown and nothing is queued.
                if (!dialog.flag) {
                    message = "Loading...\n\nPlease wait for a second or more...";
                    errorTitle = "Message";
                } else {
                    String fileName = nameInput.getText().toString().trim();
                    String url = urlInput.getText().toString().trim();
                    // Both inputs were trimmed first, so whitespace-only input counts as empty.
                    if (fileName.equals("") || url.equals("")) {
                        message = "Invalid file name or url detected.";
                        errorTitle = str;
                    } else {
                        // Slashes, CR, LF, NUL and backslashes become underscores. Then each run
                        // of two or more whitespace or underscore characters shrinks to its last
                        // character, because a repeated group keeps its final match: "a_ _b"
                        // becomes "a_b".
                        fileName = fileName.replaceAll("[/\r\n\0\\\\]", "_");
                        fileName = fileName.replaceAll("([\\s_]){2,}", "$1");
                        // A typed extension equal to the target one, ignoring case, is dropped so
                        // that it is not doubled. With extension ".mp4", "clip.MP4" becomes "clip"
                        // and ends as "clip.mp4". A different extension stays part of the name.
                        int lastDot = fileName.lastIndexOf(".");
                        if (lastDot != -1) {
                            String existingExt = fileName.substring(lastDot);
                            if (existingExt.equalsIgnoreCase(extension)) {
                                fileName = fileName.substring(0, lastDot);
                            }
                        }
                        // Only the base is capped at DownloadDialog.dismissDelay characters. The
                        // extension is added afterwards, so the final name can exceed that cap by
                        // the extension's length.
                        int maxLen = Math.min(fileName.length(), DownloadDialog.dismissDelay);
                        String truncated = fileName.substring(0, maxLen);
                        String finalName = truncated + extension;
                        // Returning here means the shared message dialog below runs only on the
                        // two error paths.
                        DownloadQueue.enqueue(dialog.context, finalName, url, dialog.defaultName, dialog.saveDir, -1L);
                        return;
                    }
                }
                DialogHelper.showSimpleDialog(dialog.context, errorTitle, message);
                return;
            }
            case 2:
                // On Android 13 or newer, a missing notification permission ends the click
                // silently and leaves the dialog open. The dialog's context is cast to Activity
                // for this check, so it must be one.
                if (AppHelper.isAndroid13OrNewer() && !AppHelper.checkNotificationPermission((Activity) ((ConvertDialog) this.holder).context)) {
                    return;
                }
                ConvertDialog holder = (ConvertDialog) this.holder;
                String newFileName = holder.nameField.getText().toString();
                int defaultIndex = VideoEditFragment.DEFAULT_INDEX;

                String mode = holder.mode;
                boolean isGif = "gif".equals(mode);
                EditText fpsField = holder.fpsField;
                EditText heightField = holder.heightField;
                EditText widthField = holder.widthField;
                String error;
                // Size is checked only in gif and resize modes, and FPS only in gif mode. Each
                // later check runs only while no error has been found, so only the first problem
                // is reported; an empty name is mentioned only once the sizes pass.
                if (!isGif && !"resize".equals(mode)) {
                    error = null;
                } else {
                    int widthVal = FileUtils.parseIntOrDefault(widthField.getText().toString());
                    int heightVal = FileUtils.parseIntOrDefault(heightField.getText().toString());

                    if ("gif".equals(mode) && FileUtils.parseIntOrDefault(fpsField.getText().toString()) <= 0) {
                        error = "FPS must be greater than 0.";
                    } else {
                        error = null;
                    }
                    if (error == null && (widthVal <= 0 || heightVal <= 0)) {
                        error = "Size must be greater than 0.";
                    }
                }

                if (error == null && newFileName.trim().isEmpty()) {
                    error = "File name cannot be left empty";
                }

                // A conversion already listed in HvidFFmpegService.pendingConversions blocks a new
                // one. A null list counts as none.
                if (error == null) {
                    ArrayList<?> pending = HvidFFmpegService.pendingConversions;
                    boolean pendingWork = pending != null && pending.size() > 0;
                    if (pendingWork) {
                        error = "Video conversion in progress. Please wait for it to finish the conversion first before starting another one.";
                    }
                }

                // Any error shows a message and keeps the dialog open so the input can be
                // corrected.
                if (error != null) {
                    AppHelper.showMessageDialog(view.getContext(), "Message", error);
                }
                else {
                    // Playback is halted before converting when the source is the player screen.
                    if (this.data instanceof NewExoAct) {
                        NewExoAct exo = (NewExoAct) this.data;
                        exo.isPaused = true;
                        exo.stopPlayback();
                    }

                    ((View) this.extra).setTag("action_confimed");

                    this.dialog.dismiss();

                    // The typed name loses its last extension and gets holder.outputExt instead:
                    // "holiday.mkv" becomes "holiday" plus outputExt. A name with no dot is kept
                    // whole.
                    int lastDot = newFileName.lastIndexOf(".");
                    String base = (lastDot != -1) ? newFileName.substring(0, lastDot) : newFileName;
                    String targetName = StringConcat.newBuilder(base).append(holder.outputExt).toString();

                    Context appContext = holder.context;
                    String saveDir = MainActivity.getSaveDirectory(appContext);

                    File outputFile = new File(saveDir, targetName);
                    // When a file already exists at that path, the path returned by uniqueFile for
                    // the same folder is used instead.
                    String absolutePath = (outputFile.exists()
                            ? AppCompatDrawables.uniqueFile(new File(saveDir), targetName)
                            : outputFile).getAbsolutePath();

                    ConversionSettings probeResult = holder.probeResult;
                    MediaSourceInfo stateRef = holder.info;

                    String startTime;
                    String endTime;
                    boolean fullRange;
                    // A positive trim span yields a start time and a span for -to, both formatted
                    // with milliseconds through the holder's shared StringBuilder and Formatter.
                    // fullRange is true when the span is within 500 ms of the full duration. For a
                    // 60000 ms clip, a 59600 ms span counts as full and a 59000 ms span does not.
                    if (stateRef != null) {
                        long trimStart = stateRef.getTrimStart();
                        long timeRange = stateRef.getTrimEnd() - trimStart;
                        if (timeRange > 0L) {
                            StringBuilder timeBuilder = holder.timeBuilder;
                            Formatter timeFormatter = holder.timeFormatter;
                            startTime = app.util2.FileUtils.formatTimeWithMillis(timeBuilder, timeFormatter, trimStart);
                            endTime = app.util2.FileUtils.formatTimeWithMillis(timeBuilder, timeFormatter, timeRange);
                            fullRange = timeRange >= stateRef.durationMs - 500;
                        } else {
                            startTime = null;
                            endTime = null;
                            fullRange = false;
                        }
                    } else {
                        startTime = null;
                        endTime = null;
                        fullRange = false;
                    }
                    // Having no trim at all also counts as the full range, which lets the resize
                    // branch below copy the video stream.
                    if (startTime == null && endTime == null) {
                        fullRange = true;
                    }

                    // Arguments are appended in a fixed order. ffmpeg treats -ss before -i as a
                    // seek on the input, and tailArgs must come just before the output path.
                    ArrayList<String> cmdBuilder = new ArrayList<>();
                    cmdBuilder.addAll(Arrays.asList(AppCompatDrawables.baseArgs));
                    if (startTime != null) {
                        cmdBuilder.add("-ss");
                        cmdBuilder.add(startTime);
                    }

                    cmdBuilder.add("-i");
                    Uri inputUri = holder.uri;
                    // A content Uri is converted to an ffmpeg input reference through
                    // FFmpegKitConfig. Without a Uri, holder.file must be non-null.
                    String inputRef = (inputUri != null)
                            ? FFmpegKitConfig.c(appContext, inputUri)
                            : holder.file.getAbsolutePath();
                    cmdBuilder.add(inputRef);

                    // With -ss placed before the input, -to acts as a duration.
                    if (endTime != null) {
                        cmdBuilder.add("-to");
                        cmdBuilder.add(endTime);
                    }

                    // Modes other than resize get GIF filters or audio options; resize mode gets
                    // video filters and codec choices.
                    boolean isResizeMode = ConvertDialog.isResizeMode(mode);

                    if (!isResizeMode) {
                        if ("gif".equals(mode)) {
                            // GIF width and height are rounded down to even numbers and capped at
                            // the source size. With a 1280-wide source, 641 gives 640 and 1500
                            // gives 1280.
                            int gifWidth = FileUtils.parseIntOrDefault(widthField.getText().toString());
                            gifWidth = Math.min(gifWidth % 2 != 0 ? gifWidth - 1 : gifWidth,
                                    holder.outWidth);
                            int gifHeight = FileUtils.parseIntOrDefault(heightField.getText().toString());
                            gifHeight = Math.min(gifHeight % 2 != 0 ? gifHeight - 1 : gifHeight,
                                    holder.outHeight);
                            int gifFps = FileUtils.parseIntOrDefault(fpsField.getText().toString());

                            MediaSourceInfo mediaInfo = stateRef;
                            String cropFilter = "";
                            // The crop filter takes width:height:x:y. The rect's right, bottom and
                            // left fields fill the first three, and top is handed to
                            // buildFilterChain together with a trailing comma so that the next
                            // filter can follow.
                            if (mediaInfo != null && mediaInfo.trackState != null) {
                                CropRect crop = mediaInfo.trackState;
                                StringBuilder cropBuilder = new StringBuilder();
                                cropBuilder.append("crop=").append(crop.right);
                                cropBuilder.append(":").append(crop.bottom);
                                cropBuilder.append(":").append(crop.left).append(":");
                                cropFilter = StringConcat.buildFilterChain(cropBuilder, crop.top, ",");
                            }

                            String scaleFilter = "";
                            // Scaling is added only when the chosen size differs from the source.
                            // Only the width is given; -1 keeps the aspect ratio.
                            if (gifWidth != holder.outWidth ||
                                    gifHeight != holder.outHeight) {
                                scaleFilter = StringConcat.wrapInt("scale=", gifWidth, ":-1:flags=lanczos,");
                            }

                            cmdBuilder.add("-filter_complex");
                            // The chain samples the stream to the target fps, crops and scales it,
                            // then splits it. One copy builds a per-frame palette with palettegen,
                            // while the other is buffered by fifo and mapped through paletteuse.
                            cmdBuilder.add("[0:v]fps=" + gifFps + "," + cropFilter + scaleFilter +
                                    "split [o1][o2];[o1] palettegen=stats_mode=single [p];[o2]fifo[o3];[o3][p] paletteuse=new=1");
                        } else {
                            // Audio is encoded with libmp3lame, and -vn drops the picture when the
                            // source label starts with "video".
                            boolean isMp3Mode = "mp3".equals(mode);
                            String outputLabel = holder.outputLabel;
                            if (isMp3Mode) {
                                cmdBuilder.add("-c:a");
                                cmdBuilder.add("libmp3lame");
                                if (outputLabel.startsWith("video")) {
                                    cmdBuilder.add("-vn");
                                }

                                String prefPreset = AppHelper.prefString(appContext, "sp_ffmpeg_preset", null);
                                if (prefPreset == null) {
                                    prefPreset = "medium";
                                }
                                cmdBuilder.add("-preset");
                                cmdBuilder.add(prefPreset);

                                // The CRF preference defaults to 23 and selects the -q:a level.
                                // Below 20 gives 1, 20–21 give 2, 22–23 keep 3, 24–25 give 4,
                                // 26–27 give 5, and above 27 gives 6. A CRF of 25 therefore yields
                                // -q:a 4.
                                int presetCrf = AppHelper.prefInt(appContext, "sp_ffmpeg_crf", -1);
                                if (presetCrf == -1) {
                                    presetCrf = 23;
                                }

                                // Map the video CRF setting onto the LAME VBR quality scale.
                                int qscale = 3;
                                if (presetCrf < 20) {
                                    qscale = 1;
                                } else if (presetCrf > 27) {
                                    qscale = 6;
                                } else {
                                    switch (presetCrf) {
                                        case 20:
                                        case 21:
                                            qscale = 2;
                                            break;
                                        case 22:
                                        case 23:
                                            break;
                                        case 24:
                                        case 25:
                                            qscale = 4;
                                            break;
                                        case 26:
                                        case 27:
                                            qscale = 5;
                                            break;
                                    }
                                }
                                cmdBuilder.add("-q:a");
                                cmdBuilder.add(String.valueOf(qscale));
                            } else if (outputLabel.startsWith("audio")) {
                                cmdBuilder.add("-c:a");
                                cmdBuilder.add("copy");
                            }
                        }
                    } else {
                        CropRect crop;
                        String cropFilter;
                        // In resize mode the crop filter ends with setsar=1, so pixels stay square
                        // after cropping.
                        if (stateRef != null && (crop = stateRef.trackState) != null) {
                            StringBuilder cropBuilder = new StringBuilder();
                            cropBuilder.append("crop=").append(crop.right);
                            cropBuilder.append(":").append(crop.bottom);
                            cropBuilder.append(":").append(crop.left).append(":");
                            cropFilter = StringConcat.buildFilterChain(cropBuilder, crop.top, ",setsar=1");
                        } else {
                            cropFilter = null;
                        }
                        int userWidth = FileUtils.parseIntOrDefault(widthField.getText().toString());
                        int userHeight = FileUtils.parseIntOrDefault(heightField.getText().toString());
                        // Requested sizes are rounded down to even numbers, so 721 becomes 720.
                        // userWidth and userHeight keep the unrounded values for the frame-fit
                        // step below.
                        int targetWidth = userWidth % 2 != 0 ? userWidth - 1 : userWidth;
                        int targetHeight = userHeight % 2 != 0 ? userHeight - 1 : userHeight;

                        // Unlocking the ratio clears any chosen frame ratio, so frameSize can only
                        // be non-null while the ratio is locked.
                        boolean isAspectLocked = holder.proportionCheck.isChecked();
                        if (!isAspectLocked) {
                            holder.frameSize = null;
                        }

                        int outWidth = holder.outWidth;
                        String videoFilter;
                        String scaleFilter;
                        // There are three cases. The source size with no frame ratio needs no
                        // scaling. A locked ratio without a frame ratio scales by width only,
                        // capped at the source width, and lets -2 pick an even height. Otherwise
                        // the target ratio is compared with the frame ratio, or with the source
                        // ratio when there is no frame ratio.
                        if (targetWidth == outWidth && targetHeight == holder.outHeight && holder.frameSize == null) {
                            scaleFilter = null;
                            videoFilter = null;
                        } else if (isAspectLocked && holder.frameSize == null) {
                            scaleFilter = StringConcat.wrapInt("scale=", Math.min(targetWidth, outWidth),
                                    ":-2:flags=lanczos,setsar=1");
                            videoFilter = null;
                        } else {
                            // Ratios are compared in lowest terms via gcd: 1280x720 reduces to
                            // 16:9 with gcd 80. A square target with a square reference counts as
                            // equal without any division.
                            int[] framePair = holder.frameSize;
                            boolean sameRatio;
                            if (framePair != null) {
                                int frameW = framePair[0];
                                int frameH = framePair[1];
                                if (targetWidth != targetHeight || frameW != frameH) {
                                    int gcdSize = CropHelper.gcd(Math.max(targetWidth, targetHeight), Math.min(targetWidth, targetHeight));
                                    int sizeRatioW = targetWidth / gcdSize;
                                    int sizeRatioH = targetHeight / gcdSize;
                                    sameRatio = sizeRatioW == frameW && sizeRatioH == frameH;
                                } else {
                                    sameRatio = true;
                                }
                            } else {
                                int outGcd = CropHelper.gcd(Math.max(outWidth, holder.outHeight), Math.min(holder.outWidth, holder.outHeight));
                                int outRatioW = holder.outWidth / outGcd;
                                int outRatioH = holder.outHeight / outGcd;
                                if (targetWidth != targetHeight || outRatioW != outRatioH) {
                                    int gcdSize = CropHelper.gcd(Math.max(targetWidth, targetHeight), Math.min(targetWidth, targetHeight));
                                    int sizeRatioW = targetWidth / gcdSize;
                                    int sizeRatioH = targetHeight / gcdSize;
                                    sameRatio = sizeRatioW == outRatioW && sizeRatioH == outRatioH;
                                } else {
                                    sameRatio = true;
                                }
                            }
                            // The blur fill works in two parts. A copy scaled to at most 120 wide
                            // is blurred with gblur and stretched to the full target to form the
                            // container. The main copy, scaled to fit inside the target, is then
                            // overlaid at its centre.
                            if (!sameRatio) {
                                // Different aspect ratio: place the video over a blurred, stretched copy of itself.
                                CropRect cropRect = new CropRect(holder.outWidth, holder.outHeight);
                                // scaleTo is applied to a rect of the source size. When the
                                // resulting bottom exceeds targetHeight, the filter scales by
                                // height instead of width.
                                int previewSize = Math.min(120, targetWidth);
                                String previewScale = StringConcat.wrapInt("scale=", previewSize, ":-2");
                                cropRect.scaleTo(previewSize, false);
                                String previewLabel = StringConcat.concat(cropRect.bottom > targetHeight
                                        ? StringConcat.concatInt("scale=-2:", previewSize > targetHeight ? targetHeight : previewSize)
                                        : previewScale, ":flags=lanczos");

                                String fitScale = StringConcat.wrapInt("scale=", targetWidth, ":-2");
                                cropRect.scaleTo(targetWidth, false);
                                String mainScale = StringConcat.concat(cropRect.bottom > targetHeight
                                        ? StringConcat.concatInt("scale=-2:", targetHeight)
                                        : fitScale, ":flags=lanczos");
                                // With a frame ratio, the container size is fitted from the
                                // unrounded input. Width 1080, height 1080 and 16:9 give a height
                                // of 607, which is less than 1080, so the width is recomputed as
                                // 1920 and the container becomes 1920x1080. Otherwise the fitted
                                // height, made even, replaces targetHeight.
                                if (framePair != null) {
                                    int frameW = framePair[0];
                                    int frameH = framePair[1];
                                    int fittedHeight = (int) (userWidth / (frameW * 1.0f) * frameH);
                                    if (fittedHeight < userHeight) {
                                        int fittedWidth = (int) (userHeight / (frameH * 1.0f) * frameW);
                                        targetWidth = fittedWidth % 2 != 0 ? fittedWidth - 1 : fittedWidth;
                                    } else if (fittedHeight % 2 != 0) {
                                        targetHeight = fittedHeight - 1;
                                    } else {
                                        targetHeight = fittedHeight;
                                    }
                                }
                                StringBuilder compositeBuilder = new StringBuilder();
                                compositeBuilder.append("[0:v]");
                                compositeBuilder.append(cropFilter != null ? cropFilter.concat(",") : "");
                                compositeBuilder.append(mainScale);
                                compositeBuilder.append(",split [copy][actual]; [copy]");
                                compositeBuilder.append(previewLabel);
                                compositeBuilder.append(",gblur=sigma=20[blurred]; [blurred]scale=");
                                compositeBuilder.append(targetWidth).append(":");
                                compositeBuilder.append(targetHeight)
                                        .append(":flags=lanczos,setsar=1[container];[actual] fifo [actualfifo]; [container][actualfifo]");
                                compositeBuilder.append(" overlay=(W-w)/2:(H-h)/2");
                                videoFilter = compositeBuilder.toString();
                                scaleFilter = null;
                            } else {
                                // When the ratios match, a plain width scale capped at the source
                                // width is enough.
                                scaleFilter = StringConcat.wrapInt("scale=", Math.min(targetWidth, holder.outWidth),
                                        ":-2:flags=lanczos,setsar=1");
                                videoFilter = null;
                            }
                        }
                        // The composite graph already contains the crop, so the separate crop and
                        // scale filters are dropped.
                        if (videoFilter != null) {
                            cropFilter = null;
                            scaleFilter = null;
                        }
                        // The video stream is copied only when probeResult.enabled is set, the
                        // whole duration is kept and no filter applies, since stream copy cannot
                        // apply filters.
                        boolean keepOriginal = fullRange && videoFilter == null && scaleFilter == null && cropFilter == null;
                        cmdBuilder.add("-c:v");
                        boolean videoCopied;
                        if (probeResult.enabled && keepOriginal) {
                            cmdBuilder.add("copy");
                            videoCopied = true;
                        } else {
                            // Otherwise the video is re-encoded with libx264 using the saved CRF
                            // (default 23) and preset (default medium), with any filters and
                            // yuv420p output.
                            cmdBuilder.add("libx264");

                            int savedCrf = AppHelper.prefInt(appContext, "sp_ffmpeg_crf", -1);
                            int crf = savedCrf == -1 ? 23 : savedCrf;
                            cmdBuilder.add("-crf");
                            cmdBuilder.add(String.valueOf(crf));

                            String savedPreset = AppHelper.prefString(appContext, "sp_ffmpeg_preset", null);
                            String presetVal = savedPreset == null ? "medium" : savedPreset;
                            cmdBuilder.add("-preset");
                            cmdBuilder.add(presetVal);

                            if (videoFilter != null) {
                                cmdBuilder.add("-filter_complex");
                                cmdBuilder.add(videoFilter);
                            } else if (cropFilter != null || scaleFilter != null) {
                                cmdBuilder.add("-filter:v");
                                String fullFilter = scaleFilter != null
                                        ? StringConcat.concat(cropFilter != null ? cropFilter.concat(",") : "", scaleFilter)
                                        : cropFilter;
                                cmdBuilder.add(fullFilter);
                            }
                            cmdBuilder.add("-pix_fmt");
                            cmdBuilder.add("yuv420p");
                            videoCopied = false;
                        }
                        cmdBuilder.add("-c:a");
                        boolean audioCopied;
                        // Audio is copied when probeResult.visible is set. Otherwise it is encoded
                        // to AAC, with the bitrate from probeResult.label when present.
                        if (probeResult.visible) {
                            cmdBuilder.add("copy");
                            audioCopied = true;
                        } else {
                            cmdBuilder.add("aac");
                            if (probeResult.label != null) {
                                cmdBuilder.add("-b:a");
                                cmdBuilder.add(probeResult.label);
                            }
                            audioCopied = false;
                        }
                        // When both streams are copied, -avoid_negative_ts 1 shifts timestamps
                        // that would otherwise be negative after the input seek.
                        if (audioCopied && videoCopied) {
                            cmdBuilder.add("-avoid_negative_ts");
                            cmdBuilder.add("1");
                        }
                    }

                    cmdBuilder.addAll(Arrays.asList(AppCompatDrawables.tailArgs));
                    cmdBuilder.add(absolutePath);
                    String[] cmdArray = cmdBuilder.toArray(new String[0]);

                    String appl = ((g80) this.aux).D;
                    long maxDuration = holder.durationMs;
                    // The service gets the trimmed span, or the full duration when there is no
                    // positive trim span.
                    long trimmedSpan = stateRef != null && stateRef.getTrimEnd() - stateRef.getTrimStart() > 0L
                            ? stateRef.getTrimEnd() - stateRef.getTrimStart()
                            : maxDuration;
                    // The service receives the title, a notification title of the form "title |
                    // file name", the output path, the duration span and the argument array.
                    Intent startService = new Intent(appContext, HvidFFmpegService.class);
                    startService.putExtra("intent_dia_title", appl);
                    startService.putExtra("intent_title",
                            StringConcat.newJoinedBuilder(appl, " | ").append(new File(absolutePath).getName()).toString());
                    startService.putExtra("intent_output", absolutePath);
                    startService.putExtra("intent_duration", trimmedSpan);
                    startService.putExtra("intent_cmd", cmdArray);
                    try {
                        ColorUtils.startForegroundService(appContext, startService);
                    } catch (Exception ignored) {
                    }

                    // The countdown view is attached to the screen that opened the dialog. The
                    // player and edit screens keep it in a field, while the folder screen shows it
                    // in a dialog that neither back nor an outside touch can close.
                    if (appContext instanceof NewExoAct) {
                        NewExoAct exoAct = (NewExoAct) appContext;
                        exoAct.pendingPopup = new BatteryCountdownView(exoAct, appl, null, null);
                    } else if (appContext instanceof FabEditActivity) {
                        FabEditActivity fabAct = (FabEditActivity) appContext;
                        fabAct.popupPanel = new BatteryCountdownView(fabAct, appl, null, null);
                    } else if (appContext instanceof FileqwertFolderActivityQw) {
                        FileqwertFolderActivityQw qwAct = (FileqwertFolderActivityQw) appContext;
                        View view3 = LayoutInflater.from(qwAct).inflate(R.layout.hvid_convert_countdown, null);
                        DialogBuilder builder = new DialogBuilder(qwAct).setView(view3);
                        builder.params.cancelable = false;
                        Dialog2 countdownDialog = builder.create();
                        countdownDialog.setCanceledOnTouchOutside(false);
                        countdownDialog.show();
                        new BatteryCountdownView(qwAct, appl, view3, countdownDialog);
                    }
                }
                return;
            default: {
                // Both fields must parse as positive integers. A parse failure leaves the value at
                // 0, though the width may already be set when only the height fails, and this
                // leads to the error message.
                EditText widthField1 = (EditText) this.data;
                EditText heightField1 = (EditText) this.extra;
                Context dialogContext = (Context) this.aux;
                String widthStr1 = widthField1.getText().toString();
                String heightStr1 = heightField1.getText().toString();

                int widthVal1 = 0;
                int heightVal1 = 0;
                try {
                    widthVal1 = Integer.parseInt(widthStr1);
                    heightVal1 = Integer.parseInt(heightStr1);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }

                if (widthVal1 > 0 && heightVal1 > 0) {
                    // The size is reduced to lowest terms: 1920 and 1080 share gcd 120, giving
                    // 16:9. The two parts go into the callback's startIndex and endIndex before
                    // call(). With a null callback the dialog simply closes.
                    int[] ratio = new int[2];
                    int maxDim = Math.max(widthVal1, heightVal1);
                    int minDim = Math.min(widthVal1, heightVal1);
                    int gcdValue = CropHelper.gcd(maxDim, minDim);
                    ratio[0] = widthVal1 / gcdValue;
                    ratio[1] = heightVal1 / gcdValue;
                    this.dialog.dismiss();

                    WrappedCallable callback = (WrappedCallable) this.holder;
                    if (callback != null) {
                        callback.startIndex = ratio[0];
                        callback.endIndex = ratio[1];
                        try {
                            callback.call();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppHelper.showMessageDialog(dialogContext, "Error", "Fill in both the text fields with a valid number greater than 0");
                }
                return;
            }
        }
    }

    /**
     * Branch 3: data and extra are the width and height fields, aux is the context for the error
     * message, and holder is the callback that receives the ratio.
     */
    public DialogClickListener(EditText widthField, EditText heightField, Context context, Dialog2 dialog, WrappedCallable callback) {
        this.switchingId = 3;
        this.data = widthField;
        this.extra = heightField;
        this.aux = context;
        this.dialog = dialog;
        this.holder = callback;
    }
}
