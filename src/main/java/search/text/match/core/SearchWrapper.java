package search.text.match.core;

public class SearchWrapper {
    /** Wraps a value under the text it is found by. */
    public static SearchData wrap(Object value, String text) {
        return new SearchData(new SearchData.Item(value), text);
    }
}
