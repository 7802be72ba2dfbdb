/*
 * Shows the favorite folders as a list and lets the user add, rename and delete them through the
 * FavoriteDBProxy singleton. After each successful change, and on every resume, refreshFolders
 * reloads the folders and switches between the list and an empty-state layout. A long press stores
 * a copy of the pressed folder in selectedFolder and opens a small dialog whose rename and delete
 * entries act on that copy. isAddingFolder tells the shared name dialog whether its confirm adds a
 * folder or renames one. A plain click opens FavoriteChannelActivity with the folder name as an
 * extra.
 */
package com.talberel.favoritecomponent;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;
import com.android.business.favorite.FavoriteDBProxy;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.dialog.EditDialog;
import com.velvara.ui.title.CommonTitle;
import com.velvara.ui.widget.StickyTopLayout;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.List;

public class FavoriteFolderActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {


    private CommonTitle titleBar;
    private TextView stickyTitleView;
    private StickyTopLayout stickyLayout;
    /**
     * Views of the long-press dialog; dialogTitleView holds the pressed folder's name, which the
     * rename dialog later reads back as its starting text.
     */
    private TextView dialogTitleView, renameView, deleteView;
    private AlertDialog moreDialog;
    private ListView listView;

    private LinearLayout blankLayout;
    /**
     * Created with the activity so listView can be bound to it in initView before any folders are
     * loaded; it reports zero rows until setFolders is called.
     */
    private FolderAdapter adapter = new FolderAdapter();
    /**
     * Set by both add buttons and cleared by the rename entry just before showFolderEditDialog,
     * which reads it both to choose the prefill and to route the confirmed name.
     */
    private boolean isAddingFolder;
    /**
     * Copy of the folder last long-pressed; it stays null until the first long press, and while it
     * is null rename and delete return false.
     */
    private FolderDBO selectedFolder;


    /**
     * Removes each channel stored in the selected folder before removing the folder itself, then
     * reloads the list. Returns false when no folder is selected or the folder delete fails; the
     * caller then toasts a failure and keeps the more dialog open.
     */
    private boolean deleteSelectedFolder() {
        if (selectedFolder == null) {
            return false;
        }
        final List<ChannelDBO> channels = FavoriteDBProxy.getInstance().getChannels(selectedFolder);
        if (null != channels && channels.size() > 0) {
            for (ChannelDBO channel : channels) {
                FavoriteDBProxy.getInstance().deleteChannel(channel);
            }
        }
        if (FavoriteDBProxy.getInstance().deleteFolder(selectedFolder)) {
            refreshFolders();
            return true;
        }
        return false;
    }

