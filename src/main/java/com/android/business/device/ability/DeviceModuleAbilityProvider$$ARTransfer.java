/*
 * Exposes a fixed set of DeviceModuleAbilityProvider operations under string names, so a
 * UnitBinder-based ability framework can announce them and later call them by name. registerMethod
 * has to run first. It builds and registers a UnitBinder, keeps it in mRegister, and then each
 * reg_ helper announces one name with an ordered list of AbilityResult descriptors: the code holds
 * a type tag and, for object types, the message holds a class name. At call time invokeMethod
 * matches the name exactly and hands the raw argument list to the matching invoke_ method. That
 * method reads arguments by position, casts them, calls the shared provider and wraps any return
 * value in a fresh AbilityResponse with status 200. Unknown names get AbilityResponse.notFound(),
 * while failures during a call propagate as exceptions.
 */
package com.android.business.device.ability;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only state is the registrar and one provider instance, so two transfer objects route calls
 * to two different providers.
 */
public class DeviceModuleAbilityProvider$$ARTransfer {
  /**
   * Stays null until registerMethod assigns the UnitBinder. Each reg_ helper dereferences it, so
   * reaching one earlier would raise a NullPointerException that the helper's own catch block
   * prints and swallows.
   */
  private MethodRegistrar mRegister;

  /**
   * Created eagerly with the no-argument constructor when the transfer is constructed. Every
   * invoke_ method calls this same object, so any state the provider keeps carries over between
   * calls routed through this transfer.
   */
  private DeviceModuleAbilityProvider mProvider =new DeviceModuleAbilityProvider();

  /**
   * Announces Init with an empty descriptor list, which agrees with invoke_Init reading nothing
   * from params.
   */
  private void reg_Init() {
    // An empty list rather than null, so the registrar receives a list even for methods without
    // parameters; the same pattern repeats in every helper.
    ArrayList<AbilityResult> params = new ArrayList<>();
    try{
      this.mRegister.registerMethod("Init", params);
    }catch(Exception e){
      // Printing and swallowing the failure lets registerMethod continue with the remaining names.
      // invokeMethod keeps its own name chain, so it can still dispatch a name whose registration
      // failed here.
      e.printStackTrace();
    }
  }

