/*
 * Shows a time program as a weekday list, choosing the program from the "timeProgramType" extra of
 * the hosting activity's intent. onContentViewCreated reads that type to set the layout, help page
 * and title. initView then builds the schedule through TimeProgramActivity's handler and attaches
 * a TimeProgramWeekdayAdapter, and reloadContent just repeats initView.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.menu.TimeProgramActivity;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class TimeProgramInformationFragment extends AbstractBoundFragment{

    private TimeProgramType timeProgramType;
    /**
     * Package-private, and assigned before the adapter that receives this fragment is created.
     */
    TimeProgramSchedule timeProgram;

    @Bind(R.id.hitp_listView)
    ListView listView;

    @Override
    public int getTitleResId() {
        return R.string.time_program_information_screen;
    }

    @Override
    protected void initView() {
        // Uses timeProgramType, which is set in onContentViewCreated, so onContentViewCreated must run first.
        timeProgram = TimeProgramActivity.createHandler(getActivity().getIntent(), service.getHeatingDevice(), timeProgramType).getProgram();
        listView.setAdapter(new TimeProgramWeekdayAdapter(this));
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        // The intent must carry a TimeProgramType under this key, because its help and title ids
        // are read from it directly.
        timeProgramType = (TimeProgramType) getActivity().getIntent().getSerializableExtra("timeProgramType");
        setContentLayout(R.layout.time_program_information_fragment,timeProgramType.getHelpResId());
        setTitle(timeProgramType.getTitleResId(),true);
        ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void reloadContent() {
        initView();
    }
}