    private void initBlankView() {
        blankLayout = (LinearLayout) findViewById(R.id.common_blank_layout);
        ImageView blankImg = (ImageView) findViewById(R.id.common_blank_img);
        TextView blankTip1 = (TextView) findViewById(R.id.common_blank_tip1);
        TextView blankTip2 = (TextView) findViewById(R.id.common_blank_tip2);
        TextView blankBtn = (TextView) findViewById(R.id.common_blank_btn);
        // The second tip gets a text but stays invisible, so it keeps its layout space while only
        // the first tip shows.
        blankTip2.setVisibility(View.INVISIBLE);
        blankImg.setImageResource(R.mipmap.icon_common_collect_empty);
        blankTip1.setText(R.string.favorite_null_tip1);
        blankTip2.setText(R.string.favorite_null_tip3);
        blankBtn.setText(R.string.favorite_null_add);
        // The empty-state button starts the same add flow as the plus icon in the title bar.
        blankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAddingFolder = true;
                showFolderEditDialog();
            }
        });
    }

    private void initMoreDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_favorite_more, null);
        dialogTitleView = (TextView) dialogView.findViewById(R.id.favorite_more_dialog_title);
        renameView = (TextView) dialogView.findViewById(R.id.favorite_more_dialog_rename);
        deleteView = (TextView) dialogView.findViewById(R.id.favorite_more_dialog_delete);
        // Built once and reused; each long press only changes its title text before showing it.
        moreDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.setCancelable(true);


    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.common_title);
        titleBar.setText(R.string.MODULE_FAVORITE);
        // The title starts fully transparent; the sticky listener set in initListener fades it in
        // as the page scrolls.
        titleBar.setTitleAlpha(0.0f);
        titleBar.setRightIcon(R.mipmap.icon_add);
        titleBar.setBackgroundResource(R.color.C0);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int which) {
                // Index 0 is handled as the left button, which closes the page, and 1 as the right
                // add icon; any other index is ignored.
                if (which == 0) {
                    FavoriteFolderActivity.this.finish();
                } else if (which == 1) {
                    isAddingFolder = true;
                    showFolderEditDialog();
                }
            }
        });
        stickyTitleView = (TextView) findViewById(R.id.id_sticky_top);
        stickyLayout = (StickyTopLayout) findViewById(R.id.stick_layout);
    }

    /**
     * A null or empty result hides the list and shows the blank layout without touching the
     * adapter, so the adapter keeps its old rows while hidden; otherwise the adapter takes the new
     * list and redraws.
     */
    private void refreshFolders() {
        List<FolderDBO> folders = FavoriteDBProxy.getInstance().getFolders();
        if (null == folders || folders.size() == 0) {
            blankLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        blankLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setFolders(folders);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // These views are looked up in initView, so this method has to run after it.
        renameView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        stickyLayout.setOnStickTopListener(new StickyTopLayout.OnStickTopListener() {
            @Override
            public void onStickTop(int maxY, int currentY, boolean stick) {
                // Once the layout reports it is stuck, the title bar is fully shown and the sticky
                // text hidden; before that the two cross-fade by scroll progress, e.g. currentY 50
                // of maxY 200 gives alpha 0.25, so the title bar shows at 0.25 and the sticky text
                // at 0.75.
                if (stick) {
                    titleBar.setTitleAlpha(1.0f);
                    stickyTitleView.setAlpha(0.0f);
                } else {
                    float alpha = currentY * 1.0f / maxY;
                    stickyTitleView.setAlpha(1.0f - alpha);
                    titleBar.setTitleAlpha(alpha);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // initTitleBar and initMoreDialog find the views that initListener later attaches
        // listeners to.
        initTitleBar();
        initBlankView();
        initMoreDialog();
        listView = (ListView) findViewById(R.id.id_scrollview);
        listView.setAdapter(adapter);

    }

    @Override
    public void onClick(final View v) {
        // Rename reuses the name dialog in rename mode and closes the more dialog at once; delete
        // first asks for confirmation in a non-cancelable dialog and closes the more dialog only
        // when the deletion succeeds.
        if (v.getId() == R.id.favorite_more_dialog_rename) {
            isAddingFolder = false;
            showFolderEditDialog();
            moreDialog.dismiss();
        } else if (v.getId() == R.id.favorite_more_dialog_delete) {
            CommonDialog dialog = new CommonDialog();
            dialog.setCancelable(false);
            dialog.setMessage(getString(R.string.favorite_folder_delete))
                    .setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteSelectedFolder()) {
                        moreDialog.dismiss();
                    } else {
                        baseUiProxy.showToast(R.string.favorite_name_delete_failed);
                    }

                }
            }).show(getSupportFragmentManager(), FavoriteFolderActivity.class.getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the folder's channel page, passing the folder name under the same extra key that
        // FavouriteComponentAbilityProvider uses.
        if (adapter != null) {
            FolderDBO data = adapter.getItem(position);
            if (data != null) {
                Intent intent = new Intent(this, FavoriteChannelActivity.class);
                intent.putExtra("Key_Favorite_Folder_Name", data.getFolderName());
                startActivity(intent);
            }
        }
    }

    /**
     * Always returns true to consume the long press, so the row's normal click does not also open
     * the channel page.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        FolderDBO data = adapter.getItem(position);
        if (data == null) {
            return true;
        }
        // A new FolderDBO built from id and name is kept instead of the adapter's object, so
        // rename and delete act on this snapshot even after refreshFolders replaces the list.
        selectedFolder = new FolderDBO(data.getFolderId(), data.getFolderName());
        dialogTitleView.setText(data.getFolderName());
        moreDialog.show();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume fills the list on first start and keeps it current after
        // returning from the channel page.
        refreshFolders();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_favorite_folder);
    }

    //文件夹名称编辑弹窗
    public void showFolderEditDialog() {
        final EditDialog editDialog = new EditDialog();
        editDialog.setHintRes(R.string.favorites_folder_name_hint);
        // In rename mode the field starts with the name shown in the more dialog's title, that is,
        // the long-pressed folder.
        if (!isAddingFolder) {
            editDialog.setText(dialogTitleView.getText().toString());
        }
        // The dialog stays open after a button click, so an invalid or duplicate name lets the
        // user edit again; each listener dismisses it itself once done.
        editDialog.setDismissOnClick(false);
        editDialog.setCancelable(false);
        editDialog.setNegativeButton(R.string.common_cancel, new EditDialog.CancelListener() {
            @Override
            public void onCancel() {
                editDialog.dismiss();
            }
        }).setPositiveButton(R.string.common_sure, new EditDialog.ConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // The name is read from the edit field directly; FavoriteNameValidator shows its
                // own toast on failure, and the dialog then stays open.
                String name = editDialog.getEditText().getText().toString();
                if (FavoriteNameValidator.isValidName(FavoriteFolderActivity.this, name)) {
                    if (isAddingFolder) {
                        if (addFolder2(name)) {
                            editDialog.dismiss();
                        }
                    } else {
                        if (renameFolder(name)) {
                            editDialog.dismiss();
                        }
                    }
                }
            }
        });
        editDialog.show(getSupportFragmentManager(), FavoriteFolderActivity.class.getName());
    }

    //重命名
    private boolean renameFolder(String folderName) {
        if (selectedFolder == null) {
            return false;
        }
        // Keeping the same name counts as success without touching the database, so the dialog
        // simply closes.
        if (TextUtils.equals(selectedFolder.getFolderName(), folderName)) {
            return true;
        }
        // An existing folder with the new name blocks the rename with a toast instead of merging
        // the two.
        if (FavoriteDBProxy.getInstance().getFolderDBO(folderName) != null) {
            baseUiProxy.showToast(R.string.favorite_folder_exist);
            return false;
        }
        // Channel paths are rewritten first, from the group_addr format filled with the favorite
        // root string and the new name, and only then is the folder itself renamed; a true result
        // refreshes the list.
        FavoriteDBProxy.getInstance().changeChannelFolderPath(selectedFolder,
                String.format(getString(R.string.group_addr), getString(R.string.favorite_root), folderName));
        if (FavoriteDBProxy.getInstance().changeFolderName(selectedFolder, folderName, null)) {
            refreshFolders();
            return true;
        }
        baseUiProxy.showToast(R.string.favorite_name_change_failed);
        return false;
    }

    //添加文件夹
    private boolean addFolder2(String folderName) {
        // A duplicate name is refused before any insert; on success the list reloads, so the new
        // folder appears and the blank layout hides.
        if (FavoriteDBProxy.getInstance().getFolderDBO(folderName) != null) {
            baseUiProxy.showToast(R.string.favorite_folder_exist);
            return false;
        }
        if (FavoriteDBProxy.getInstance().addFolder(folderName)) {
            refreshFolders();
            return true;
        }
        baseUiProxy.showToast(R.string.favorite_name_add_failed);
        return false;
    }

    /**
     * Holds the list reference last passed in by refreshFolders and uses the row position as the
     * item id.
     */
    private class FolderAdapter extends BaseAdapter {
        private List<FolderDBO> folders;

        public void setFolders(List<FolderDBO> folders) {
            this.folders = folders;
        }

        @Override
        public int getCount() {
            return folders == null ? 0 : folders.size();
        }

        @Override
        public FolderDBO getItem(int position) {
            // Returns null while no list is set; once a list is set, the position must be within
            // its range.
            return folders == null ? null : folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            FolderViewHolder holder = null;
            // Rows are recycled: a row is inflated and tagged with a new FolderViewHolder only
            // when no old view is passed in; otherwise the holder is read back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(FavoriteFolderActivity.this).inflate(R.layout.item_favorite_folder, null);
                holder = new FolderViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FolderViewHolder) convertView.getTag();
            }
            FolderDBO data = getItem(position);
            if (data != null) {
                holder.nameView.setText(data.getFolderName());
            }
            return convertView;
        }

        /**
         * Caches the name TextView so recycled rows skip repeated lookups.
         */
        private class FolderViewHolder {
            private TextView nameView;

            public FolderViewHolder(View view) {
                nameView = (TextView) view.findViewById(R.id.favorite_folder_name);
                ImageView moreView = (ImageView) view.findViewById(R.id.favorite_folder_more);
            }

        }
    }

}
