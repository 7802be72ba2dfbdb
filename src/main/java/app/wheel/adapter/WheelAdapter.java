/*
 * Read-only item source for a wheel: an item count and index-based lookup.
 */
package app.wheel.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
