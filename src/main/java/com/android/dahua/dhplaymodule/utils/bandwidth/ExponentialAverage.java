package com.android.dahua.dhplaymodule.utils.bandwidth;

/**
 * Keeps a weighted geometric mean of samples by combining their logarithms, and reports -1 until
 * the first sample, which is taken as is. For later samples up to window = ceil(1/alpha), the old
 * value's weight is (1 − alpha)·count/(count+1), for example 0.475 on the second sample with alpha
 * 0.05. Once more than window samples have been taken, that weight becomes a fixed 1 − alpha.
 * reset restores the empty state.
 */
class ExponentialAverage {
    private final double alpha;
    private double average;
    private final int window;
    private int count;

    public ExponentialAverage(double weighting) {
        average = -1;
        alpha = weighting;
        window = weighting == 0 ? Integer.MAX_VALUE : (int) Math.ceil(1 / weighting);
    }

    public void addSample(double sample) {
        double diff = 1 - alpha;
        if (count > window) {
            average = Math.exp(diff * Math.log(average) + alpha * Math.log(sample));
        } else if (count > 0) {
            double a = diff * count / (count + 1);
            double b = 1 - a;
            average = Math.exp(a * Math.log(average) + b * Math.log(sample));
        } else {
            average = sample;
        }
        count++;
    }

    public void reset() {
        average = -1;
        count = 0;
    }

    public double getAverage() {
        return average;
    }
}
