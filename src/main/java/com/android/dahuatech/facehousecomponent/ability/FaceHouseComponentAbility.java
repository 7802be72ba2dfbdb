/*
 * Registers the face-recognition feature with the host when the unit is initialized. It turns the
 * JSON module list into ComponentEntity tiles that open FaceHomeActivity and passes them to
 * FaceHouseComponentAbilityIndex.AddComponent. It then adds two device-tree filters and registers
 * the face preview fragment as a scan-code module. Each Index call has its own try, so a failing
 * registration does not skip the later steps. The filter calls between them are not wrapped.
 */
package com.android.dahuatech.facehousecomponent.ability;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.android.business.common.CommonModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.android.dahuatech.facehousecomponent.R;
import com.android.dahuatech.facehousecomponent.common.FaceDetectionCustomMatcherImpl;
import com.android.dahuatech.facehousecomponent.common.FacePicDetectionCustomMatcherImpl;
import com.android.dahuatech.facehousecomponent.home.FaceHomeActivity;
import com.android.dahuatech.facehousecomponent.logic.FaceHouseComponentManager;
import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(
    provider = "com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbilityProvider"
)
public class FaceHouseComponentAbility implements UnitLifecycle {
  /**
   * The service key is the class's full name, the same string that the AUImpl returns as its
   * ability key.
   */
  private String getDHServiceKey(){
    return FaceHouseComponentAbility.class.getName();
  }

  /**
   * Volatile works with the double-checked locking in getInstance, so no thread sees a non-null
   * reference before construction completes.
   */
  private static volatile FaceHouseComponentAbility instance;

  public static FaceHouseComponentAbility getInstance(){
    if (instance == null) {
      synchronized (FaceHouseComponentAbility.class) {
        if (instance == null) {
          instance = new FaceHouseComponentAbility();
        }
      }
    }
    return instance;
  }

  @Override
  public void initUnit(Context context, String entriesJson) {
    List<ComponentEntity> componentEntityList = new ArrayList<>();

    // entriesJson must be a JSON array of ModuleInfo. Gson returns null for empty input, and the
    // loop below would then throw.
    List<ModuleInfo> moduleInfoList = new Gson().fromJson(entriesJson, new TypeToken<List<ModuleInfo>>() {
    }.getType());
    for (ModuleInfo moduleInfo:moduleInfoList) {
      // Each module gets a new map, and styles other than FRAME_BOTTOM and ICON get no icon. For
      // example, a style list of FRAME_BOTTOM, ICON and one other style gives a map with two
      // entries.
      Map<String, Integer> iconMap = new HashMap<>();
      for (String style : moduleInfo.getStyleList()) {
        if (TextUtils.equals(style, ComponentMode.FRAME_BOTTOM.toString())){
          iconMap.put(style, R.drawable.icon_face_recongnition_s);
        }else if (TextUtils.equals(style, ComponentMode.ICON.toString())){
          iconMap.put(style, R.drawable.icon_face_recongnition_h);
        }
      }
      // Builds one entity per module. The title and industry label come from string resources, and
      // the module key and style list come from the JSON. The callback opens FaceHomeActivity with
      // whatever context the host passes in.
      ComponentEntity componentEntity = new ComponentEntity(getDHServiceKey(),null,context.getResources().getString(R.string.str_face_recognize),
              iconMap,0,null,moduleInfo.getModuleKey(), moduleInfo.getStyleList(), context.getResources().getString(R.string.Industry_Local),new ComponentEntity.OnModuleLinstener() {
        @Override
        public void onCallback(Context context) {
          context.startActivity(new Intent(context, FaceHomeActivity.class));
        }
      });
      componentEntityList.add(componentEntity);
    }
    try {
      FaceHouseComponentAbilityIndex.AddComponent(componentEntityList);
    } catch (Exception e){
      e.printStackTrace();
    }

    //添加人脸识别组树过滤的设备类型
    GroupModuleProxy.getInstance().addGroupTreeFilter("FACERECONGNITION", CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(), new FaceDetectionCustomMatcherImpl());

    //添加人脸图片比对树过滤的设备类型
    GroupModuleProxy.getInstance().addGroupTreeFilter("FACERECONGNITION_SINGLEMODE", CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(), new FacePicDetectionCustomMatcherImpl());

    // Takes the preview fragment from FaceHouseComponentManager, the same source the provider's
    // getFacePreviewFragment uses.
    try {
      FaceHouseComponentAbilityIndex.AddQRModuleFragment(FaceHouseComponentManager.getInstance().getFacePreviewFragment(),context.getResources().getString(R.string.str_face), ContextCompat.getColorStateList(context,R.color.color_face_preview_text),R.drawable.selector_face_preview);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public void unInitUnit() {

  }
}
