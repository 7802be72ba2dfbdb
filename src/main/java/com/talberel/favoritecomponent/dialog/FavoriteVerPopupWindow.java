/*
 * Full-screen popup version of the folder picker. It lists the favorite folders, adds the current
 * channel to a tapped folder, or creates a new folder through an EditDialog and adds the channel
 * to it. The constructor loads folders and builds the window, views, name dialog, adapter and
 * listeners in an order where each step relies on fields set earlier. Messages go through the base
 * class's showToast. Name validation happens in the callers of createFolder, not in the method
 * itself. setChannelInfo must be called before any folder is chosen.
 */
package com.talberel.favoritecomponent.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FolderDBO;
import com.android.business.favorite.FavoriteDBProxy;
import com.velvara.ui.dialog.EditDialog;
import com.talberel.favoritecomponent.FavoriteNameValidator;
import com.talberel.favoritecomponent.R;
import com.talberel.favoritecomponent.adapter.FolderAdapter;
import com.talberel.uicommonlib.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class FavoriteVerPopupWindow extends BasePopupWindow implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private View contentView;
    private TextView addButton;
    private ListView folderList;
    private FolderAdapter adapter;
    /**
     * An empty default keeps the adapter's list non-null when the proxy singleton is missing.
     */
    private List<FolderDBO> folders = new ArrayList<>();
    //标签编辑对话框
    private TextView cancelButton,commitButton;
    private EditText editText;
    private EditDialog editDialog;

    /**
     * Private, so callers use newInstance. The order matters: views come from contentView, and the
     * listeners need the dialog buttons.
     */
    private FavoriteVerPopupWindow(Context context) {
        super(context);
        this.context = context;
        loadFolders();
        initPopupWindow();
        initViews();
        initEditDialog();
        initAdapter();
        bindListeners();
    }

    /**
     * Assigned first in the constructor, before any init step uses it.
     */
    private Context context;

    private void loadFolders() {
        if (FavoriteDBProxy.getInstance() != null) {
            folders = FavoriteDBProxy.getInstance().getFolders();
        }
    }

    private void initAdapter() {
        // The vertical variants pass true as the adapter's second flag.
        adapter = new FolderAdapter(context, true);
        adapter.setFolders(folders);
        folderList.setAdapter(adapter);
    }

    private void bindListeners() {
        addButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        folderList.setOnItemClickListener(this);
    }

    private void initEditDialog(){
        // Inflated without a parent, only to obtain editText and the cancel and commit buttons.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_favorite,null);
        editText = (EditText) view.findViewById(R.id.favorite_dialog_edit);
        cancelButton = (TextView) view.findViewById(R.id.favorite_dialog_cancel);
        commitButton = (TextView) view.findViewById(R.id.favorite_dialog_commit);
        editDialog = new EditDialog();
        // Keeps the dialog open after a button press until dismiss is called, and blocks closing
        // it by back or an outside touch.
        editDialog.setDismissOnClick(false);
        editDialog.setCancelable(false);
    }

    private void initPopupWindow(){
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_favorite_ver_popwindow,null);
        setContentView(contentView);
        // Unlike the horizontal popup, this window fills both dimensions.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void initViews(){
        addButton = (TextView)contentView.findViewById(R.id.favorite_add);
        folderList = (ListView)contentView.findViewById(R.id.favorite_list);
    }

    private void showEditDialog(){
        // Both listeners are set again on every call, replacing earlier ones.
        editDialog.setNegativeButton(R.string.common_cancel, new EditDialog.CancelListener() {
            @Override
            public void onCancel() {
                editDialog.dismiss();
            }
        }).setPositiveButton(R.string.common_sure, new EditDialog.ConfirmListener() {
            @Override
            public void onConfirm(String folderName) {
                String name = editDialog.getEditText().getText().toString();
                // An invalid name returns early without dismissing, and setDismissOnClick(false)
                // keeps the dialog open for correction.
                if (!FavoriteNameValidator.isValidName(context, name)) return;
                // Once the name is valid, the dialog closes whatever createFolder returns;
                // failures appear only as toasts.
                createFolder(name);
                editDialog.dismiss();
            }
        });
        // The context must be an AppCompatActivity for this cast to succeed.
        editDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), FavoriteVerPopupWindow.class.getName());
        // The popup closes once the name dialog is shown.
        dismiss();
    }

    /**
     * Only rejects existing names and failed inserts; both callers validate the name first. It
     * returns true only when the channel is also added to the re-fetched new folder.
     */
    private boolean createFolder(String name) {
        if (FavoriteDBProxy.getInstance().getFolderDBO(name) != null) {
            showToast(R.string.favorite_folder_exist);
            return false;
        } else{
            if (FavoriteDBProxy.getInstance().addFolder(name)) {
                return addChannelToFolder(FavoriteDBProxy.getInstance().getFolderDBO(name));
            } else {
                showToast(R.string.favorite_name_add_failed);
            }
        }
        return false;
    }

    public void refresh(){
        if(adapter != null){
            // Re-reads the folder list from the proxy and redraws the rows.
            loadFolders();
            adapter.setFolders(folders);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The same listener serves the add button and both dialog buttons, so it branches on the
        // view id.
        if (v.getId() == R.id.favorite_add){//添加收藏夹
            showEditDialog();//显示编辑框
        }else if (v.getId() == R.id.favorite_dialog_cancel){//取消标签编辑框
            editText.setText("");
            editDialog.dismiss();
        }else if (v.getId() == R.id.favorite_dialog_commit){//保存标签编辑内容
            String name = editText.getText().toString();
            // Clears the text and closes the dialog only when the name is valid and the folder and
            // channel were both created.
            if(FavoriteNameValidator.isValidName(context,name) && createFolder(name)){
                editText.setText("");
                editDialog.dismiss();
                showToast(R.string.favorite_add_success);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the folders list the adapter was last given.
        FolderDBO folderDBO = adapter.getItem(position);
        if(addChannelToFolder(folderDBO)){
            // The popup stays open on failure so another folder can be picked.
            dismiss();
        }
    }

    public static FavoriteVerPopupWindow newInstance(Context context) {
        return new FavoriteVerPopupWindow(context);
    }

    public void setChannelInfo(ChannelInfo info) {
        channelInfo = info;
    }

    private ChannelInfo channelInfo;

    /**
     * A null folder returns false with no message. A serial code already in the folder shows
     * favorite_add_already. A non-null result from addChannel counts as success. The camera type
     * falls back to an empty string, and the address is group_addr filled with the root label and
     * the folder name.
     */
    private boolean addChannelToFolder(FolderDBO dbo){
        if(dbo == null){
            return false;
        }
        if(FavoriteDBProxy.getInstance().checkChannelIsExists(dbo,channelInfo.getChnSncode())){
            showToast(R.string.favorite_add_already);
            return false;
        }else if(FavoriteDBProxy.getInstance().addChannel(
                dbo,
                channelInfo.getChnSncode(),
                channelInfo.getName(),
                channelInfo.getCameraInputInfo() != null ? channelInfo.getCameraInputInfo().getCameraType().toString() : "",
                String.format(context.getString(R.string.group_addr),context.getString(R.string.favorite_root), dbo.getFolderName()),
                channelInfo.getCapability()
        ) != null){
            showToast(R.string.favorite_add_success);
            return true;
        } else {
            showToast(R.string.favorite_name_add_failed);
        }
        return false;
    }
}
