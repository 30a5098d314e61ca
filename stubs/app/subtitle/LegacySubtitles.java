// Stand-in for Media3's SubtitleParser.parseToLegacySubtitle helper (the app calls it
// app.subtitle.LegacySubtitles): parses all cues and serves them as a Subtitle whose events are
// the cue start and end times.
package app.subtitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import app.DownloadPart;
import app.common.CueConsumer;
import app.text.CuesWithTiming;
import app.text.Subtitle;
import app.text.SubtitleParser;

public final class LegacySubtitles {
    private LegacySubtitles() {
    }

    public static Subtitle toLegacySubtitle(SubtitleParser parser, byte[] data, int offset, int length) {
        final List<CuesWithTiming> all = new ArrayList<>();
        parser.parse(data, offset, length, DownloadPart.ALL, new CueConsumer() {
            @Override
            public void accept(CuesWithTiming cues) {
                all.add(cues);
            }
        });
        TreeSet<Long> times = new TreeSet<>();
        for (CuesWithTiming c : all) {
            times.add(c.startTimeUs == CuesWithTiming.TIME_UNSET ? 0L : c.startTimeUs);
            if (c.endTimeUs != CuesWithTiming.TIME_UNSET) {
                times.add(c.endTimeUs);
            }
        }
        final List<Long> events = new ArrayList<>(times);
        return new Subtitle() {
            @Override
            public int getNextEventTimeIndex(long timeUs) {
                for (int i = 0; i < events.size(); i++) {
                    if (events.get(i) > timeUs) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public int getEventTimeCount() {
                return events.size();
            }

            @Override
            public long getEventTime(int index) {
                return events.get(index);
            }

            @Override
            public List getCues(long timeUs) {
                List cues = new ArrayList();
                for (CuesWithTiming c : all) {
                    long start = c.startTimeUs == CuesWithTiming.TIME_UNSET ? 0L : c.startTimeUs;
                    if (timeUs >= start && (c.endTimeUs == CuesWithTiming.TIME_UNSET || timeUs < c.endTimeUs)) {
                        cues.addAll(c.cues);
                    }
                }
                return cues.isEmpty() ? Collections.emptyList() : cues;
            }
        };
    }
}
