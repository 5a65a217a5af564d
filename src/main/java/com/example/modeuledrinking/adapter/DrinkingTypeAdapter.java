/*
 * Shows selectable drink types as rows with a round image, a name and a check mark, and reports a
 * tapped row's type to the OnChooseListener. Selection state is read only from each item's isCheck
 * flag. The adapter keeps no selection of its own, so the caller must change the flags and refresh
 * the data for the check mark to move.
 */
package com.example.modeuledrinking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.applibrary.custom.myrecycleradapter.BaseRecyclerAdapter;
import com.example.applibrary.custom.myrecycleradapter.CommonHolder;
import com.example.modeuledrinking.R;
import com.example.modeuledrinking.entity.DrinkingTypeInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrinkingTypeAdapter extends BaseRecyclerAdapter<DrinkingTypeInfo> {

    /**
     * Invoked without a null check when a row is tapped, so it must be non-null.
     */
    OnChooseListener onChooseListener;

    public DrinkingTypeAdapter(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public CommonHolder<DrinkingTypeInfo> setViewHolder(ViewGroup parent) {
        return new DrinkingHolder(parent.getContext(), parent);
    }


    class DrinkingHolder extends CommonHolder<DrinkingTypeInfo> {
        LinearLayout item_drinktype_ll;
        CircleImageView item_drinktype_image;
        TextView item_drinktype_name;
        ImageView item_drinktype_check;

        public DrinkingHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_drinktype);
            item_drinktype_ll = itemView.findViewById(R.id.item_drinktype_ll);
            item_drinktype_image = itemView.findViewById(R.id.item_drinktype_image);
            item_drinktype_name = itemView.findViewById(R.id.item_drinktype_name);
            item_drinktype_check = itemView.findViewById(R.id.item_drinktype_check);
        }

        @Override
        public void bindData(DrinkingTypeInfo drinkingTypeInfo) {
            // getImage supplies a drawable resource id, which is passed straight to
            // setImageResource.
            item_drinktype_image.setImageResource(drinkingTypeInfo.getImage());
            item_drinktype_name.setText(drinkingTypeInfo.getName());
            // Both branches are needed because holders are reused; without the GONE case, a
            // recycled row could keep another item's check mark.
            item_drinktype_check.setVisibility(drinkingTypeInfo.isCheck() ? View.VISIBLE : View.GONE);
            // Reset on every bind so the click always carries the item currently bound to this
            // row.
            item_drinktype_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChooseListener.onChooseClick(drinkingTypeInfo);
                }
            });
        }
    }

    public interface OnChooseListener {
        void onChooseClick(DrinkingTypeInfo drinkingTypeInfo);
    }
}
