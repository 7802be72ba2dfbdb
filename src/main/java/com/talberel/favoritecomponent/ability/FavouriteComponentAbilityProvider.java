/*
 * Implements the favorites module's registered methods: it builds the vertical, horizontal and pad
 * folder pickers for one channel and starts the folder or channel pages. Each picker gets its
 * channel set and is refreshed before it is returned, so the caller only has to show it.
 */
package com.talberel.favoritecomponent.ability;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.android.business.entity.ChannelInfo;
import com.velvara.ability.annotation.RegMethod;
import com.talberel.favoritecomponent.FavoriteChannelActivity;
import com.talberel.favoritecomponent.FavoriteFolderActivity;
import com.talberel.favoritecomponent.dialog.FavoriteHorPopupWindow;
import com.talberel.favoritecomponent.dialog.FavoriteVerDialog;
import com.talberel.favoritecomponent.dialog.FavoriteVerPopupWindow;
import com.talberel.uicommonlib.base.BasePopupWindow;

public class FavouriteComponentAbilityProvider {

    @RegMethod
    public DialogFragment getFavoriteVerDialog(Context context, ChannelInfo channelInfo) {
        // Created and filled here but not shown; the caller decides how to display it.
        FavoriteVerDialog dialog = new FavoriteVerDialog();
        dialog.setChannelInfo(channelInfo);
        dialog.refreshFolders();
        return dialog;
    }

    @RegMethod
    public BasePopupWindow getFavoriteVerPopWindow(Context context,
                                                   ChannelInfo channelInfo) {
        FavoriteVerPopupWindow popupWindow = FavoriteVerPopupWindow.newInstance(context);
        popupWindow.setChannelInfo(channelInfo);
        popupWindow.refresh();
        return popupWindow;
    }

    @RegMethod
    public BasePopupWindow getFavoriteHorPopWindow(Context context,
                                                   ChannelInfo channelInfo) {
        FavoriteHorPopupWindow popupWindow = FavoriteHorPopupWindow.newInstance(context);
        popupWindow.setChannelInfo(channelInfo);
        popupWindow.refresh();
        return popupWindow;
    }

    @RegMethod
    public BasePopupWindow getFavoritePadPopWindow(Context context,
                                                   ChannelInfo channelInfo) {
        // The pad shows the same full-screen folder picker as the portrait popup.
        return getFavoriteVerPopWindow(context, channelInfo);
    }

    @RegMethod
    public void startFavoritesChannelActivity(String folderName, Context context) {
        // The folder name goes under the same extra key FavoriteFolderActivity uses when it opens
        // a folder.
        Intent intent = new Intent(context, FavoriteChannelActivity.class);
        intent.putExtra("Key_Favorite_Folder_Name", folderName);
        context.startActivity(intent);
    }


    @RegMethod
    public void startFavoritesFolderActivity(Context context) {
        // No extras are needed: the folder page loads all folders itself on resume.
        Intent intent = new Intent(context, FavoriteFolderActivity.class);
        context.startActivity(intent);

    }


}
