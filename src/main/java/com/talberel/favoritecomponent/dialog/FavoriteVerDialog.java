/*
 * Bottom-anchored dialog version of the folder picker. It lists the favorite folders, adds the
 * current channel to a tapped folder, or creates a folder through an EditDialog and adds the
 * channel to it. All views, the adapter, the name dialog and the listeners are built in
 * onCreateView, so folders are reloaded each time the view is recreated. onStart then sizes the
 * window to full width and a fixed height. Unlike the popup versions, it stays up while the name
 * dialog is shown, and both of that dialog's buttons dismiss this fragment as well. setChannelInfo
 * must be called before a folder is chosen.
 */
package com.talberel.favoritecomponent.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FolderDBO;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.velvara.ui.dialog.EditDialog;
import com.velvara.ui.widget.TipToastHelper;
import com.talberel.favoritecomponent.FavoriteNameValidator;
import com.talberel.favoritecomponent.R;
import com.talberel.favoritecomponent.adapter.FolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteVerDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View contentView;
    private ImageView addButton;
    private ListView folderList;
    private FolderAdapter adapter;
    private List<FolderDBO> folders = new ArrayList<>();
    //标签编辑对话框
    private TextView cancelButton,commitButton;
    private EditText editText;
    private EditDialog editDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog's content has not been set yet during onCreateView, so the window feature can
        // still be requested here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getDialog().getWindow() != null) {
            // Gives a transparent background with the panel pinned to the bottom edge. This runs
            // only when the dialog already has a window.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0X00000000));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        // When the proxy is null, folders stays empty and the list shows no rows.
        if (FavoriteDBProxy.getInstance() != null) {
            folders = FavoriteDBProxy.getInstance().getFolders();
        }
        contentView = inflater.inflate(R.layout.layout_favorite_ver_dialog,null);
        addButton = (ImageView)contentView.findViewById(R.id.favorite_add);
        folderList = (ListView)contentView.findViewById(R.id.favorite_list);
        adapter = new FolderAdapter(getContext(),true);
        adapter.setFolders(folders);
        folderList.setAdapter(adapter);
        // Must run before the listener lines below, which use the buttons it assigns.
        initEditDialog();
        addButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        folderList.setOnItemClickListener(this);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // In onStart the dialog window exists, so its layout can be changed here without the null
        // check used in onCreateView.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // This later assignment wins, so the final height is 200 dp converted to pixels by
        // DisplayUtils.dp2px, and the width fills the screen.
        wl.height = DisplayUtils.dp2px(getContext(), 200);
        window.setAttributes(wl);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Metrics are filled in only when both the activity and its window manager are available;
        // otherwise outMetrics keeps the default values from its constructor.
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }
        float density = outMetrics.density;
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
    }

    private void initEditDialog(){
        // Inflated without a parent, only to obtain editText and the two dialog buttons.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_favorite,null);
        editText = (EditText) view.findViewById(R.id.favorite_dialog_edit);
        cancelButton = (TextView) view.findViewById(R.id.favorite_dialog_cancel);
        commitButton = (TextView) view.findViewById(R.id.favorite_dialog_commit);
        editDialog = new EditDialog();
        // With these settings the dialog closes only through the explicit dismiss calls in its
        // listeners.
        editDialog.setDismissOnClick(false);
        editDialog.setCancelable(false);
    }

    private void showEditDialog(){
        // The listeners are replaced on each call. Cancel and confirm both close this fragment as
        // well as the edit dialog, so the user returns to the underlying screen.
        editDialog.setNegativeButton(R.string.common_cancel, new EditDialog.CancelListener() {
            @Override
            public void onCancel() {
                editDialog.dismiss();
                FavoriteVerDialog.this.dismiss();
            }
        }).setPositiveButton(R.string.common_sure, new EditDialog.ConfirmListener() {
            @Override
            public void onConfirm(String folderName) {
                // Takes the text from the dialog's EditText. Failures inside createFolder only
                // show toasts, because the dialogs close regardless.
                String name = editDialog.getEditText().getText().toString();
                createFolder(name);
                editDialog.dismiss();
                FavoriteVerDialog.this.dismiss();
            }
        });
        // getActivity must be non-null here, which holds while the fragment is attached.
        editDialog.show(getActivity().getSupportFragmentManager(), FavoriteVerDialog.class.getName());
    }

    /**
     * Checks in this order: existing name, then validity, then insert, then adding the channel. It
     * returns true only when the channel lands in the new folder.
     */
    private boolean createFolder(String name) {
        if (FavoriteDBProxy.getInstance().getFolderDBO(name) != null) {
            TipToastHelper.showError(getContext(), R.string.favorite_folder_exist, 0).show();
            return false;
        } else if(!FavoriteNameValidator.isValidName(getContext(),name)) {
            return false;
        } else{
            if (FavoriteDBProxy.getInstance().addFolder(name)) {
                return addChannelToFolder(FavoriteDBProxy.getInstance().getFolderDBO(name));
            } else {
                TipToastHelper.showError(getContext(), R.string.favorite_name_add_failed, 0).show();
            }
        }
        return false;
    }

    /**
     * Must be called before a folder is tapped or a folder is created, since addChannelToFolder
     * reads the channel unguarded.
     */
    public void setChannelInfo(ChannelInfo info) {
        channelInfo = info;
    }

    private ChannelInfo channelInfo;

    /**
     * 刷新收藏夹列表
     */
    public void refreshFolders() {
        // Does nothing until onCreateView has created the adapter. After that it reloads the
        // folders from the proxy and redraws the list.
        if(adapter != null){
            if (FavoriteDBProxy.getInstance() != null) {
                folders = FavoriteDBProxy.getInstance().getFolders();
            }
            adapter.setFolders(folders);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // One listener handles the add button and both dialog buttons, so it branches on the view
        // id.
        if (v.getId() == R.id.favorite_add){//添加收藏夹
            showEditDialog();//显示编辑框
        }else if (v.getId() == R.id.favorite_dialog_cancel){//取消标签编辑框
            editText.setText("");
            editDialog.dismiss();
        }else if (v.getId() == R.id.favorite_dialog_commit){//保存标签编辑内容
            String folderName = editText.getText().toString();
            // Validation runs before createFolder. The text is cleared and the dialog closed only
            // on full success, so a rejected name stays editable.
            if(FavoriteNameValidator.isValidName(getContext(),folderName) && createFolder(folderName)){
                editText.setText("");
                editDialog.dismiss();
                TipToastHelper.showSuccess(getContext(), R.string.favorite_add_success, 0).show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps into the folders list that was last given to the adapter.
        FolderDBO folderDBO = adapter.getItem(position);
        if(addChannelToFolder(folderDBO)){
            // The dialog closes only after the channel was saved; on failure the list stays up for
            // another choice.
            this.dismiss();
        }
    }

    /**
     * Returns false silently for a null folder and with an error toast when the serial code is
     * already in it. Otherwise it inserts the channel with its name, camera type (empty when there
     * is no camera input info) and a group address built from the root label and the folder name.
     * A non-null result from addChannel means success.
     */
    private boolean addChannelToFolder(FolderDBO dbo){
        if(dbo == null){
            return false;
        }
        if(FavoriteDBProxy.getInstance().checkChannelIsExists(dbo,channelInfo.getChnSncode())){
            TipToastHelper.showError(getContext(), R.string.favorite_add_already, 0).show();
            return false;
        }else if(FavoriteDBProxy.getInstance().addChannel(
                dbo,
                channelInfo.getChnSncode(),
                channelInfo.getName(),
                channelInfo.getCameraInputInfo() != null ? channelInfo.getCameraInputInfo().getCameraType().toString() : "",
                String.format(getContext().getString(R.string.group_addr),getContext().getString(R.string.favorite_root), dbo.getFolderName()),
                channelInfo.getCapability()
        ) != null){
            TipToastHelper.showSuccess(getContext(), R.string.favorite_add_success, 0).show();
            return true;
        } else {
            TipToastHelper.showError(getContext(), R.string.favorite_name_add_failed, 0).show();
        }
        return false;
    }
}
