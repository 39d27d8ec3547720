/*
 * Shows a full-screen filter dialog for unlock records: a begin and end date plus an optional lock
 * user chosen from tags, all handed to OnFilterConfirmListener on confirm. show fills the views,
 * attaches a LockUserPresenter to this view and asks it to load the device's users; showLockUser
 * then builds the tags and reselects the user passed in. Every tap goes through
 * FilterClickListener, which records the tapped view id in viewId. The date picker callback later
 * reads that id in updateTime to know whether the begin or the end date was picked. beginTime,
 * endTime, filterCalendar and selectedUserId are the state these steps share.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.contract.set.LockUserContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.entity.LockUserInfo;
import com.tornefen.aj.presenter.LockUserPresenter;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 *  开锁记录查询设置对话框
 *
 */

public class LockUserFilterDialog implements LockUserContract.View{

    private Context context;

    private AlertDialog dialog;

    private LinearLayout rootView;
    private LinearLayout spaceLayout;

    private TextView beginTimeView;
    private TextView endTimeView;

    private TextView confirmView;
    private TextView cancelView;

    /**
     * Epoch milliseconds of the range start and end; set in show, by the pickers and by reset, and
     * clamped on confirm.
     */
    private long beginTime;
    private long endTime;

    /**
     * Working calendar for the date picker: set to the edited time before the picker opens, then
     * changed to the picked date and passed to updateTime.
     */
    private Calendar filterCalendar;

    /**
     * Id of the view last tapped; updateTime uses it to decide which field a picked date belongs
     * to.
     */
    private int viewId;

    private OnFilterConfirmListener listener;

    private TagFlowLayout tagLayout;

    private LockUserContract.Presenter presenter;

    private String deviceKey;

    /**
     * Null means no user filter. It is set from show and by tag taps.
     */
    private Long selectedUserId;

