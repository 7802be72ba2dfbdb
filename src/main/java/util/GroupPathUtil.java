package util;

import android.text.TextUtils;

import java.util.List;

/**
 * Group paths as shown under a channel or device: the group names from the root down, joined by
 * ">", e.g. [Root, Area] gives "Root>Area". A null list gives "".
 */
public class GroupPathUtil {

    public static String joinPath(List<String> groupNames) {
        return groupNames == null ? "" : TextUtils.join(">", groupNames);
    }
}
