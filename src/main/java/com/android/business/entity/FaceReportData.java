/*
 * Holds six lists with plain accessors: four string lists named total, male, female and unknow,
 * and two lists of PiePara name/value pairs for age and gender. Each setter stores the given list
 * as it is and each getter returns it. Nothing is validated, and every list stays null until it is
 * set.
 */
package com.android.business.entity;

import java.util.List;

public class FaceReportData extends DataInfo{

    List<String> total;
    List<String> male;
    List<String> female;
    List<String> unknow;
    List<PiePara> agePiePara;
    List<PiePara> genderPiePara;


    public List<PiePara> getAgePiePara() {
        return agePiePara;
    }

    public List<String> getFemale() {
        return female;
    }

    public List<PiePara> getGenderPiePara() {
        return genderPiePara;
    }

    public List<String> getMale() {
        return male;
    }

    public List<String> getTotal() {
        return total;
    }

    public List<String> getUnknow() {
        return unknow;
    }

    public void setAgePiePara(List<PiePara> agePiePara) {
        this.agePiePara = agePiePara;
    }

    public void setFemale(List<String> female) {
        this.female = female;
    }

    public void setGenderPiePara(List<PiePara> genderPiePara) {
        this.genderPiePara = genderPiePara;
    }

    public void setMale(List<String> male) {
        this.male = male;
    }

    public void setTotal(List<String> total) {
        this.total = total;
    }

    public void setUnknow(List<String> unknow) {
        this.unknow = unknow;
    }

    /**
     * This is a non-static inner class, so a PiePara can only be created through an existing
     * FaceReportData instance; both name and value are strings.
     */
    public class PiePara { // 图谱数据
        public String name;
        public String value;
    }
}
