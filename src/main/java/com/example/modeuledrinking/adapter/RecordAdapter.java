/*
 * Lists drinking records, one row per entry with its icon, drink name, time and amount in
 * millilitres. Rows only display data, because bindData attaches no click handling.
 */
package com.example.modeuledrinking.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.applibrary.custom.myrecycleradapter.BaseRecyclerAdapter;
import com.example.applibrary.custom.myrecycleradapter.CommonHolder;
import com.example.modeuledrinking.R;
import com.example.modeuledrinking.db.DrinkingDBInfo;

public class RecordAdapter extends BaseRecyclerAdapter<DrinkingDBInfo> {

    OnChooseListener onChooseListener;

    /**
     * Stores a listener for record taps; the no-argument constructor below leaves it null.
     */
    public RecordAdapter(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public RecordAdapter() {
    }


    @Override
    public CommonHolder<DrinkingDBInfo> setViewHolder(ViewGroup parent) {
        return new RecordHolder(parent.getContext(), parent);
    }

    class RecordHolder extends CommonHolder<DrinkingDBInfo> {

        ImageView item_record_image;
        TextView item_record_type;
        TextView item_record_date;
        TextView item_record_liang;

        public RecordHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_record);
            item_record_image = itemView.findViewById(R.id.item_record_image);
            item_record_type = itemView.findViewById(R.id.item_record_type);
            item_record_date = itemView.findViewById(R.id.item_record_date);
            item_record_liang = itemView.findViewById(R.id.item_record_liang);
        }

        @Override
        public void bindData(DrinkingDBInfo drinkingDBInfo) {
            // getImageId is used as a drawable resource id for the row icon.
            item_record_image.setImageResource(drinkingDBInfo.getImageId());
            item_record_type.setText(drinkingDBInfo.getName());
            item_record_date.setText(drinkingDBInfo.getTime());
            // The amount is turned into text with a " ml" suffix, so 250 becomes "250 ml".
            // Concatenation also means setText receives text rather than an int that would be
            // treated as a string resource id.
            item_record_liang.setText(drinkingDBInfo.getWaterYield() + " ml");
        }
    }

    public interface OnChooseListener {
        void onChooseClick(DrinkingDBInfo drinkingDBInfo);
    }
}
