/*
 * Holds, in one process-wide instance, the label lists and code maps behind the video-analysis
 * filter choices. init stores a Context and a callback and fills six fixed groups from string
 * resources. It also starts a background thread that fetches seven dictionary groups from
 * VdoAnalyseDataImpl. Each group keeps its display labels in list order and a label-to-code map,
 * and some groups also keep a code-to-label map. An empty code stands for the "all" choice. The
 * loader thread writes into the same collections that the getters return.
 */
package com.talberel.videoanalysecomponent;

import android.content.Context;

import com.android.business.entity.PltmDictionaryInfo;
import com.velvara.business.vdostruct.VdoAnalyseDataImpl;
import com.velvara.logmodule.FileLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoFilterOptions {

    /**
     * This tag is passed to FileLogger for the loader's start, end and error entries.
     */
    private static final String LOG_TAG = "a";
    public static int DEFAULT_LIMIT = 20;
    /**
     * Set by init and nulled by release. The load methods call getString on it, so it must be
     * non-null whenever init finds a group still empty.
     */
    private Context context;
    /**
     * Replaced by every init call and nulled by release.
     */
    private LoadCallback callback;
    /**
     * True while a dictionary loader thread runs. init claims it with compareAndSet, so concurrent
     * init calls start at most one loader.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Display labels for each option group, in the order a list shows them. Every group puts its
     * "all" entry first.
     */
    private List<String> sexLabels = new ArrayList<>();
    private List<String> firstDictionaryLabels = new ArrayList<>();
    private List<String> secondDictionaryLabels = new ArrayList<>();
    private List<String> thirdDictionaryLabels = new ArrayList<>();
    private List<String> fourthDictionaryLabels = new ArrayList<>();
    private List<String> fifthDictionaryLabels = new ArrayList<>();
    private List<String> nonVehicleNumberLabels = new ArrayList<>();
    private List<String> sixthDictionaryLabels = new ArrayList<>();
    private List<String> seventhDictionaryLabels = new ArrayList<>();
    private List<String> topLabels = new ArrayList<>();
    private List<String> bottomLabels = new ArrayList<>();
    private List<String> hatLabels = new ArrayList<>();
    private List<String> bagLabels = new ArrayList<>();

    /**
     * Maps each label to the code sent for it. Every group maps its "all" label to the empty
     * string; for example, the male label maps to "1".
     */
    private Map<String, String> sexCodes = new HashMap<>();
    private Map<String, String> firstDictionaryCodes = new HashMap<>();
    private Map<String, String> secondDictionaryCodes = new HashMap<>();
    private Map<String, String> thirdDictionaryCodes = new HashMap<>();
    private Map<String, String> fourthDictionaryCodes = new HashMap<>();
    private Map<String, String> fifthDictionaryCodes = new HashMap<>();
    private Map<String, String> nonVehicleNumberCodes = new HashMap<>();
    private Map<String, String> sixthDictionaryCodes = new HashMap<>();
    private Map<String, String> seventhDictionaryCodes = new HashMap<>();
    private Map<String, String> topCodes = new HashMap<>();
    private Map<String, String> bottomCodes = new HashMap<>();
    private Map<String, String> hatCodes = new HashMap<>();
    private Map<String, String> bagCodes = new HashMap<>();

    /**
     * Reverse lookup from code to label, kept only for the groups declared here. The fixed sex and
     * non-vehicle-number groups include "" for "all", but the dictionary loader stores only the
     * fetched codes.
     */
    private Map<String, String> sexLabelsByCode = new HashMap<>();
    private Map<String, String> firstDictionaryLabelsByCode = new HashMap<>();
    private Map<String, String> secondDictionaryLabelsByCode = new HashMap<>();
    private Map<String, String> thirdDictionaryLabelsByCode = new HashMap<>();
    private Map<String, String> fourthDictionaryLabelsByCode = new HashMap<>();
    private Map<String, String> fifthDictionaryLabelsByCode = new HashMap<>();
    private Map<String, String> nonVehicleNumberLabelsByCode = new HashMap<>();

    public static VideoFilterOptions getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes this holder class on the first call to getInstance, so the single
     * instance is created lazily and exactly once, even when threads race.
     */
    static class InstanceHolder {
        static VideoFilterOptions instance = new VideoFilterOptions();
    }

    /**
     * Both methods are invoked on the background loader thread, not on the thread that called
     * init.
     */
    public interface LoadCallback {
        void onLoadSucceeded();

        void onLoadFailed();
    }

    /**
     * The labels are ordered all, have, no, but "no" gets "1" and "have" gets "2". So the second
     * label, "have", maps to "2", not "1": list position is not the code.
     */
    private void loadBagOptions() {
        bagLabels.add(context.getString(R.string.videoanalyse_people_bag_all));
        bagLabels.add(context.getString(R.string.videoanalyse_people_bag_have));
        bagLabels.add(context.getString(R.string.videoanalyse_people_bag_no));
        bagCodes.put(context.getString(R.string.videoanalyse_people_bag_all), "");
        bagCodes.put(context.getString(R.string.videoanalyse_people_bag_no), "1");
        bagCodes.put(context.getString(R.string.videoanalyse_people_bag_have), "2");
    }

    /**
     * Codes here follow list position. For example, "skirt" sits at index 3 and gets code "3", and
     * "all" at index 0 gets "".
     */
    private void loadBottomOptions() {
        bottomLabels.add(context.getString(R.string.videoanalyse_people_bottom_all));
        bottomLabels.add(context.getString(R.string.videoanalyse_people_bottom_long));
        bottomLabels.add(context.getString(R.string.videoanalyse_people_bottom_short));
        bottomLabels.add(context.getString(R.string.videoanalyse_people_bottom_skirt));
        bottomCodes.put(context.getString(R.string.videoanalyse_people_bottom_all), "");
        bottomCodes.put(context.getString(R.string.videoanalyse_people_bottom_long), "1");
        bottomCodes.put(context.getString(R.string.videoanalyse_people_bottom_short), "2");
        bottomCodes.put(context.getString(R.string.videoanalyse_people_bottom_skirt), "3");
    }

    /**
     * As with bags, "no" gets "1" and "have" gets "2", which is the reverse of their order after
     * "all".
     */
    private void loadHatOptions() {
        hatLabels.add(context.getString(R.string.videoanalyse_people_hat_all));
        hatLabels.add(context.getString(R.string.videoanalyse_people_hat_have));
        hatLabels.add(context.getString(R.string.videoanalyse_people_hat_no));
        hatCodes.put(context.getString(R.string.videoanalyse_people_hat_all), "");
        hatCodes.put(context.getString(R.string.videoanalyse_people_hat_no), "1");
        hatCodes.put(context.getString(R.string.videoanalyse_people_hat_have), "2");
    }

    /**
     * Besides sex, this is the only fixed group that also fills a code-to-label map, so a stored
     * code such as "2" can be shown again as its label.
     */
    private void loadNonVehicleNumberOptions() {
        nonVehicleNumberLabels.add(context.getString(R.string.videoanalyse_nonvehicle_number_all));
        nonVehicleNumberLabels.add(context.getString(R.string.videoanalyse_nonvehicle_number_1));
        nonVehicleNumberLabels.add(context.getString(R.string.videoanalyse_nonvehicle_number_2));
        nonVehicleNumberLabels.add(context.getString(R.string.videoanalyse_nonvehicle_number_3));
        nonVehicleNumberCodes.put(context.getString(R.string.videoanalyse_nonvehicle_number_all), "");
        nonVehicleNumberCodes.put(context.getString(R.string.videoanalyse_nonvehicle_number_1), "1");
        nonVehicleNumberCodes.put(context.getString(R.string.videoanalyse_nonvehicle_number_2), "2");
        nonVehicleNumberCodes.put(context.getString(R.string.videoanalyse_nonvehicle_number_3), "3");
        nonVehicleNumberLabelsByCode.put("", context.getString(R.string.videoanalyse_nonvehicle_number_all));
        nonVehicleNumberLabelsByCode.put("1", context.getString(R.string.videoanalyse_nonvehicle_number_1));
        nonVehicleNumberLabelsByCode.put("2", context.getString(R.string.videoanalyse_nonvehicle_number_2));
        nonVehicleNumberLabelsByCode.put("3", context.getString(R.string.videoanalyse_nonvehicle_number_3));
    }

    /**
     * All three structures are built from the same three resources, so sexCodes and
     * sexLabelsByCode are exact inverses, including "" for "all".
     */
    private void loadSexOptions() {
        sexLabels.add(context.getString(R.string.videoanalyse_sex_all));
        sexLabels.add(context.getString(R.string.videoanalyse_sex_male));
        sexLabels.add(context.getString(R.string.videoanalyse_sex_female));
        sexCodes.put(context.getString(R.string.videoanalyse_sex_all), "");
        sexCodes.put(context.getString(R.string.videoanalyse_sex_male), "1");
        sexCodes.put(context.getString(R.string.videoanalyse_sex_female), "2");
        sexLabelsByCode.put("", context.getString(R.string.videoanalyse_sex_all));
        sexLabelsByCode.put("1", context.getString(R.string.videoanalyse_sex_male));
        sexLabelsByCode.put("2", context.getString(R.string.videoanalyse_sex_female));
    }

    /**
     * No reverse map is built, so a top code cannot be turned back into its label here.
     */
    private void loadTopOptions() {
        topLabels.add(context.getString(R.string.videoanalyse_people_top_all));
        topLabels.add(context.getString(R.string.videoanalyse_people_top_long));
        topLabels.add(context.getString(R.string.videoanalyse_people_top_short));
        topCodes.put(context.getString(R.string.videoanalyse_people_top_all), "");
        topCodes.put(context.getString(R.string.videoanalyse_people_top_long), "1");//长袖
        topCodes.put(context.getString(R.string.videoanalyse_people_top_short), "2");//短袖
    }

    /**
     * Fetches the seven dictionary groups one after another on a new thread. Each group is cleared
     * and refilled, and then the "all" label is placed first with code "". An exception from any
     * step skips every later group and reports onLoadFailed. Groups already done keep their new
     * contents.
     */
    private void loadDictionaries() {
        // This local copy keeps the thread on the Context that was current at start, even if
        // release nulls the field while the load runs.
        final Context context = this.context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileLogger.info(LOG_TAG, "load data start");
                    // The fetch runs before the clears, so if it throws, this group keeps whatever
                    // it held before.
                    List<PltmDictionaryInfo> vehicleColors = VdoAnalyseDataImpl.getInstance().getVehicleColors();
                    firstDictionaryLabels.clear();
                    firstDictionaryCodes.clear();
                    firstDictionaryLabelsByCode.clear();
                    for (PltmDictionaryInfo info : vehicleColors) {
                        firstDictionaryLabels.add(info.getName());
                        // getCode() + "" turns the code into its string form. If two entries share
                        // a name, both stay in the list, but the later code overwrites the earlier
                        // one in the label-to-code map.
                        firstDictionaryCodes.put(info.getName(), info.getCode() + "");
                        firstDictionaryLabelsByCode.put(info.getCode() + "", info.getName());
                    }
                    // "All" is inserted at index 0 after the loop, using the same resource string
                    // as the sex group. If the fetch returns Red (code 1) and Blue (code 2), the
                    // list becomes All, Red, Blue and the code map gains All → "". The reverse map
                    // keeps only "1" and "2".
                    firstDictionaryLabels.add(0, context.getString(R.string.videoanalyse_sex_all));
                    firstDictionaryCodes.put(context.getString(R.string.videoanalyse_sex_all), "");

                    // Each later group repeats the same fetch, clear, fill and prepend steps with
                    // its own fetch call.
                    List<PltmDictionaryInfo> humanAttributes = VdoAnalyseDataImpl.getInstance().getHumanAttributes();
                    secondDictionaryLabels.clear();
                    secondDictionaryCodes.clear();
                    secondDictionaryLabelsByCode.clear();
                    for (PltmDictionaryInfo info : humanAttributes) {
                        secondDictionaryLabels.add(info.getName());
                        secondDictionaryCodes.put(info.getName(), info.getCode() + "");
                        secondDictionaryLabelsByCode.put(info.getCode() + "", info.getName());
                    }
                    secondDictionaryLabels.add(0, context.getString(R.string.videoanalyse_sex_all));
                    secondDictionaryCodes.put(context.getString(R.string.videoanalyse_sex_all), "");


                    List<PltmDictionaryInfo> vehicleBrands = VdoAnalyseDataImpl.getInstance().getVehicleBrands();
                    thirdDictionaryLabels.clear();
                    thirdDictionaryCodes.clear();
                    thirdDictionaryLabelsByCode.clear();
                    for (PltmDictionaryInfo info : vehicleBrands) {
                        thirdDictionaryLabels.add(info.getName());
                        thirdDictionaryCodes.put(info.getName(), info.getCode() + "");
                        thirdDictionaryLabelsByCode.put(info.getCode() + "", info.getName());
                    }
                    thirdDictionaryLabels.add(0, context.getString(R.string.videoanalyse_sex_all));
                    thirdDictionaryCodes.put(context.getString(R.string.videoanalyse_sex_all), "");

                    List<PltmDictionaryInfo> clothColors = VdoAnalyseDataImpl.getInstance().getClothColors();
                    fourthDictionaryLabels.clear();
                    fourthDictionaryCodes.clear();
                    fourthDictionaryLabelsByCode.clear();
                    for (PltmDictionaryInfo info : clothColors) {
                        fourthDictionaryLabels.add(info.getName());
                        fourthDictionaryCodes.put(info.getName(), info.getCode() + "");
                        fourthDictionaryLabelsByCode.put(info.getCode() + "", info.getName());
                    }
                    fourthDictionaryLabels.add(0, context.getString(R.string.videoanalyse_sex_all));
                    fourthDictionaryCodes.put(context.getString(R.string.videoanalyse_sex_all), "");

                    List<PltmDictionaryInfo> vehicleTypes = VdoAnalyseDataImpl.getInstance().getVehicleTypes();
                    fifthDictionaryLabels.clear();
                    fifthDictionaryCodes.clear();
                    fifthDictionaryLabelsByCode.clear();
                    for (PltmDictionaryInfo info : vehicleTypes) {
                        fifthDictionaryLabels.add(info.getName());
                        fifthDictionaryCodes.put(info.getName(), info.getCode() + "");
                        fifthDictionaryLabelsByCode.put(info.getCode() + "", info.getName());
                    }
                    fifthDictionaryLabels.add(0, context.getString(R.string.videoanalyse_sex_all));
                    fifthDictionaryCodes.put(context.getString(R.string.videoanalyse_sex_all), "");

                    // The sixth and seventh groups build no code-to-label map, only labels and
                    // label-to-code entries.
                    List<PltmDictionaryInfo> nonVehTypes = VdoAnalyseDataImpl.getInstance().getNonVehTypes();
                    sixthDictionaryLabels.clear();
                    sixthDictionaryCodes.clear();
                    for (PltmDictionaryInfo info : nonVehTypes) {
                        sixthDictionaryLabels.add(info.getName());
                        sixthDictionaryCodes.put(info.getName(), info.getCode() + "");
                    }
                    sixthDictionaryLabels.add(0, context.getString(R.string.videoanalyse_sex_all));
                    sixthDictionaryCodes.put(context.getString(R.string.videoanalyse_sex_all), "");

                    List<PltmDictionaryInfo> nonVehColors = VdoAnalyseDataImpl.getInstance().getNonVehColors();
                    seventhDictionaryLabels.clear();
                    seventhDictionaryCodes.clear();
                    for (PltmDictionaryInfo info : nonVehColors) {
                        seventhDictionaryLabels.add(info.getName());
                        seventhDictionaryCodes.put(info.getName(), info.getCode() + "");
                    }
                    seventhDictionaryLabels.add(0, context.getString(R.string.videoanalyse_sex_all));
                    seventhDictionaryCodes.put(context.getString(R.string.videoanalyse_sex_all), "");
                    FileLogger.info(LOG_TAG, "load data end");
                    // The flag is reset before the callback runs, so a callback that calls init
                    // after a failure can start a fresh load.
                    loading.set(false);
                    // The field is read only now, so the callback set by the latest init receives
                    // the result. After release, no callback is called.
                    if (callback != null) {
                        callback.onLoadSucceeded();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.info(LOG_TAG, "load data error");
                    loading.set(false);
                    if (callback != null) {
                        callback.onLoadFailed();
                    }
                }
            }
        }).start();
    }

    /**
     * The getters return the live collections, not copies. Callers therefore see the loader clear
     * and refill them, and any change a caller makes is shared by every user of the singleton.
     */
    public Map<String, String> getSecondDictionaryLabelsByCode() {
        return secondDictionaryLabelsByCode;
    }

    public List<String> getFourthDictionaryLabels() {
        return fourthDictionaryLabels;
    }

    public Map<String, String> getFourthDictionaryCodes() {
        return fourthDictionaryCodes;
    }

    public Map<String, String> getFourthDictionaryLabelsByCode() {
        return fourthDictionaryLabelsByCode;
    }

    public List<String> getFirstDictionaryLabels() {
        return firstDictionaryLabels;
    }

    public Map<String, String> getFirstDictionaryCodes() {
        return firstDictionaryCodes;
    }

    public Map<String, String> getFirstDictionaryLabelsByCode() {
        return firstDictionaryLabelsByCode;
    }

    /**
     * Loaded data stays in place. A load already running finishes with its own Context copy but
     * reports to nobody unless a later init sets a new callback first.
     */
    public void release() {
        callback = null;
        context = null;
    }

    public List<String> getThirdDictionaryLabels() {
        return thirdDictionaryLabels;
    }

    public Map<String, String> getThirdDictionaryCodes() {
        return thirdDictionaryCodes;
    }

    public Map<String, String> getThirdDictionaryLabelsByCode() {
        return thirdDictionaryLabelsByCode;
    }

    public List<String> getSecondDictionaryLabels() {
        return secondDictionaryLabels;
    }

    public Map<String, String> getSecondDictionaryCodes() {
        return secondDictionaryCodes;
    }

    /**
     * Each call replaces the context and callback. A fixed group is filled only while its list is
     * empty, so repeated calls do not duplicate labels, and labels keep the language of the first
     * Context that filled them.
     */
    public void init(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
        if (sexLabels != null && sexLabels.size() == 0) {
            loadSexOptions();
        }
        if (topLabels != null && topLabels.size() == 0) {
            loadTopOptions();
        }
        if (bottomLabels != null && bottomLabels.size() == 0) {
            loadBottomOptions();
        }
        if (hatLabels != null && hatLabels.size() == 0) {
            loadHatOptions();
        }
        if (bagLabels != null && bagLabels.size() == 0) {
            loadBagOptions();
        }
        if (nonVehicleNumberLabels != null && nonVehicleNumberLabels.size() == 0) {
            loadNonVehicleNumberOptions();
        }
        // Stays empty until a load reaches its final group. So an init made after a failed load
        // starts another loading thread; one made while a load is running does not.
        if (seventhDictionaryLabels != null && seventhDictionaryLabels.size() == 0
                && loading.compareAndSet(false, true)) {
            loadDictionaries();
        }
    }

    public Map<String, String> getBagCodes() {
        return bagCodes;
    }

    public List<String> getBottomLabels() {
        return bottomLabels;
    }

    public Map<String, String> getBottomCodes() {
        return bottomCodes;
    }

    /**
     * This group is filled last by the loader, so callers can check whether it is non-empty to
     * tell whether the dictionaries are available.
     */
    public List<String> getSeventhDictionaryLabels() {
        return seventhDictionaryLabels;
    }

    public Map<String, String> getSeventhDictionaryCodes() {
        return seventhDictionaryCodes;
    }

    public List<String> getHatLabels() {
        return hatLabels;
    }

    public Map<String, String> getHatCodes() {
        return hatCodes;
    }

    /**
     * The sixth and seventh groups offer label-to-code lookup only, because no code-to-label map
     * is kept for them.
     */
    public List<String> getSixthDictionaryLabels() {
        return sixthDictionaryLabels;
    }

    public Map<String, String> getSixthDictionaryCodes() {
        return sixthDictionaryCodes;
    }

    public List<String> getNonVehicleNumberLabels() {
        return nonVehicleNumberLabels;
    }

    public Map<String, String> getNonVehicleNumberCodes() {
        return nonVehicleNumberCodes;
    }

    public Map<String, String> getNonVehicleNumberLabelsByCode() {
        return nonVehicleNumberLabelsByCode;
    }

    public List<String> getFifthDictionaryLabels() {
        return fifthDictionaryLabels;
    }

    public Map<String, String> getFifthDictionaryCodes() {
        return fifthDictionaryCodes;
    }

    public Map<String, String> getFifthDictionaryLabelsByCode() {
        return fifthDictionaryLabelsByCode;
    }

    /**
     * Labels, codes and labels-by-code all come from the same resources, so a code from
     * getSexCodes can be turned back into its label through getSexLabelsByCode.
     */
    public List<String> getSexLabels() {
        return sexLabels;
    }

    public Map<String, String> getSexCodes() {
        return sexCodes;
    }

    public Map<String, String> getSexLabelsByCode() {
        return sexLabelsByCode;
    }

    public List<String> getTopLabels() {
        return topLabels;
    }

    public Map<String, String> getTopCodes() {
        return topCodes;
    }

    /**
     * Bag labels are ordered all, have, no, so look codes up through getBagCodes rather than by
     * position.
     */
    public List<String> getBagLabels() {
        return bagLabels;
    }
}
