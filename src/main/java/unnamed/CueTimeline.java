/*
 * Builds two time arrays from a list of timed cues: one holds each cue's start and end interleaved
 * in list order, the other holds the same values sorted. The sorted array backs lookups by
 * position through indexOf, timestampOf and size, while itemsFor scans the interleaved array for
 * cues active at a time. Both arrays are filled once, in the constructor.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds {@link Cue}s with their start and end times and looks them up by time.
 */
public final class CueTimeline implements ItemStore {

    public final List<TimedCue> cues;
    public final int cueCount;
    /**
     * Cue i has its start at 2*i and its end at 2*i+1, so cues [0,5) and [3,8) give {0,5,3,8}.
     */
    public final long[] startEndTimes;
    /**
     * Holds the same values sorted, {0,3,5,8} for that example; duplicates are kept, so the length
     * is always twice the cue count.
     */
    public final long[] sortedTimes;

    public CueTimeline(List<TimedCue> cues) {
        this.cues = cues;
        this.cueCount = cues.size();

        startEndTimes = new long[cueCount * 2];
        for (int index = 0; index < cueCount; ++index) {
            TimedCue cue = cues.get(index);
            startEndTimes[index * 2] = cue.startTime;
            startEndTimes[index * 2 + 1] = cue.endTime;
        }
        sortedTimes = Arrays.copyOf(startEndTimes, startEndTimes.length);
        Arrays.sort(sortedTimes);
    }

    /**
     * Returns the index found for the given time in the sorted times, or -1 if it is past the end.
     */
    @Override
    public int indexOf(long timeUs) {
        // For time 4 in {0,3,5,8} the first entry above 4 is at index 2, so 2 is returned; a time
        // of 8 or later gives 4, the length, which becomes -1.
        int index = firstIndexAfter(sortedTimes, timeUs);
        return index < sortedTimes.length ? index : -1;
    }

    /**
     * Binary search for the first index whose value is strictly greater than value, or
     * array.length if there is none; equal values push the search right, so 3 in {0,3,5,8} gives
     * 2, not 1.
     */
    private static int firstIndexAfter(long[] array, long value) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            // The unsigned shift halves the sum correctly even if low + high overflows int.
            int mid = (low + high) >>> 1;
            if (array[mid] <= value) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }

    @Override
    public long timestampOf(int index) {
        Checks.checkArgument(index >= 0);
        Checks.checkArgument(index < sortedTimes.length);

        return sortedTimes[index];
    }

    /**
     * Returns the cues active at the given time; cues without position and line are merged into one.
     */
    @Override
    public List<Cue> itemsFor(long timeUs) {
        List<Cue> cues = null;
        Cue firstNormalCue = null;

        SpannableStringBuilder mergedNormalCueText = null;
        for (int i = 0; i < cueCount; i++) {
            // Start is inclusive and end exclusive, so a cue [0,5) is not active at time 5.
            if ((startEndTimes[2 * i] <= timeUs) && (timeUs < startEndTimes[2 * i + 1])) {
                if (cues == null) {
                    cues = new ArrayList<>();
                }

                Cue cue = this.cues.get(i);
                // Cues with both position and line at Float.MIN_VALUE are joined into one
                // newline-separated text instead of being added one by one.
                if (cue.position == Float.MIN_VALUE && cue.line == Float.MIN_VALUE) {
                    if (firstNormalCue == null) {
                        firstNormalCue = cue;
                    } else if (mergedNormalCueText == null) {
                        mergedNormalCueText = new SpannableStringBuilder();
                        mergedNormalCueText.append(firstNormalCue.text).append("\n").append(cue.text);
                    } else {
                        mergedNormalCueText.append("\n").append(cue.text);
                    }
                } else {
                    cues.add(cue);
                }
            }
        }

        if (mergedNormalCueText != null) {
            // The merged cue has zero start and end times and MIN_VALUE for every layout argument;
            // it is appended after all positioned cues.
            cues.add(new TimedCue(0, 0, mergedNormalCueText, null, Float.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Float.MIN_VALUE, Integer.MIN_VALUE, Float.MIN_VALUE));
        } else if (firstNormalCue != null) {
            // A single unpositioned cue is added as it is, so no new cue is built when only one is
            // active.
            cues.add(firstNormalCue);
        }

        // An empty immutable list is returned when no cue is active at the time.
        return cues != null ? cues : Collections.emptyList();
    }

    @Override
    public int size() {
        return sortedTimes.length;
    }
}
