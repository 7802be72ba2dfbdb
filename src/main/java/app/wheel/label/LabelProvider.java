/*
 * Single-method provider that returns a String label.
 */
package app.wheel.label;

public interface LabelProvider {

    String getLabel();
}
