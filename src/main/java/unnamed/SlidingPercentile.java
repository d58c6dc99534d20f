/*
 * Keeps weighted float samples whose total weight is capped at maxWeight, trimming weight from the
 * oldest sample first, and answers weighted percentiles. The list is re-sorted only when switching
 * between adding, which needs insertion order, and querying, which needs value order. Up to five
 * discarded Sample objects are pooled for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class SlidingPercentile {

    public static final Comparator<Sample> indexComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            Sample sample1 = (Sample) o1;
            Sample sample2 = (Sample) o2;
            return sample1.index - sample2.index;
        }
    };
    public static final Comparator<Sample> valueComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            Sample sample1 = (Sample) o1;
            Sample sample2 = (Sample) o2;
            float value1 = sample1.value;
            float value2 = sample2.value;
            return value1 < value2 ? -1 : (value2 < value1 ? 1 : 0);
        }
    };
    public final int maxWeight;
    public final Sample[] recycledSamples;
    public final ArrayList<Sample> samples;

    /**
     * -1 before any sort, 1 for index order and 0 for value order.
     */
    public int currentSortOrder;
    public int nextIndex;
    public int recycledCount;
    public int totalWeight;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        recycledSamples = new Sample[5];
        samples = new ArrayList();
        currentSortOrder = -1;
    }

    public void addSample(int weight, float value) {
        Sample newSample;
        int totalExcessWeight;
        // Trimming takes from position 0, so the list must be in insertion order here.
        if (currentSortOrder != 1) {
            Collections.sort(samples, indexComparator);
            currentSortOrder = 1;
        }
        if (recycledCount > 0) {
            Sample[] sampleArr = recycledSamples;
            int i = recycledCount - 1;
            recycledCount = i;
            newSample = sampleArr[i];
        } else {
            newSample = new Sample();
        }
        newSample.index = nextIndex;
        nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        samples.add(newSample);
        totalWeight += weight;
        // Trims until the total fits: with maxWeight 10 and weights 4 and 5, adding 3 gives 12,
        // and the excess of 2 is less than the oldest weight of 4, so that sample shrinks to 2 and
        // the total is 10. An oldest sample no heavier than the excess is removed whole.
        while (true) {
            if (totalWeight <= maxWeight) {
                return;
            }
            totalExcessWeight = totalWeight - maxWeight;
            Sample sample = samples.get(0);
            if (sample.weight <= totalExcessWeight) {
                totalWeight -= sample.weight;
                samples.remove(0);
                // Once five samples are pooled, further removed samples are simply dropped.
                if (recycledCount < 5) {
                    Sample[] sampleArr = recycledSamples;
                    int i = recycledCount;
                    recycledCount = i + 1;
                    sampleArr[i] = sample;
                }
            } else {
                sample.weight -= totalExcessWeight;
                totalWeight -= totalExcessWeight;
            }
        }
    }

    public float getPercentile(float percentile) {
        int fromIndex = 0;
        if (currentSortOrder != 0) {
            Collections.sort(samples, valueComparator);
            currentSortOrder = 0;
        }
        // Returns the first value whose running weight reaches percentile times total: with
        // weights 2, 3 and 5 on values 1, 5 and 9, percentile 0.5 gives a target of 5, which is
        // reached at value 5.
        float desiredWeight = percentile * totalWeight;
        int accumulatedWeight = 0;

        while (true) {

            if (fromIndex >= samples.size()) {
                break;
            }
            Sample currentSample = samples.get(fromIndex);
            accumulatedWeight += currentSample.weight;

            if (accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            } else {
                fromIndex++;
            }
        }
        // NaN when empty; if the target is never reached, as with a percentile above 1, the
        // largest value is returned.
        if (samples.isEmpty()) {
            return Float.NaN;
        }
        return samples.get(samples.size() - 1).value;
    }

    public static class Sample {
        public int index;
        public int weight;
        public float value;

        public Sample() {}
    }
}
