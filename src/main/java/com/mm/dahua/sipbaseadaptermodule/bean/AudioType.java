package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * Audio coding of a call; StartVtCallReq carries its ordinal.
 */
public enum AudioType {
    TALK_CODING_PCM
}
