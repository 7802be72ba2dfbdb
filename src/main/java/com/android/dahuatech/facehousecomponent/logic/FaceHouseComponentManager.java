package com.android.dahuatech.facehousecomponent.logic;

import androidx.fragment.app.Fragment;

import com.android.dahuatech.facehousecomponent.camera.FacePreviewFragment;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the face-house component hands to other modules: the face preview page for the scan-code
 * module, and the tabs other modules add to the face home.
 */
public class FaceHouseComponentManager {
    private static volatile FaceHouseComponentManager mInstance;
    private final List<ComponentEntity> mFaceTabEntities = new ArrayList<>();

    public static FaceHouseComponentManager getInstance() {
        if (mInstance == null) {
            synchronized (FaceHouseComponentManager.class) {
                if (mInstance == null) {
                    mInstance = new FaceHouseComponentManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * fromType 1: a capture stays on the page and offers register and search actions.
     */
    public Fragment getFacePreviewFragment() {
        return FacePreviewFragment.getInstance(1);
    }

    public void addFaceTabEntity(ComponentEntity componentEntity) {
        mFaceTabEntities.add(componentEntity);
    }
}
