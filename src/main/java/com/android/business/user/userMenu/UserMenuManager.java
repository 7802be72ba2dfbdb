/*
 * Caches the platform's menu list, each entry tagged with whether the current user is authorized,
 * and answers permission queries from that cache. syncGetAuthMenus first loads every menu item,
 * then loads the user's authorized items and marks the matching entries. It sets isGetResult only
 * after that succeeds, and every query throws BusinessException(1) until isGetResult is set. The
 * instance registers itself as a push watcher, so a role or organization change message reloads
 * the cache on a background thread.
 */
package com.android.business.user.userMenu;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.entity.MenuItem;
import com.android.business.entity.SystemType;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserManager;
import com.android.business.user.ability.UserModuleAbilityIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserMenuManager extends PushWatcher {
    /**
     * Replaced wholesale by syncGetAuthMenus and initMenuList rather than edited in place.
     */
    List<MenuItem> menuItemList=new ArrayList<MenuItem>();
    boolean hasFunction=true;
    /**
     * Gate for every query method: false while a reload is running or after the full menu list
     * failed to load.
     */
    AtomicBoolean isGetResult =new AtomicBoolean(false);

    public UserMenuManager(){
        try {
            // Registers this object for push events so notify can trigger reloads.
            UserModuleAbilityIndex.addEventWatcher(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  UserMenuManager getInstance() {
        return Instance.instance;
    }

    /**
     * Returns every item in the subsystem, authorized or not, as fresh copies that carry only the
     * subsystem and menu codes. The hasAuth flag is not copied. Matching here is case-sensitive,
     * while the marking in syncGetAuthMenus ignores case.
     */
    public  List<MenuItem> getSystemAllAuths(String subSystemCode) throws BusinessException{
        if(!isGetResult.get()){
            throw new BusinessException(1);
        }
       List<MenuItem> hasAuthMenuItemList=new ArrayList<MenuItem>();

       for(MenuItem m : menuItemList){
           if(m.getSubSystemCode().equals(subSystemCode)){
               MenuItem mi=new MenuItem();
               mi.setSubSystemCode(m.getSubSystemCode());
               mi.setMenuCode(m.getMenuCode());
               hasAuthMenuItemList.add(mi);
           }
        }
       return hasAuthMenuItemList;
    }



    /**
     * Uses the first entry that matches both the subsystem and typeCode's value. If no entry
     * matches, the result is true, so unlisted menus count as permitted.
     */
    public boolean hasAuthor(String subSystemCode,SystemType typeCode) throws BusinessException{
        boolean result = true;
        if(!isGetResult.get()){
            throw new BusinessException(1);
        }
        for(MenuItem m : menuItemList){
            if(m.getSubSystemCode().equals(subSystemCode)&&(typeCode.getValue().equals(m.getMenuCode()))){
                result = m.isHasAuth() ;
                break;
            }
        }
        return result;
    }
    /**
     * The result is true if any entry of the subsystem is authorized. For example, entries
     * A/x=false and A/y=true give true, and A/x=false alone gives false.
     */
    public boolean hasAuthor(String subSystemCode) throws BusinessException{
        // 未配置该子系统的菜单时默认有权限
        boolean result = true;
        if(!isGetResult.get()){
            throw new BusinessException(1);
        }
        for(MenuItem m : menuItemList){
            if(m.getSubSystemCode().equals(subSystemCode)){
                result = m.isHasAuth() ;
                if(result){
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Installs a menu list supplied by the caller and marks authorized entries the same way
     * syncGetAuthMenus does. A null itemlist leaves the current list in place. This method does
     * not set isGetResult.
     */
    public void initMenuList( List<MenuItem> itemlist ,List<MenuItem> itemHasauthlist){
         if(itemlist!=null){
             this.menuItemList=itemlist;
             if(itemHasauthlist!=null){
                 for(MenuItem subHasauth : itemHasauthlist){
                     for(MenuItem m : this.menuItemList){
                         if(m.getSubSystemCode().equalsIgnoreCase(subHasauth.getSubSystemCode())){
                             if(m.getMenuCode().equalsIgnoreCase(subHasauth.getMenuCode())){
                                 m.setHasAuth(true);
                             }
                         }
                     }
                 }

             }
         }
        Log.e("menuDebug",""+menuItemList.size());
    }

    @Override
    public void notify(Context context, Intent intent, int what, String resId, String extend) throws BusinessException {
        // Only role or organization change pushes trigger a reload. All other message codes are
        // ignored.
        if(what == PushMessageCode.DPSDK_CMD_MESSAGE_ROLE_ORG_CHANGED.getValue()){
            getAuthMemus();
        }
    }

    /**
     * The holder class creates the singleton on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class Instance {
        static UserMenuManager instance=new UserMenuManager();
    }
    private void getAuthMemus(){
        // Runs the reload off the caller's thread, because syncGetAuthMenus makes blocking adapter
        // calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                syncGetAuthMenus();
            }
        }).start();
    }
    /**
     * synchronized stops two reloads from interleaving. Clearing isGetResult first makes queries
     * fail while the cache is being rebuilt.
     */
    public synchronized void syncGetAuthMenus( ){
        isGetResult.set(false);
        hasFunction=true;
        menuItemList=new ArrayList<MenuItem>();
        List<MenuItem> menuItemHasAuthList=null;
        try{
            // A null argument fetches the full menu list, and the user's id fetches only the
            // authorized items.
            menuItemList= DataAdapterImpl.getInstance().getMenuAuths(null);
        }catch(BusinessException e){
            // hasFunction is set back to true at the start of each call, so a later reload
            // tries loading again. Until then isGetResult stays false.
            hasFunction=false;
            e.printStackTrace();
        }
        if(hasFunction){
            try
            {
                // If this second fetch fails, the entries keep whatever hasAuth values the full
                // list came with, and isGetResult still becomes true.
                menuItemHasAuthList = DataAdapterImpl.getInstance().getMenuAuths(UserManager.instance().getUser().getData().userId);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            if((menuItemList!=null)&&(menuItemHasAuthList!=null)){
                for(MenuItem subHasauth : menuItemHasAuthList){
                    for(MenuItem m : menuItemList){
                        // Matching ignores case on both the subsystem code and the menu code. A
                        // menu is marked authorized only when both codes match.
                        if(m.getSubSystemCode().equalsIgnoreCase(subHasauth.getSubSystemCode())){
                            if(m.getMenuCode().equalsIgnoreCase(subHasauth.getMenuCode())){
                                m.setHasAuth(true);
                            }
                        }
                    }
                }
            }
            isGetResult.set(true);
        }
    }
}
