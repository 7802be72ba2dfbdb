/*
 * Single-method callback that receives an int item index.
 */
package app.wheel.gesture;

public interface ItemSelectedListener {

    void onItemSelected(int index);
}
