/*
 * Shows a popup of the user's favorite folders so the current channel can be saved into one of
 * them, or into a new folder. The constructor loads the folders from the FavoriteDBProxy
 * singleton, then builds the window, its views, the name dialog, the adapter and the listeners, in
 * that order, because each step uses fields set by the step before it. Tapping a row adds the
 * channel to that folder. The add button opens an EditDialog, and confirming it creates the folder
 * and then adds the channel to it. setChannelInfo must be called before any of this runs, because
 * addChannelToFolder dereferences channelInfo.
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
import com.velvara.ui.widget.TipToastHelper;
import com.talberel.favoritecomponent.FavoriteNameValidator;
import com.talberel.favoritecomponent.R;
import com.talberel.favoritecomponent.adapter.FolderAdapter;
import com.talberel.uicommonlib.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class FavoriteHorPopupWindow extends BasePopupWindow implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private View contentView;
    private TextView addButton;
    private ListView folderList;
    private FolderAdapter adapter;
    /**
     * Starts as an empty list so the adapter still gets a non-null list when the proxy singleton
     * is absent.
     */
    private List<FolderDBO> folders = new ArrayList<>();
    //标签编辑对话框
    private TextView cancelButton,commitButton;
    private EditText editText;
    private EditDialog editDialog;

    /**
     * Private, so instances come only from newInstance. initViews needs the contentView inflated
     * by initPopupWindow. bindListeners needs the buttons from initEditDialog and the list view
     * from initViews.
     */
    private FavoriteHorPopupWindow(Context context) {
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
     * Declared after the constructor but assigned on its first line, before any init step reads
     * it.
     */
    private Context context;

    private void loadFolders() {
        // When the proxy is null, folders keeps its previous contents, which is the initial empty
        // list on first load.
        if (FavoriteDBProxy.getInstance() != null) {
            folders = FavoriteDBProxy.getInstance().getFolders();
        }
    }

    private void initAdapter() {
        // The horizontal popup passes false as the second flag; both vertical variants pass true.
        adapter = new FolderAdapter(context, false);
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
        // Inflated without a parent. This is only a source for editText and the cancel and commit
        // buttons.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_favorite,null);
        editText = (EditText) view.findViewById(R.id.favorite_dialog_edit);
        cancelButton = (TextView) view.findViewById(R.id.favorite_dialog_cancel);
        commitButton = (TextView) view.findViewById(R.id.favorite_dialog_commit);
        editDialog = new EditDialog();
        // Makes the dialog stay open after a button press until a listener calls dismiss, and
        // prevents it from being closed by back or an outside touch.
        editDialog.setDismissOnClick(false);
        editDialog.setCancelable(false);
    }

    private void initPopupWindow(){
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_favorite_hor_popwindow,null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An alpha-0 colour gives a fully transparent background behind the layout.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void initViews(){
        addButton = (TextView)contentView.findViewById(R.id.favorite_hor_add);
        folderList = (ListView)contentView.findViewById(R.id.favorite_hor_list);
    }

    private void showEditDialog(){
        // Both listeners are set again on each call, replacing the ones from an earlier show.
        editDialog.setNegativeButton(R.string.common_cancel, new EditDialog.CancelListener() {
            @Override
            public void onCancel() {
                editDialog.dismiss();
            }
        }).setPositiveButton(R.string.common_sure, new EditDialog.ConfirmListener() {
            @Override
            public void onConfirm(String folderName) {
                // Reads the dialog's own EditText instead of the callback argument. The result of
                // createFolder is ignored, so the dialog closes whether or not the folder was
                // created, and any failure is reported only by a toast.
                String name = editDialog.getEditText().getText().toString();
                createFolder(name);
                editDialog.dismiss();
            }
        });
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        editDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), FavoriteHorPopupWindow.class.getName());
        // The popup closes as soon as the name dialog opens, so only the dialog stays on screen.
        dismiss();
    }

    /**
     * The duplicate check runs before validation, so an existing name always reports
     * favorite_folder_exist. The method returns true only when addFolder succeeds and the channel
     * is then added to the folder, re-fetched by name. For example, if "Lobby" already exists, the
     * user gets an error toast and nothing is written.
     */
    private boolean createFolder(String name) {
        if (FavoriteDBProxy.getInstance().getFolderDBO(name) != null) {
            TipToastHelper.showError(context, R.string.favorite_folder_exist, 0).show();
            return false;
        } else if(!FavoriteNameValidator.isValidName(context,name)) {
            return false;
        } else{
            if (FavoriteDBProxy.getInstance().addFolder(name)) {
                return addChannelToFolder(FavoriteDBProxy.getInstance().getFolderDBO(name));
            } else {
                TipToastHelper.showError(context, R.string.favorite_name_add_failed, 0).show();
            }
        }
        return false;
    }

    public void refresh(){
        if(adapter != null){
            // Re-reads the folder list from the proxy and redraws the rows, for example after
            // folders change elsewhere.
            loadFolders();
            adapter.setFolders(folders);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id because one listener serves the add button and both dialog
        // buttons.
        if (v.getId() == R.id.favorite_hor_add){//添加收藏夹
            showEditDialog();//显示编辑框
        }else if (v.getId() == R.id.favorite_dialog_cancel){//取消标签编辑框
            // Clearing the text means the next time the dialog opens it starts empty.
            editText.setText("");
            editDialog.dismiss();
        }else if (v.getId() == R.id.favorite_dialog_commit){//保存标签编辑内容
            String name = editText.getText().toString();
            // The text is cleared and the dialog closed only when the name passes validation and
            // both the folder and the channel entry were created. Otherwise the dialog stays open
            // so the name can be corrected.
            if(FavoriteNameValidator.isValidName(context,name) && createFolder(name)){
                editText.setText("");
                editDialog.dismiss();
                TipToastHelper.showSuccess(context, R.string.favorite_add_success, 0).show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same folders list that was handed to the adapter.
        FolderDBO folderDBO = adapter.getItem(position);
        if(addChannelToFolder(folderDBO)){
            // The popup stays open when adding fails, so another folder can be picked.
            dismiss();
        }
    }

    public static FavoriteHorPopupWindow newInstance(Context context) {
        return new FavoriteHorPopupWindow(context);
    }

    public void setChannelInfo(ChannelInfo info) {
        channelInfo = info;
    }

    private ChannelInfo channelInfo;

    /**
     * A null folder returns false without a toast. Duplicates are detected by the channel serial
     * code. addChannel counts as successful when it returns a non-null entry. The camera type
     * becomes an empty string when the channel has no camera input info. The address string is
     * group_addr formatted with the root label first and the folder name second.
     */
    private boolean addChannelToFolder(FolderDBO dbo){
        if(dbo == null){
            return false;
        }
        if(FavoriteDBProxy.getInstance().checkChannelIsExists(dbo,channelInfo.getChnSncode())){
            TipToastHelper.showError(context, R.string.favorite_add_already, 0).show();
            return false;
        }else if(FavoriteDBProxy.getInstance().addChannel(
                dbo,
                channelInfo.getChnSncode(),
                channelInfo.getName(),
                channelInfo.getCameraInputInfo() != null ? channelInfo.getCameraInputInfo().getCameraType().toString() : "",
                String.format(context.getString(R.string.group_addr),context.getString(R.string.favorite_root), dbo.getFolderName()),
                channelInfo.getCapability()
        ) != null){
            TipToastHelper.showSuccess(context, R.string.favorite_add_success, 0).show();
            return true;
        } else {
            TipToastHelper.showError(context, R.string.favorite_name_add_failed, 0).show();
        }
        return false;
    }
}
