/*
 * Shows door users in a recycler list through the BaseRecyclerAdapter hooks. onCreateGeneralHolder
 * inflates a row and wraps it in UserViewHolder, and onBindGeneralHolder fills it with name, id,
 * avatar, gender, fingerprint and card markers, a level badge and a check mark. The list given to
 * the constructor is kept by reference. Each DoorPersonInfo's select flag is the selection state
 * that selectAll, getSelectedUsers and isAllSelected write and read. Check mode applies to the
 * whole adapter, and setCheckMode and selectAll both call notifyDataSetChanged so rows rebind.
 */
package com.mm.dss.accesscontrol.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.DoorPersonInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mm.android.commonlib.widget.CornerImageView;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.mm.dss.accesscontrol.R;
import com.mm.dss.accesscontrol.data.DoorGlobalState;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter {

    private List<DoorPersonInfo> users;
    /**
     * When true, every row shows its check mark.
     */
    private boolean checkMode;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Level names are loaded once from a resource array and indexed by card type at bind time.
     */
    private String[] userLevels;
    public UserListAdapter(Context context, List<DoorPersonInfo> users) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        userLevels = this.context.getResources().getStringArray(R.array.userlevel);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    protected void onBindGeneralHolder(final BaseViewHolder holder, int viewIndex) {
        UserViewHolder userHolder = (UserViewHolder) holder;
        final int position = viewIndex;
        DoorPersonInfo info = users.get(position);

        // Last name comes first, with no separator.
        userHolder.nameView.setText(info.getLastName() + info.getFirstName());
        userHolder.idView.setText(info.getPersonId());
        String headPicUrl = info.getHeadPicUrl();
        // A null or empty url shows the default icon. Otherwise Glide loads a bitmap from the
        // model built by DoorGlobalState.createImageModel.
        if(!TextUtils.isEmpty(headPicUrl)) {
            RequestBuilder<Bitmap> bitmap = Glide.with(context).asBitmap();
            bitmap.load(DoorGlobalState.createImageModel(headPicUrl));
            bitmap.into(userHolder.avatarView);
        } else {
            userHolder.avatarView.setImageResource(R.mipmap.icon_default_user);
        }
        // Gender 0 shows the female icon, and every other value shows the male one.
        if (info.getGender() == 0) {
            userHolder.sexView.setImageResource(R.mipmap.list_female);
        } else {
            userHolder.sexView.setImageResource(R.mipmap.list_male);
        }
        String hasFinger = info.getHasFinger();
        // Only the exact string "1" shows the fingerprint marker; null, empty or any other value
        // hides it. Both branches set visibility so a recycled row never keeps the last user's
        // marker.
        if(!TextUtils.isEmpty(hasFinger) && hasFinger.equals("1")) {
            userHolder.fingerprintView.setVisibility(View.VISIBLE);
        } else {
            userHolder.fingerprintView.setVisibility(View.GONE);
        }
        List<String> cardNos = info.getCardNos();
        // The card icon shows when the user has at least one card number.
        if(cardNos != null && cardNos.size() > 0) {
            userHolder.cardView.setVisibility(View.VISIBLE);
        } else {
            userHolder.cardView.setVisibility(View.GONE);
        }

        // the card type indexes the user level names and picks the badge style
        try {
            // A type at or past the array end hides the level view. A negative type
            // throws and is caught below.
            if(info.getCardType() < userLevels.length) {
                userHolder.levelView.setText(userLevels[info.getCardType()]);
                userHolder.levelView.setVisibility(View.VISIBLE);
                // Badge style depends on card type. Types 4 and 1 use C_T0 text on the vip and
                // black backgrounds, type 0 uses C_T1 on the common background, and any other
                // in-range type uses C_T1 on common2. For example, if the array held five names,
                // type 3 would show the fourth name in the common2 style.
                if(info.getCardType() == 4) {
                    userHolder.levelView.setTextColor(context.getResources().getColor(R.color.C_T0));
                    userHolder.levelView.setBackgroundResource(R.drawable.shape_listuserlevel_vip);
                } else if(info.getCardType() == 1) {
                    userHolder.levelView.setTextColor(context.getResources().getColor(R.color.C_T0));
                    userHolder.levelView.setBackgroundResource(R.drawable.shape_listuserlevel_black);
                } else if(info.getCardType() == 0) {
                    userHolder.levelView.setTextColor(context.getResources().getColor(R.color.C_T1));
                    userHolder.levelView.setBackgroundResource(R.drawable.shape_listuserlevel_common);
                } else {
                    userHolder.levelView.setTextColor(context.getResources().getColor(R.color.C_T1));
                    userHolder.levelView.setBackgroundResource(R.drawable.shape_listuserlevel_common2);
                }
            } else {
                userHolder.levelView.setVisibility(View.GONE);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Both alpha and visibility follow checkMode; GONE removes the view from layout whatever
        // its alpha. The selected state reflects the user's select flag.
        userHolder.checkView.animate().alpha(checkMode?1.0f:0.0f);
        userHolder.checkView.setVisibility(checkMode?View.VISIBLE:View.GONE);
        userHolder.checkView.setSelected(info.isSelect());

        // position is captured as a final local, so the click reports the position the row was
        // bound at.
        userHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                }
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = inflater.inflate(R.layout.item_access_user, parent, false);
        return new UserViewHolder(itemLayoutView);
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every user, then rebinds all rows.
     */
    public void selectAll(boolean isSelect) {
        for(DoorPersonInfo info: users) {
            info.setSelect(isSelect);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list in list order; it is empty when nothing is selected.
     */
    public List<DoorPersonInfo> getSelectedUsers() {
        List<DoorPersonInfo> select = new ArrayList<>();
        for(DoorPersonInfo info: users) {
            if(info.isSelect()) {
                select.add(info);
            }
        }
        return select;
    }

    /**
     * An empty user list counts as all selected, because the loop never finds an unselected entry.
     */
    public boolean isAllSelected() {
        for(DoorPersonInfo info: users) {
            if(!info.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up the row's child views once per inflated row.
     */
    class UserViewHolder extends BaseViewHolder {

        TextView nameView;
        TextView idView;
        ImageView checkView;
        CornerImageView avatarView;
        ImageView sexView;
        ImageView fingerprintView;
        ImageView cardView;
        TextView levelView;
        public UserViewHolder(View v) {
            super(v);
            nameView = (TextView) findViewById(R.id.tx_user_name);
            idView = (TextView) findViewById(R.id.tx_user_id);
            ImageView mRightView = (ImageView) findViewById(R.id.img_right_arrow);
            checkView = (ImageView) findViewById(R.id.img_user_check);
            avatarView = (CornerImageView) findViewById(R.id.image_user_icon);
            sexView = (ImageView) findViewById(R.id.iv_sex);
            fingerprintView = (ImageView) findViewById(R.id.iv_fingerprint);
            cardView = (ImageView) findViewById(R.id.iv_card);
            levelView = (TextView) findViewById(R.id.txt_level);
        }
    }
}
