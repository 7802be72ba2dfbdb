package tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tree types the group tree handles itself. Any other type a caller passes is the key of a
 * custom tree (a filter registered through addGroupTreeFilter).
 */
public class TreeTypes {

    private static final List<String> types = new ArrayList<>();

    public static synchronized void load() {
        if (types.isEmpty()) {
            types.addAll(Arrays.asList("PREVIEWTYPE", "SINGLEPREVIEWTYPE", "PLAYBACK", "MULTIPLEPLAYBACK",
                    "ALARMDOOR", "KEY_ALARMDOORSEARCH", "MAPTYPE", "ALARMTYPE", "ALARMTYPE_DEVICE", "FACETREEYTYPE",
                    "VIDEOTALK", "FAVORITETYPE", "KEY_RNTREETYPE", "VIDEOANALYSE", "FACERECONGNITION", "FACERECONGNITION_SINGLEMODE"));
        }
    }

    public static List<String> getTypes() {
        return types;
    }
}
