package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * A person found by the video analysis, with the attributes it recognised.
 */
public class VAHumanInfo implements Serializable {
    public int age;
    public int bag;
    public long captureTime;
    public String channelId;
    public int coat;
    public String coatColorName;
    public int emotion;
    public String faceImageUrl;
    public int gender;
    public int glasses;
    public int hat;
    public String humanImageUrl;
    public String pictureUrl;
    public int trousers;
    public String trousersColorName;
}
