/*
 * Binds reminder entries into RecyclerView rows showing title, time and description. A tapped
 * row's entry is passed back to the OnChooseListener given at construction, which SetActivity uses
 * to open its delete dialog.
 */
package com.example.modeuledrinking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.applibrary.custom.myrecycleradapter.BaseRecyclerAdapter;
import com.example.applibrary.custom.myrecycleradapter.CommonHolder;
import com.example.modeuledrinking.R;
import com.example.modeuledrinking.db.AgendaDBInfo;

public class AgendaAdapter extends BaseRecyclerAdapter<AgendaDBInfo> {
    /**
     * Required, since bindData calls it without a null check: a null listener fails on the first
     * row tap.
     */
    OnChooseListener onChooseListener;
    public AgendaAdapter(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public CommonHolder<AgendaDBInfo> setViewHolder(ViewGroup parent) {
        // Each holder inflates R.layout.item_agenda using the parent's context.
        return new AgendaHolder(parent.getContext(), parent);
    }

    class AgendaHolder extends CommonHolder<AgendaDBInfo> {
        LinearLayout item_agenda_bg;
        TextView item_agenda_title,item_agenda_time,item_agenda_sm;

        public AgendaHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_agenda);
            item_agenda_bg=itemView.findViewById(R.id.item_agenda_bg);
            item_agenda_title = itemView.findViewById(R.id.item_agenda_title);
            item_agenda_time = itemView.findViewById(R.id.item_agenda_time);
            item_agenda_sm = itemView.findViewById(R.id.item_agenda_sm);
        }

        @Override
        public void bindData(AgendaDBInfo agendaDBInfo) {
            item_agenda_title.setText(agendaDBInfo.getTitle());
            item_agenda_time.setText(agendaDBInfo.getTime());
            item_agenda_sm.setText(agendaDBInfo.getDescription());
            // Set on every bind, replacing the previous listener, so a recycled row reports the
            // entry it currently shows rather than one it showed before.
            item_agenda_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChooseListener.onChooseClick(agendaDBInfo);
                }
            });
        }
    }

    public interface OnChooseListener {
        void onChooseClick(AgendaDBInfo agendaDBInfo);
    }
}
