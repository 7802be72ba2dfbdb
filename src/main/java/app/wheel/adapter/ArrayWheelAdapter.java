/*
 * Shows at most length leading items of a list on a wheel. The list is read afresh on every call.
 */
package app.wheel.adapter;

import java.util.List;

/**
 * The first length items of a list, as wheel items.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;
    private final int length;

    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        // Example: length 5 over 3 items gives 3, and length 0 gives 0. getItem returns null for
        // any index outside this count.
        return Math.min(length, items.size());
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }
}
