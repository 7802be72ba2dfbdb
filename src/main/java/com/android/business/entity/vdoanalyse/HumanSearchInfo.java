package com.android.business.entity.vdoanalyse;

import java.io.Serializable;
import java.util.List;

/**
 * The conditions of a human (person) search of the video analysis.
 */
public class HumanSearchInfo implements Serializable {
    public String bag;
    public List<String> channelIds;
    public String coat;
    public List<String> coatColor;
    public long endTime;
    public String gender;
    public String hat;
    public long startTime;
    public String trousers;
    public List<String> trousersColor;
}
