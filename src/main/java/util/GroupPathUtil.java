package util;

import java.util.List;

/**
 * Group paths as the channel lists show them: the names from the root down, joined by ">".
 */
public class GroupPathUtil {

    public static String formatPath(List<String> names) {
        return names == null ? "" : String.join(">", names);
    }
}
