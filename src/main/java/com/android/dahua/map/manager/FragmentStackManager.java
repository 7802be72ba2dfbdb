/*
 * Keeps a process-wide singleton that holds an untyped stack of fragments, plus helpers that open
 * the map sign screen and create a MapFragment. Double-checked locking on the volatile field
 * builds the instance on first use.
 */
package com.android.dahua.map.manager;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.android.dahua.map.MapFragment;
import com.android.dahua.map.gis.MapSignActivity;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.Stack;

public class FragmentStackManager {
  private static volatile FragmentStackManager instance;

  public static FragmentStackManager getInstance() {
    if (instance == null) {
      synchronized(FragmentStackManager.class) {
        if (instance == null) {
          instance = new FragmentStackManager();
        }
      }
    }

    return instance;
  }

  /**
   * push and pop return the live stack, not a copy; pop on an empty stack throws
   * EmptyStackException.
   */
  private Stack fragmentStack = new Stack();
  public Stack push(BaseFragment fragment) {
    fragmentStack.push(fragment);

    return fragmentStack;
  }

  public Stack pop() {
    fragmentStack.pop();

    return fragmentStack;
  }

  public void openMapSign(Context context, double longtitude, double latitude, String address) {
    Intent intent = new Intent(context, MapSignActivity.class);
    // The keys "longtitude" and "latitude" are the ones MapSignFragment.initData reads;
    // MapSignFragment does not read "address".
    intent.putExtra("longtitude", longtitude).putExtra("latitude", latitude).putExtra("address", address);
    context.startActivity(intent);
  }

  public Stack getFragmentStack(Context context) {
    return fragmentStack;
  }

  public Fragment createMapFragment(Context context) {
    return new MapFragment();
  }
}