    /**
     * Both paths that close the dialog detach the presenter before dismissing, pairing the
     * attachView in show.
     */
    private class FilterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            viewId = v.getId();
            switch (v.getId()) {
                case R.id.ll_space:
                    presenter.detachView();
                    dismiss();
                    break;
                case R.id.alertConfirm:
                    // Confirm keeps the range within 45 days: if DateUtil.daysBetween reports
                    // more, the begin is moved to 45 days before the end and its label is
                    // refreshed before the values are reported.
                    if (DateUtil.daysBetween(endTime, beginTime)>45){
                        beginTime = DateUtil.startOfDayDaysAgo(endTime,45);
                        beginTimeView.setText(DateUtil.formatDate(beginTime));
                    }
                    // An end later than the current instant, e.g. one set to the end of today
                    // while it is 14:00, is lowered to now.
                    if (endTime > System.currentTimeMillis()){
                        endTime = System.currentTimeMillis();
                    }
                    if (listener != null) {
                        listener.onConfirm(beginTime, endTime, selectedUserId);
                    }
                    presenter.detachView();
                    dismiss();
                    break;
                case R.id.alertCancel:  //重置为默认日志
                    // Reset restores the default dates, drops the user filter and reloads the
                    // users so the tags are rebuilt with nothing preselected; the dialog stays
                    // open.
                    resetDefaultTimes();
                    selectedUserId = null;
                    presenter.loadLockUser(deviceKey);
                    break;
                case R.id.tv_begin_time:
                    // The picker opens on the date currently set for the tapped field.
                    filterCalendar = DateUtil.calendarOf(beginTime);
                    showDatePicker();
                    break;
                case R.id.tv_end_time:
                    filterCalendar = DateUtil.calendarOf(endTime);
                    showDatePicker();
                    break;
            }
        }
    }

    /**
     * 接口回调：开锁记录查询
     */
    public interface OnFilterConfirmListener {
        void onConfirm(Long begin, Long end,Long userId);
    }


    /**
     * Only the date fields are handled. A rejected begin or end date shows a toast and leaves the
     * old time and its label unchanged.
     */
    private void updateTime(Calendar calendar){
        // viewId holds the id from the tap that opened the picker, which is how a picked date
        // reaches the right field.
        switch (viewId){
            case R.id.tv_begin_time:
                long begin = DateUtil.startOfDayMillis(calendar);
                if (begin > endTime){
                    showToast("开始时间不能大于结束时间");
                    break;
                }
                beginTime = begin;
                beginTimeView.setText(DateUtil.formatDate(beginTime));
                break;
            case R.id.tv_end_time:
                long time = DateUtil.endOfDayMillis(calendar);
                if (time < beginTime){
                    showToast("结束时间不能小于开始时间");
                    break;
                }
                // The picked end is checked against the same conversion applied to the current
                // date, and is rejected if it lies later.
                if (time > DateUtil.endOfDayMillis(Calendar.getInstance(Locale.CHINA))){
                    showToast("结束时间不能超过当前时间");
                    break;
                }
                endTime = time;
                endTimeView.setText(DateUtil.formatDate(endTime));
                break;
        }
    }

    /**
     *  重置查询日期 为默认近45天日志
     */
    private void resetDefaultTimes(){
        // The begin comes from a calendar moved back 45 days; a fresh instance is then taken so
        // the end is computed from today, not from the shifted date.
        filterCalendar = Calendar.getInstance(Locale.CHINA);
        filterCalendar.add(Calendar.DAY_OF_MONTH,-45);
        beginTime = DateUtil.startOfDayMillis(filterCalendar);
        filterCalendar = Calendar.getInstance(Locale.CHINA);
        filterCalendar.add(Calendar.DAY_OF_MONTH,0);
        endTime = DateUtil.endOfDayMillis(filterCalendar);
        beginTimeView.setText(DateUtil.dateAfterDays(-45));
        endTimeView.setText(DateUtil.dateAfterDays(0));
    }

    /**
     * 开锁记录 起止日期选择框
     */
    private void showDatePicker(){
        // DatePickerDialog and Calendar both number months from 0, so the month is passed and set
        // back without adjustment.
        DatePickerDialog datePickerDialog  = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                filterCalendar.set(Calendar.YEAR,year);
                filterCalendar.set(Calendar.MONTH,month);
                filterCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                updateTime(filterCalendar);
            }
        },filterCalendar.get(Calendar.YEAR), filterCalendar.get(Calendar.MONTH), filterCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    public void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Must be called before any tap, because it sets the context, deviceKey and presenter that the
     * click handlers use. lockUserId preselects that user once the users are shown; null means no
     * user filter.
     */
    public void show(Activity activity, LockDeviceVo deviceVo, String deviceKey, Long lockUserId){
        this.context = activity;
        this.selectedUserId = lockUserId;
        this.deviceKey = deviceKey;
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.layout_record_filter);
        //设置弹窗大小
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window spans the full display width and matches the parent's height.
        dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);

        rootView = window.findViewById(R.id.mRootView);
        spaceLayout = window.findViewById(R.id.ll_space);
        beginTimeView = window.findViewById(R.id.tv_begin_time);
        endTimeView = window.findViewById(R.id.tv_end_time);
        confirmView = window.findViewById(R.id.alertConfirm);
        cancelView = window.findViewById(R.id.alertCancel);
        tagLayout = window.findViewById(R.id.id_flowlayout);

        // The root view gets a listener too; its id matches no case, so a tap there only updates
        // viewId.
        rootView.setOnClickListener(new FilterClickListener());
        spaceLayout.setOnClickListener(new FilterClickListener());
        beginTimeView.setOnClickListener(new FilterClickListener());
        beginTimeView.setOnClickListener(new FilterClickListener());
        endTimeView.setOnClickListener(new FilterClickListener());
        confirmView.setOnClickListener(new FilterClickListener());
        cancelView.setOnClickListener(new FilterClickListener());

        presenter = new LockUserPresenter();
        presenter.attachView(this);
        presenter.loadLockUser(deviceKey);

        // With a device, its getBindTime and getMountTime values give the initial range as they
        // are; without one, the 45-day default applies.
        if (deviceVo != null){
            beginTime = deviceVo.getBindTime();
            endTime = deviceVo.getMountTime();
            beginTimeView.setText(DateUtil.formatDate(beginTime));
            endTimeView.setText(DateUtil.formatDate(endTime));
        } else {
            resetDefaultTimes();
        }
    }

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }


    protected void showToast(String message){
        ToastUtils.getInstance().showToast(context,message);
    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void deleteSuccess(ErrorVo errorVo) {

    }

    @Override
    public void showLockUser(List<LockUserInfo> lockUserVoList) {
        // Each tag shows the user's nickname, or the user id as text when the nickname is null or
        // empty, e.g. id 1024 gives "1024".
        tagLayout.setAdapter(new TagAdapter<LockUserInfo>(lockUserVoList) {
            @Override
            public View getView(FlowLayout parent, int position, LockUserInfo user){
                TextView userView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_item_tag,tagLayout,false);
                String nickName = TextUtils.isEmpty(user.getNickName()) ? ("" + user.getUserId()) : user.getNickName();
                userView.setText(nickName);
                return userView;
            }
        });

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The selection list is read after the tap: a non-empty list means the tapped user
                // is selected and becomes the filter, and an empty one means the filter is
                // cleared.
                if (((TagFlowLayout) parent).getSelectedList().size() > 0){
                    LockUserInfo info = (LockUserInfo) tagLayout.getAdapter().getItem(position);
                    selectedUserId = info.getUserId();
                } else {
                    selectedUserId = null;
                }
                return true;
            }
        });

        // Preselects the first tag whose user id equals selectedUserId; with no match, a null id
        // or an empty list, nothing is selected.
        for (int i = 0; i < lockUserVoList.size(); i++){
            LockUserInfo info = lockUserVoList.get(i);
            if (selectedUserId != null && selectedUserId.equals(info.getUserId())){
                tagLayout.getAdapter().setSelectedList(new int[]{i});
                break;
            }
        }
    }

    @Override
    public void sosSuccess(ErrorVo errorVo) {

    }

}
