package search.text.match.core;

/**
 * A text that a search matches against, and the data it stands for.
 */
public class SearchData {
    public final Object data;
    public final String text;

    public SearchData(Object data, String text) {
        this.data = data;
        this.text = text;
    }

    /** The wrapped value of SearchWrapper.wrap. */
    public static class Item {
        public final Object value;

        public Item(Object value) {
            this.value = value;
        }
    }
}