  /**
   * No descriptors, which agrees with invoke_Uninit; the declared result is a DT_Boolean that is
   * not described here.
   */
  private void reg_Uninit() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    try{
      this.mRegister.registerMethod("Uninit", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * No descriptors. invoke_addWatcher ignores params and returns a response with a status but no
   * result.
   */
  private void reg_addWatcher() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    try{
      this.mRegister.registerMethod("addWatcher", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One argument, DT_Object named java.lang.String, which invoke_asynGetDeviceInfo reads from
   * index 0 and casts to String.
   */
  private void reg_asynGetDeviceInfo() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    // Object-typed parameters put DT_Object in the code and the fully qualified class name in the
    // message. Boxed integers, longs and booleans use their own DT_ tag and leave the message
    // unset, as r3 and r4 below show.
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("asynGetDeviceInfo", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Four descriptors in call order: a String at 0, a ChannelInfo.PtzOperation at 1, then two
   * DT_Integer entries at 2 and 3. invoke_controlPtz casts in exactly this order, so reordering
   * only one side would mismatch types.
   */
  private void reg_controlPtz() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("com.android.business.entity.ChannelInfo.PtzOperation" );
    params.add(r2);
    AbilityResult r3 = new AbilityResult();
    // The two integer descriptors are identical and differ only by position, so a swapped pair
    // from a caller cannot be detected from the descriptors.
    r3.setCode("DT_Integer" );
    params.add(r3);
    AbilityResult r4 = new AbilityResult();
    r4.setCode("DT_Integer" );
    params.add(r4);
    try{
      this.mRegister.registerMethod("controlPtz", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * No parameters. The matching invoke method returns no result object, only status 200.
   */
  private void reg_destroyAllDevice() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    try{
      this.mRegister.registerMethod("destroyAllDevice", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String at index 0. The provider's answer comes back tagged DT_Boolean from
   * invoke_destroyDevice.
   */
  private void reg_destroyDevice() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("destroyDevice", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Two list descriptors: a ChannelInfo list at 0 and a ChannelCategory list at 1. The element
   * types appear only in the message text, and the invoke side casts both to raw List, so elements
   * are not checked on the way in.
   */
  private void reg_filterChannelListByCategory() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>" );
    params.add(r2);
    try{
      this.mRegister.registerMethod("filterChannelListByCategory", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * A single list of DeviceInfo. invoke_filterVideoDev returns a list with the same element type
   * and the same message spelling.
   */
  private void reg_filterVideoDev() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("filterVideoDev", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One DT_Boolean at index 0. invoke_getAllChannelList casts the data to java.lang.Boolean, so a
   * String such as "true" in that slot would throw ClassCastException.
   */
  private void reg_getAllChannelList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Boolean" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getAllChannelList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * No parameters. The result is tagged as a List of DataInfo.
   */
  private void reg_getAllDataList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    try{
      this.mRegister.registerMethod("getAllDataList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * No parameters. The result is a DT_Integer with no message.
   */
  private void reg_getAllDeviceCount() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    try{
      this.mRegister.registerMethod("getAllDeviceCount", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * No parameters. The result message says java.util.ArrayList rather than java.util.List.
   */
  private void reg_getAllDeviceList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    try{
      this.mRegister.registerMethod("getAllDeviceList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Takes a ChannelInfo list and returns a ChannelInfo ArrayList, so input and output messages are
   * spelled differently for the same element type.
   */
  private void reg_getCameraChannelList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getCameraChannelList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument. getChannel, getChannelBySN, getSingleChannel and loadChannel all share
   * this exact descriptor shape and are told apart only by name.
   */
  private void reg_getChannel() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getChannel", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Three descriptors: String at 0, ChannelInfo.ChannelCategory at 1, DT_Integer at 2. This is the
   * only registration here that takes a single ChannelCategory rather than a list of them.
   */
  private void reg_getChannelByCategoryIndex() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("com.android.business.entity.ChannelInfo.ChannelCategory" );
    params.add(r2);
    AbilityResult r3 = new AbilityResult();
    r3.setCode("DT_Integer" );
    params.add(r3);
    try{
      this.mRegister.registerMethod("getChannelByCategoryIndex", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * String at 0 followed by DT_Integer at 1, the same shape as queryChannelInfoBySnAndIndex.
   */
  private void reg_getChannelByIndex() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Integer" );
    params.add(r2);
    try{
      this.mRegister.registerMethod("getChannelByIndex", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String. The name is matched case-sensitively, so it must be announced and called as
   * getChannelBySN with uppercase SN.
   */
  private void reg_getChannelBySN() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getChannelBySN", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument. The result is a List of String, the only result of that element type in
   * this class.
   */
  private void reg_getChannelIdList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getChannelIdList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * String at 0 plus a ChannelCategory list at 1. getChannelListByCategory is announced separately
   * with identical descriptors, and the two spellings stay distinct names.
   */
  private void reg_getChannelListByCatagorys() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>" );
    params.add(r2);
    try{
      this.mRegister.registerMethod("getChannelListByCatagorys", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Same descriptors as getChannelListByCatagorys, registered under its own name and dispatched to
   * its own provider method.
   */
  private void reg_getChannelListByCategory() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>" );
    params.add(r2);
    try{
      this.mRegister.registerMethod("getChannelListByCategory", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String. The name keeps its lowercase "uuid" spelling, so callers must use exactly
   * getChannelListByDeviceuuid.
   */
  private void reg_getChannelListByDeviceuuid() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getChannelListByDeviceuuid", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One DT_Object naming ChannelInfo.ChannelState, which invoke_getChannelListByState casts from
   * index 0.
   */
  private void reg_getChannelListByState() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("com.android.business.entity.ChannelInfo.ChannelState" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getChannelListByState", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument. The result is tagged java.util.List of ChannelInfo, unlike several other
   * channel lookups that are tagged ArrayList.
   */
  private void reg_getChannels() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getChannels", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument. The result is a single VictoryKey object rather than a list.
   */
  private void reg_getCurrentMediaVK() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getCurrentMediaVK", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String. This and the other two getDev…RightChannelList registrations below share the same
   * descriptor shape.
   */
  private void reg_getDevLiveRightChannelList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getDevLiveRightChannelList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument, same shape as getDevLiveRightChannelList.
   */
  private void reg_getDevPlayBackRightChannelList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getDevPlayBackRightChannelList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument, same shape as getDevLiveRightChannelList.
   */
  private void reg_getDevVideoRightChannelList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getDevVideoRightChannelList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String. The name keeps the spelling getDevicByChnlUuid, and that exact string is what
   * invokeMethod compares.
   */
  private void reg_getDevicByChnlUuid() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getDevicByChnlUuid", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument. The DeviceInfo result is tagged with its class name in the message.
   */
  private void reg_getDevice() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getDevice", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument. The result is a DeviceInfo, as with getDevice.
   */
  private void reg_getDeviceBySnCode() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getDeviceBySnCode", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One DT_Object naming com.android.business.entity.DeviceType. The count comes back as
   * DT_Integer.
   */
  private void reg_getDeviceCountByType() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("com.android.business.entity.DeviceType" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getDeviceCountByType", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Same single DeviceType descriptor as getDeviceCountByType, but the result is an ArrayList of
   * DeviceInfo.
   */
  private void reg_getDeviceListByType() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("com.android.business.entity.DeviceType" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getDeviceListByType", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * No parameters. The name is uppercase ENC here, while loadEncDeviceList uses mixed case; the
   * two are separate names.
   */
  private void reg_getENCDeviceList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    try{
      this.mRegister.registerMethod("getENCDeviceList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * String at 0, then two DT_Long entries at 1 and 2. invoke_getMediaVKs casts both to
   * java.lang.Long, so boxed Integer values in those slots fail the cast.
   */
  private void reg_getMediaVKs() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Long" );
    params.add(r2);
    AbilityResult r3 = new AbilityResult();
    r3.setCode("DT_Long" );
    params.add(r3);
    try{
      this.mRegister.registerMethod("getMediaVKs", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument, returning a single ChannelInfo.
   */
  private void reg_getSingleChannel() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getSingleChannel", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One list of ChannelInfo, unlike the getDev…RightChannelList registrations, which take a
   * String.
   */
  private void reg_getVideoRightChannelList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("getVideoRightChannelList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument. All four has…RightChannel registrations share this shape and return
   * DT_Boolean.
   */
  private void reg_hasDoorRightChannel() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("hasDoorRightChannel", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String, same shape as hasDoorRightChannel.
   */
  private void reg_hasLiveRightChannel() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("hasLiveRightChannel", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String, same shape as hasDoorRightChannel.
   */
  private void reg_hasPlaybackRightChannel() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("hasPlaybackRightChannel", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String, same shape as hasDoorRightChannel.
   */
  private void reg_hasVideoRightChannel() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("hasVideoRightChannel", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * No parameters. It is paired with setAllDevLoadFinished, which takes the single Boolean.
   */
  private void reg_isAllDevLoadFinished() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    try{
      this.mRegister.registerMethod("isAllDevLoadFinished", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument with a DT_Boolean result, the same shape as isMultiChannel and isOnline.
   */
  private void reg_isCameraChannel() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("isCameraChannel", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument with a DT_Boolean result.
   */
  private void reg_isMultiChannel() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("isMultiChannel", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument with a DT_Boolean result.
   */
  private void reg_isOnline() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("isOnline", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument, returning a single ChannelInfo.
   */
  private void reg_loadChannel() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("loadChannel", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One list of String. The matching invoke method returns an ArrayList of ChannelInfo.
   */
  private void reg_loadChannelList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("loadChannelList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * A String list at 0 and a ChannelCategory list at 1. Both are cast to raw List on the invoke
   * side.
   */
  private void reg_loadChannelListByCategory() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>" );
    params.add(r2);
    try{
      this.mRegister.registerMethod("loadChannelListByCategory", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument, returning a single DeviceInfo.
   */
  private void reg_loadDevice() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("loadDevice", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One list of String. loadDoor, loadEnc, loadPlayBack and loadReal DeviceList all share this
   * shape.
   */
  private void reg_loadDoorDeviceList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("loadDoorDeviceList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One list of String, same shape as loadDoorDeviceList.
   */
  private void reg_loadEncDeviceList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("loadEncDeviceList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * String at 0 and a String list at 1. loadGroupDeviceListWithGroupIdAndDeviceList has identical
   * descriptors under a different name.
   */
  private void reg_loadGroupDeviceList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.util.List<java.lang.String>" );
    params.add(r2);
    try{
      this.mRegister.registerMethod("loadGroupDeviceList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * A single String list, with no String in front of it.
   */
  private void reg_loadGroupDeviceListWithDeviceList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("loadGroupDeviceListWithDeviceList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Same two descriptors as loadGroupDeviceList, dispatched separately by name.
   */
  private void reg_loadGroupDeviceListWithGroupIdAndDeviceList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.util.List<java.lang.String>" );
    params.add(r2);
    try{
      this.mRegister.registerMethod("loadGroupDeviceListWithGroupIdAndDeviceList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One list of String, same shape as loadDoorDeviceList.
   */
  private void reg_loadPlayBackDeviceList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("loadPlayBackDeviceList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One list of String, same shape as loadDoorDeviceList.
   */
  private void reg_loadRealDeviceList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("loadRealDeviceList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * PtzOperation at 0, String at 1, DT_Integer at 2, DT_Boolean at 3. This order differs from
   * controlPtz, where the String comes first, so the two cannot share argument lists.
   */
  private void reg_operatePTZ() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("com.android.business.entity.ChannelInfo.PtzOperation" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.lang.String" );
    params.add(r2);
    AbilityResult r3 = new AbilityResult();
    r3.setCode("DT_Integer" );
    params.add(r3);
    AbilityResult r4 = new AbilityResult();
    r4.setCode("DT_Boolean" );
    params.add(r4);
    try{
      this.mRegister.registerMethod("operatePTZ", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * PtzPrePointInfo.PtzPrePointOperation at 0, String at 1, DT_Integer at 2, and a second String
   * at 3.
   */
  private void reg_operatePtzPrePoint() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("com.android.business.entity.PtzPrePointInfo.PtzPrePointOperation" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.lang.String" );
    params.add(r2);
    AbilityResult r3 = new AbilityResult();
    r3.setCode("DT_Integer" );
    params.add(r3);
    AbilityResult r4 = new AbilityResult();
    r4.setCode("DT_Object" );
    r4.setMessage("java.lang.String" );
    params.add(r4);
    try{
      this.mRegister.registerMethod("operatePtzPrePoint", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Five String descriptors. invoke_operateSitPostion reads indexes 0 through 4, so a list with
   * four entries throws IndexOutOfBoundsException there.
   */
  private void reg_operateSitPostion() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.lang.String" );
    params.add(r2);
    AbilityResult r3 = new AbilityResult();
    r3.setCode("DT_Object" );
    r3.setMessage("java.lang.String" );
    params.add(r3);
    AbilityResult r4 = new AbilityResult();
    r4.setCode("DT_Object" );
    r4.setMessage("java.lang.String" );
    params.add(r4);
    AbilityResult r5 = new AbilityResult();
    r5.setCode("DT_Object" );
    r5.setMessage("java.lang.String" );
    params.add(r5);
    try{
      this.mRegister.registerMethod("operateSitPostion", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * String at 0 and DT_Integer at 1, returning a single ChannelInfo.
   */
  private void reg_queryChannelInfoBySnAndIndex() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Integer" );
    params.add(r2);
    try{
      this.mRegister.registerMethod("queryChannelInfoBySnAndIndex", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument, returning a list of PtzPrePointInfo.
   */
  private void reg_queryPtzPrePoints() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("queryPtzPrePoints", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One String argument with a DT_Boolean result.
   */
  private void reg_refreshDevice() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.lang.String" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("refreshDevice", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One list of String, returning a list of DeviceInfo.
   */
  private void reg_refreshDeviceListWithPages() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("refreshDeviceListWithPages", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * A String list at 0, a String at 1 and a ChannelCategory list at 2. searchChannelsInList uses
   * the same three descriptors.
   */
  private void reg_searchChannelsInDevList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.lang.String" );
    params.add(r2);
    AbilityResult r3 = new AbilityResult();
    r3.setCode("DT_Object" );
    r3.setMessage("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>" );
    params.add(r3);
    try{
      this.mRegister.registerMethod("searchChannelsInDevList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Same three descriptors as searchChannelsInDevList.
   */
  private void reg_searchChannelsInList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.lang.String" );
    params.add(r2);
    AbilityResult r3 = new AbilityResult();
    r3.setCode("DT_Object" );
    r3.setMessage("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>" );
    params.add(r3);
    try{
      this.mRegister.registerMethod("searchChannelsInList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * A String list at 0 and a String at 1, which is the channel-search shape without the category
   * list.
   */
  private void reg_searchDevicesInList() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Object" );
    r1.setMessage("java.util.List<java.lang.String>" );
    params.add(r1);
    AbilityResult r2 = new AbilityResult();
    r2.setCode("DT_Object" );
    r2.setMessage("java.lang.String" );
    params.add(r2);
    try{
      this.mRegister.registerMethod("searchDevicesInList", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One DT_Boolean. The paired query, isAllDevLoadFinished, takes nothing.
   */
  private void reg_setAllDevLoadFinished() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Boolean" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("setAllDevLoadFinished", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One DT_Integer. The matching invoke method returns no result.
   */
  private void reg_setStep() {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult r1 = new AbilityResult();
    r1.setCode("DT_Integer" );
    params.add(r1);
    try{
      this.mRegister.registerMethod("setStep", params);
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Compares methodName with each name in turn using case-sensitive String.equals, so "init" or
   * "getchannel" falls through to notFound. Each test matches the whole string, so names sharing a
   * prefix, such as getChannel and getChannels, never shadow each other, and branch order affects
   * only lookup time. A null methodName throws NullPointerException at the first comparison.
   * params is passed through untouched; checking it is left to the invoke_ method.
   */
  public AbilityResponse invokeMethod(String methodName,List<AbilityResult> params) throws Exception{
    if(methodName.equals("Init")) {
       return invoke_Init(params);
    } else if(methodName.equals("Uninit")) {
       return invoke_Uninit( params);
    } else if(methodName.equals("addWatcher")) {
       return invoke_addWatcher( params);
    } else if(methodName.equals("isOnline")) {
       return invoke_isOnline( params);
    } else if(methodName.equals("destroyDevice")) {
       return invoke_destroyDevice( params);
    } else if(methodName.equals("getDevice")) {
       return invoke_getDevice( params);
    } else if(methodName.equals("refreshDeviceListWithPages")) {
       return invoke_refreshDeviceListWithPages( params);
    } else if(methodName.equals("refreshDevice")) {
       return invoke_refreshDevice( params);
    } else if(methodName.equals("getAllDeviceList")) {
       return invoke_getAllDeviceList( params);
    } else if(methodName.equals("getDeviceListByType")) {
       return invoke_getDeviceListByType( params);
    } else if(methodName.equals("getENCDeviceList")) {
       return invoke_getENCDeviceList( params);
    } else if(methodName.equals("getAllDeviceCount")) {
       return invoke_getAllDeviceCount( params);
    } else if(methodName.equals("getDeviceCountByType")) {
       return invoke_getDeviceCountByType( params);
    } else if(methodName.equals("getDeviceBySnCode")) {
       return invoke_getDeviceBySnCode( params);
    } else if(methodName.equals("asynGetDeviceInfo")) {
       return invoke_asynGetDeviceInfo( params);
    } else if(methodName.equals("getAllDataList")) {
       return invoke_getAllDataList( params);
    } else if(methodName.equals("isMultiChannel")) {
       return invoke_isMultiChannel( params);
    } else if(methodName.equals("loadGroupDeviceList")) {
       return invoke_loadGroupDeviceList( params);
    } else if(methodName.equals("loadGroupDeviceListWithDeviceList")) {
       return invoke_loadGroupDeviceListWithDeviceList( params);
    } else if(methodName.equals("loadGroupDeviceListWithGroupIdAndDeviceList")) {
       return invoke_loadGroupDeviceListWithGroupIdAndDeviceList( params);
    } else if(methodName.equals("loadDevice")) {
       return invoke_loadDevice( params);
    } else if(methodName.equals("loadEncDeviceList")) {
       return invoke_loadEncDeviceList( params);
    } else if(methodName.equals("loadRealDeviceList")) {
       return invoke_loadRealDeviceList( params);
    } else if(methodName.equals("loadPlayBackDeviceList")) {
       return invoke_loadPlayBackDeviceList( params);
    } else if(methodName.equals("loadDoorDeviceList")) {
       return invoke_loadDoorDeviceList( params);
    } else if(methodName.equals("searchDevicesInList")) {
       return invoke_searchDevicesInList( params);
    } else if(methodName.equals("filterVideoDev")) {
       return invoke_filterVideoDev( params);
    } else if(methodName.equals("destroyAllDevice")) {
       return invoke_destroyAllDevice( params);
    } else if(methodName.equals("isAllDevLoadFinished")) {
       return invoke_isAllDevLoadFinished( params);
    } else if(methodName.equals("setAllDevLoadFinished")) {
       return invoke_setAllDevLoadFinished( params);
    } else if(methodName.equals("getCurrentMediaVK")) {
       return invoke_getCurrentMediaVK( params);
    } else if(methodName.equals("getMediaVKs")) {
       return invoke_getMediaVKs( params);
    } else if(methodName.equals("getAllChannelList")) {
       return invoke_getAllChannelList( params);
    } else if(methodName.equals("loadChannelList")) {
       return invoke_loadChannelList( params);
    } else if(methodName.equals("loadChannelListByCategory")) {
       return invoke_loadChannelListByCategory( params);
    } else if(methodName.equals("loadChannel")) {
       return invoke_loadChannel( params);
    } else if(methodName.equals("getCameraChannelList")) {
       return invoke_getCameraChannelList( params);
    } else if(methodName.equals("getChannelListByDeviceuuid")) {
       return invoke_getChannelListByDeviceuuid( params);
    } else if(methodName.equals("getChannelIdList")) {
       return invoke_getChannelIdList( params);
    } else if(methodName.equals("getChannelListByCatagorys")) {
       return invoke_getChannelListByCatagorys( params);
    } else if(methodName.equals("getChannel")) {
       return invoke_getChannel( params);
    } else if(methodName.equals("getChannelBySN")) {
       return invoke_getChannelBySN( params);
    } else if(methodName.equals("getDevicByChnlUuid")) {
       return invoke_getDevicByChnlUuid( params);
    } else if(methodName.equals("controlPtz")) {
       return invoke_controlPtz( params);
    } else if(methodName.equals("getChannelListByState")) {
       return invoke_getChannelListByState( params);
    } else if(methodName.equals("operatePTZ")) {
       return invoke_operatePTZ( params);
    } else if(methodName.equals("queryPtzPrePoints")) {
       return invoke_queryPtzPrePoints( params);
    } else if(methodName.equals("operatePtzPrePoint")) {
       return invoke_operatePtzPrePoint( params);
    } else if(methodName.equals("operateSitPostion")) {
       return invoke_operateSitPostion( params);
    } else if(methodName.equals("setStep")) {
       return invoke_setStep( params);
    } else if(methodName.equals("getChannelByIndex")) {
       return invoke_getChannelByIndex( params);
    } else if(methodName.equals("getChannelByCategoryIndex")) {
       return invoke_getChannelByCategoryIndex( params);
    } else if(methodName.equals("getSingleChannel")) {
       return invoke_getSingleChannel( params);
    } else if(methodName.equals("isCameraChannel")) {
       return invoke_isCameraChannel( params);
    } else if(methodName.equals("getVideoRightChannelList")) {
       return invoke_getVideoRightChannelList( params);
    } else if(methodName.equals("getDevLiveRightChannelList")) {
       return invoke_getDevLiveRightChannelList( params);
    } else if(methodName.equals("getDevPlayBackRightChannelList")) {
       return invoke_getDevPlayBackRightChannelList( params);
    } else if(methodName.equals("getDevVideoRightChannelList")) {
       return invoke_getDevVideoRightChannelList( params);
    } else if(methodName.equals("hasLiveRightChannel")) {
       return invoke_hasLiveRightChannel( params);
    } else if(methodName.equals("hasPlaybackRightChannel")) {
       return invoke_hasPlaybackRightChannel( params);
    } else if(methodName.equals("hasVideoRightChannel")) {
       return invoke_hasVideoRightChannel( params);
    } else if(methodName.equals("hasDoorRightChannel")) {
       return invoke_hasDoorRightChannel( params);
    } else if(methodName.equals("queryChannelInfoBySnAndIndex")) {
       return invoke_queryChannelInfoBySnAndIndex( params);
    } else if(methodName.equals("getChannelListByCategory")) {
       return invoke_getChannelListByCategory( params);
    } else if(methodName.equals("filterChannelListByCategory")) {
       return invoke_filterChannelListByCategory( params);
    } else if(methodName.equals("searchChannelsInList")) {
       return invoke_searchChannelsInList( params);
    } else if(methodName.equals("searchChannelsInDevList")) {
       return invoke_searchChannelsInDevList( params);
    } else if(methodName.equals("getChannels")) {
       return invoke_getChannels( params);
    }
    // Reached only when no branch matched. The response comes from AbilityResponse.notFound()
    // instead of carrying status 200, and params is never read.
    return AbilityResponse.notFound();
  }

  /**
   * Ignores params, so extra arguments have no effect. The provider's outcome is tagged DT_Boolean
   * with no message.
   */
  public AbilityResponse invoke_Init(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.Init() );
    mResponse.setResult(mResult);
    // Status 200 is set unconditionally once the provider returns. A failure shows up only as a
    // thrown exception, never as another status from this method, and the same holds for every
    // invoke_ method below.
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Same structure as invoke_Init: params is unread and the result is tagged DT_Boolean.
   */
  public AbilityResponse invoke_Uninit(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.Uninit() );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Void call. The response gets a status but no result, so callers reading the result get
   * whatever AbilityResponse holds when none is set.
   */
  public AbilityResponse invoke_addWatcher(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    mProvider.addWatcher();
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one argument. An empty params list throws IndexOutOfBoundsException before the provider
   * is reached, a non-String payload throws ClassCastException, and a null payload passes the cast
   * and reaches the provider as null.
   */
  public AbilityResponse invoke_asynGetDeviceInfo(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.DeviceInfo" );
    mResult.setData(mProvider.asynGetDeviceInfo(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Given a params list whose data values are a String s, a PtzOperation p, 2 and 7, the call
   * becomes controlPtz(s, p, 2, 7). Because both integers share DT_Integer, a caller that swaps
   * them is not detected here.
   */
  public AbilityResponse invoke_controlPtz(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.controlPtz(( java.lang.String)params.get(0).getData(),( com.android.business.entity.ChannelInfo.PtzOperation)params.get(1).getData(),( java.lang.Integer)params.get(2).getData(),( java.lang.Integer)params.get(3).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Void call with no arguments read; only the status is set.
   */
  public AbilityResponse invoke_destroyAllDevice(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    mProvider.destroyAllDevice();
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Passes index 0 as a String and tags the provider's answer DT_Boolean.
   */
  public AbilityResponse invoke_destroyDevice(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.destroyDevice(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Declared without throws Exception, which the compiler allows only because this provider call
   * throws no checked exception; unchecked failures such as ClassCastException still propagate.
   * Both lists are raw casts, so wrong element types surface only inside the provider.
   */
  public AbilityResponse invoke_filterChannelListByCategory(List<AbilityResult> params) {
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.filterChannelListByCategory(( java.util.List)params.get(0).getData(),( java.util.List)params.get(1).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Raw cast of index 0 to List. The returned list is tagged as a List of DeviceInfo.
   */
  public AbilityResponse invoke_filterVideoDev(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.filterVideoDev(( java.util.List)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * The Boolean at index 0 is passed through unchanged. The result message names
   * java.util.ArrayList, so result messages differ in spelling between methods returning the same
   * element type.
   */
  public AbilityResponse invoke_getAllChannelList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getAllChannelList(( java.lang.Boolean)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * params is not read. The result is tagged as a List of DataInfo.
   */
  public AbilityResponse invoke_getAllDataList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DataInfo>" );
    mResult.setData(mProvider.getAllDataList() );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * No argument is read. The count is tagged DT_Integer with no message.
   */
  public AbilityResponse invoke_getAllDeviceCount(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Integer" );
    mResult.setData(mProvider.getAllDeviceCount() );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * No argument is read. The result is tagged as an ArrayList of DeviceInfo.
   */
  public AbilityResponse invoke_getAllDeviceList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.getAllDeviceList() );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * A raw List goes in and the result is tagged ArrayList of ChannelInfo.
   */
  public AbilityResponse invoke_getCameraChannelList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getCameraChannelList(( java.util.List)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Index 0 is cast to String. The single ChannelInfo result carries its class name in the
   * message.
   */
  public AbilityResponse invoke_getChannel(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.ChannelInfo" );
    mResult.setData(mProvider.getChannel(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Casts three slots in order: String, ChannelInfo.ChannelCategory and Integer. An Integer
   * arriving at index 1 would fail the ChannelCategory cast.
   */
  public AbilityResponse invoke_getChannelByCategoryIndex(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.ChannelInfo" );
    mResult.setData(mProvider.getChannelByCategoryIndex(( java.lang.String)params.get(0).getData(),( com.android.business.entity.ChannelInfo.ChannelCategory)params.get(1).getData(),( java.lang.Integer)params.get(2).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * String at index 0 and Integer at index 1. A Long at index 1 fails the cast, because boxed
   * types are not converted.
   */
  public AbilityResponse invoke_getChannelByIndex(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.ChannelInfo" );
    mResult.setData(mProvider.getChannelByIndex(( java.lang.String)params.get(0).getData(),( java.lang.Integer)params.get(1).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and returns a single ChannelInfo.
   */
  public AbilityResponse invoke_getChannelBySN(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.ChannelInfo" );
    mResult.setData(mProvider.getChannelBySN(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String. The result is the only one in this class tagged as a List of String.
   */
  public AbilityResponse invoke_getChannelIdList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<java.lang.String>" );
    mResult.setData(mProvider.getChannelIdList(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * String at 0 and a raw List at 1. The result is tagged ArrayList of ChannelInfo.
   */
  public AbilityResponse invoke_getChannelListByCatagorys(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getChannelListByCatagorys(( java.lang.String)params.get(0).getData(),( java.util.List)params.get(1).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Same argument handling as invoke_getChannelListByCatagorys, but it calls the provider's
   * getChannelListByCategory.
   */
  public AbilityResponse invoke_getChannelListByCategory(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getChannelListByCategory(( java.lang.String)params.get(0).getData(),( java.util.List)params.get(1).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and returns an ArrayList-tagged channel list.
   */
  public AbilityResponse invoke_getChannelListByDeviceuuid(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getChannelListByDeviceuuid(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Declared without throws Exception, so this provider call throws no checked exception. Index 0
   * is cast to ChannelInfo.ChannelState.
   */
  public AbilityResponse invoke_getChannelListByState(List<AbilityResult> params) {
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getChannelListByState(( com.android.business.entity.ChannelInfo.ChannelState)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String. The result is tagged java.util.List rather than ArrayList.
   */
  public AbilityResponse invoke_getChannels(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getChannels(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String. The result is a single VictoryKey tagged with its class name.
   */
  public AbilityResponse invoke_getCurrentMediaVK(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.VictoryKey" );
    mResult.setData(mProvider.getCurrentMediaVK(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and returns an ArrayList-tagged ChannelInfo list.
   */
  public AbilityResponse invoke_getDevLiveRightChannelList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getDevLiveRightChannelList(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Same handling as invoke_getDevLiveRightChannelList, calling the playback variant.
   */
  public AbilityResponse invoke_getDevPlayBackRightChannelList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getDevPlayBackRightChannelList(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Same handling as invoke_getDevLiveRightChannelList, calling the video variant.
   */
  public AbilityResponse invoke_getDevVideoRightChannelList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getDevVideoRightChannelList(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and returns a single DeviceInfo.
   */
  public AbilityResponse invoke_getDevicByChnlUuid(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.DeviceInfo" );
    mResult.setData(mProvider.getDevicByChnlUuid(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and returns a single DeviceInfo.
   */
  public AbilityResponse invoke_getDevice(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.DeviceInfo" );
    mResult.setData(mProvider.getDevice(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and returns a single DeviceInfo.
   */
  public AbilityResponse invoke_getDeviceBySnCode(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.DeviceInfo" );
    mResult.setData(mProvider.getDeviceBySnCode(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Casts index 0 to com.android.business.entity.DeviceType. The count is tagged DT_Integer.
   */
  public AbilityResponse invoke_getDeviceCountByType(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Integer" );
    mResult.setData(mProvider.getDeviceCountByType(( com.android.business.entity.DeviceType)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Casts index 0 to DeviceType. The result is tagged ArrayList of DeviceInfo.
   */
  public AbilityResponse invoke_getDeviceListByType(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.getDeviceListByType(( com.android.business.entity.DeviceType)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Takes no arguments. The result is tagged ArrayList of DeviceInfo.
   */
  public AbilityResponse invoke_getENCDeviceList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.getENCDeviceList() );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Index 0 is a String and indexes 1 and 2 are cast to Long. A value of 5 must therefore arrive
   * as 5L; an Integer 5 throws ClassCastException.
   */
  public AbilityResponse invoke_getMediaVKs(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.VictoryKey>" );
    mResult.setData(mProvider.getMediaVKs(( java.lang.String)params.get(0).getData(),( java.lang.Long)params.get(1).getData(),( java.lang.Long)params.get(2).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and returns a single ChannelInfo.
   */
  public AbilityResponse invoke_getSingleChannel(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.ChannelInfo" );
    mResult.setData(mProvider.getSingleChannel(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * A raw List at index 0. The result is tagged ArrayList of ChannelInfo.
   */
  public AbilityResponse invoke_getVideoRightChannelList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.getVideoRightChannelList(( java.util.List)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and tags the answer DT_Boolean.
   */
  public AbilityResponse invoke_hasDoorRightChannel(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.hasDoorRightChannel(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and tags the answer DT_Boolean.
   */
  public AbilityResponse invoke_hasLiveRightChannel(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.hasLiveRightChannel(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and tags the answer DT_Boolean.
   */
  public AbilityResponse invoke_hasPlaybackRightChannel(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.hasPlaybackRightChannel(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and tags the answer DT_Boolean.
   */
  public AbilityResponse invoke_hasVideoRightChannel(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.hasVideoRightChannel(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Declared without throws Exception and reads no arguments. It queries the same mProvider
   * instance that invoke_setAllDevLoadFinished calls.
   */
  public AbilityResponse invoke_isAllDevLoadFinished(List<AbilityResult> params) {
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.isAllDevLoadFinished() );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and tags the answer DT_Boolean.
   */
  public AbilityResponse invoke_isCameraChannel(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.isCameraChannel(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and tags the answer DT_Boolean.
   */
  public AbilityResponse invoke_isMultiChannel(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.isMultiChannel(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and tags the answer DT_Boolean.
   */
  public AbilityResponse invoke_isOnline(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.isOnline(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and returns a single ChannelInfo.
   */
  public AbilityResponse invoke_loadChannel(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.ChannelInfo" );
    mResult.setData(mProvider.loadChannel(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * A raw List at index 0. The result is tagged ArrayList of ChannelInfo.
   */
  public AbilityResponse invoke_loadChannelList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.ArrayList<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.loadChannelList(( java.util.List)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Two raw Lists at indexes 0 and 1. The result is tagged java.util.List of ChannelInfo.
   */
  public AbilityResponse invoke_loadChannelListByCategory(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.loadChannelListByCategory(( java.util.List)params.get(0).getData(),( java.util.List)params.get(1).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and returns a single DeviceInfo.
   */
  public AbilityResponse invoke_loadDevice(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.DeviceInfo" );
    mResult.setData(mProvider.loadDevice(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * A raw List at index 0. The result is tagged List of DeviceInfo.
   */
  public AbilityResponse invoke_loadDoorDeviceList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.loadDoorDeviceList(( java.util.List)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * A raw List at index 0. The result is tagged List of DeviceInfo.
   */
  public AbilityResponse invoke_loadEncDeviceList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.loadEncDeviceList(( java.util.List)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * String at 0 and a raw List at 1. The result is tagged List of DeviceInfo.
   */
  public AbilityResponse invoke_loadGroupDeviceList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.loadGroupDeviceList(( java.lang.String)params.get(0).getData(),( java.util.List)params.get(1).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads only index 0, so any extra entries in params are ignored.
   */
  public AbilityResponse invoke_loadGroupDeviceListWithDeviceList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.loadGroupDeviceListWithDeviceList(( java.util.List)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Same argument handling as invoke_loadGroupDeviceList, calling a different provider method.
   */
  public AbilityResponse invoke_loadGroupDeviceListWithGroupIdAndDeviceList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.loadGroupDeviceListWithGroupIdAndDeviceList(( java.lang.String)params.get(0).getData(),( java.util.List)params.get(1).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * A raw List at index 0. The result is tagged List of DeviceInfo.
   */
  public AbilityResponse invoke_loadPlayBackDeviceList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.loadPlayBackDeviceList(( java.util.List)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * A raw List at index 0. The result is tagged List of DeviceInfo.
   */
  public AbilityResponse invoke_loadRealDeviceList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.loadRealDeviceList(( java.util.List)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Casts PtzOperation, String, Integer and Boolean from indexes 0 to 3. The provider's return is
   * tagged DT_Integer rather than DT_Boolean.
   */
  public AbilityResponse invoke_operatePTZ(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Integer" );
    mResult.setData(mProvider.operatePTZ(( com.android.business.entity.ChannelInfo.PtzOperation)params.get(0).getData(),( java.lang.String)params.get(1).getData(),( java.lang.Integer)params.get(2).getData(),( java.lang.Boolean)params.get(3).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Casts PtzPrePointOperation, String, Integer and String from indexes 0 to 3. The result is
   * tagged DT_Integer.
   */
  public AbilityResponse invoke_operatePtzPrePoint(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Integer" );
    mResult.setData(mProvider.operatePtzPrePoint(( com.android.business.entity.PtzPrePointInfo.PtzPrePointOperation)params.get(0).getData(),( java.lang.String)params.get(1).getData(),( java.lang.Integer)params.get(2).getData(),( java.lang.String)params.get(3).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Void call reading five Strings from indexes 0 to 4. Only the status is set on the response.
   */
  public AbilityResponse invoke_operateSitPostion(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    mProvider.operateSitPostion(( java.lang.String)params.get(0).getData(),( java.lang.String)params.get(1).getData(),( java.lang.String)params.get(2).getData(),( java.lang.String)params.get(3).getData(),( java.lang.String)params.get(4).getData() );
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * String at 0 and Integer at 1. The single ChannelInfo result is tagged with its class name.
   */
  public AbilityResponse invoke_queryChannelInfoBySnAndIndex(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("com.android.business.entity.ChannelInfo" );
    mResult.setData(mProvider.queryChannelInfoBySnAndIndex(( java.lang.String)params.get(0).getData(),( java.lang.Integer)params.get(1).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String. The result is tagged List of PtzPrePointInfo.
   */
  public AbilityResponse invoke_queryPtzPrePoints(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.PtzPrePointInfo>" );
    mResult.setData(mProvider.queryPtzPrePoints(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Reads one String and tags the answer DT_Boolean.
   */
  public AbilityResponse invoke_refreshDevice(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Boolean" );
    mResult.setData(mProvider.refreshDevice(( java.lang.String)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * A raw List at index 0. The result is tagged List of DeviceInfo.
   */
  public AbilityResponse invoke_refreshDeviceListWithPages(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.refreshDeviceListWithPages(( java.util.List)params.get(0).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Casts a List, a String and a List from indexes 0 to 2. The result is tagged List of
   * ChannelInfo.
   */
  public AbilityResponse invoke_searchChannelsInDevList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.searchChannelsInDevList(( java.util.List)params.get(0).getData(),( java.lang.String)params.get(1).getData(),( java.util.List)params.get(2).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Same three casts as invoke_searchChannelsInDevList, calling searchChannelsInList.
   */
  public AbilityResponse invoke_searchChannelsInList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.ChannelInfo>" );
    mResult.setData(mProvider.searchChannelsInList(( java.util.List)params.get(0).getData(),( java.lang.String)params.get(1).getData(),( java.util.List)params.get(2).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * The cast to List<String> is unchecked because of erasure, so a list of other element types
   * passes here and fails only where an element is used as a String.
   */
  public AbilityResponse invoke_searchDevicesInList(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    AbilityResult mResult = new AbilityResult();
    mResult.setCode("DT_Object" );
    mResult.setMessage("java.util.List<com.android.business.entity.DeviceInfo>" );
    mResult.setData(mProvider.searchDevicesInList(( java.util.List<java.lang.String>)params.get(0).getData(),( java.lang.String)params.get(1).getData() ) );
    mResponse.setResult(mResult);
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Declared without throws Exception. The Boolean at index 0 is handed to the provider, and the
   * response carries no result.
   */
  public AbilityResponse invoke_setAllDevLoadFinished(List<AbilityResult> params) {
    AbilityResponse mResponse = new AbilityResponse();
    mProvider.setAllDevLoadFinished(( java.lang.Boolean)params.get(0).getData() );
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * The Integer at index 0 goes to the provider. Only the status is set on the response.
   */
  public AbilityResponse invoke_setStep(List<AbilityResult> params) throws Exception{
    AbilityResponse mResponse = new AbilityResponse();
    mProvider.setStep(( java.lang.Integer)params.get(0).getData() );
    mResponse.setStatusCode(200);
    return mResponse;
  }

  /**
   * Binds this transfer to the given context and unit, then announces every name in the same order
   * as the invokeMethod chain. Each reg_ helper catches its own exception, so one failed
   * registration does not stop the rest. Calling this again builds a second binder, replaces
   * mRegister and repeats all the announcements through the new binder.
   */
  public void registerMethod(Context mContext,IAbilityUnit unit) {
    UnitBinder mUnitBinder = new UnitBinder(mContext,unit);
    // Runs before mRegister is assigned and outside any try block, so an exception here aborts the
    // whole registration before any name is announced.
    mUnitBinder.register();
    // Assigned before the reg_ calls because each of them dereferences mRegister.
    mRegister = mUnitBinder;
    reg_Init();
    reg_Uninit();
    reg_addWatcher();
    reg_isOnline();
    reg_destroyDevice();
    reg_getDevice();
    reg_refreshDeviceListWithPages();
    reg_refreshDevice();
    reg_getAllDeviceList();
    reg_getDeviceListByType();
    reg_getENCDeviceList();
    reg_getAllDeviceCount();
    reg_getDeviceCountByType();
    reg_getDeviceBySnCode();
    reg_asynGetDeviceInfo();
    reg_getAllDataList();
    reg_isMultiChannel();
    reg_loadGroupDeviceList();
    reg_loadGroupDeviceListWithDeviceList();
    reg_loadGroupDeviceListWithGroupIdAndDeviceList();
    reg_loadDevice();
    reg_loadEncDeviceList();
    reg_loadRealDeviceList();
    reg_loadPlayBackDeviceList();
    reg_loadDoorDeviceList();
    reg_searchDevicesInList();
    reg_filterVideoDev();
    reg_destroyAllDevice();
    reg_isAllDevLoadFinished();
    reg_setAllDevLoadFinished();
    reg_getCurrentMediaVK();
    reg_getMediaVKs();
    reg_getAllChannelList();
    reg_loadChannelList();
    reg_loadChannelListByCategory();
    reg_loadChannel();
    reg_getCameraChannelList();
    reg_getChannelListByDeviceuuid();
    reg_getChannelIdList();
    reg_getChannelListByCatagorys();
    reg_getChannel();
    reg_getChannelBySN();
    reg_getDevicByChnlUuid();
    reg_controlPtz();
    reg_getChannelListByState();
    reg_operatePTZ();
    reg_queryPtzPrePoints();
    reg_operatePtzPrePoint();
    reg_operateSitPostion();
    reg_setStep();
    reg_getChannelByIndex();
    reg_getChannelByCategoryIndex();
    reg_getSingleChannel();
    reg_isCameraChannel();
    reg_getVideoRightChannelList();
    reg_getDevLiveRightChannelList();
    reg_getDevPlayBackRightChannelList();
    reg_getDevVideoRightChannelList();
    reg_hasLiveRightChannel();
    reg_hasPlaybackRightChannel();
    reg_hasVideoRightChannel();
    reg_hasDoorRightChannel();
    reg_queryChannelInfoBySnAndIndex();
    reg_getChannelListByCategory();
    reg_filterChannelListByCategory();
    reg_searchChannelsInList();
    reg_searchChannelsInDevList();
    reg_getChannels();
  }
}
