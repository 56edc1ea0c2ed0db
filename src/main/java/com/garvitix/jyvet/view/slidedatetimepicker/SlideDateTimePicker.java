/*
 * Collects options through Builder, packs them into a Bundle in show() and opens
 * PickerDialogFragment. The fragment rebuilds its state from those arguments, or from its saved
 * current moment after recreation. Inside the fragment one Calendar is shared: the date and time
 * pickers write into it, the pager adapter formats it for the tab titles, onSaveInstanceState
 * stores it, and the OK button reads it. On OK, seconds and milliseconds are zeroed and the result
 * is raised to the minimum date before onDateTimeSet runs. The listener is handed over as a field
 * rather than through the Bundle, so onStart closes any instance that lacks one.
 */
package com.garvitix.jyvet.view.slidedatetimepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dialog for picking a date and a time: two tabs, titled with the date and the time picked so far,
 * over pages holding a date picker and a time picker, with cancel and OK buttons. OK hands the
 * picked moment to the listener; cancel calls its onDateTimeCancel. Build one with Builder.
 */
public class SlideDateTimePicker {

    /**
     * Stored in the arguments under KEY_THEME; onCreateDialog compares the value only against
     * HOLO_DARK.
     */
    public static final int HOLO_DARK = 1;
    public static final int HOLO_LIGHT = 2;

    /**
     * Fragment tag used when the dialog is shown.
     */
    private static final String TAG = "SlideDateTimePicker";

    private final FragmentManager mFragmentManager;
    private SlideDateTimeListener mListener;
    private Date mInitialDate;
    private Date mMinDate;
    private boolean mIs24HourTime;
    /**
     * Records whether the caller chose a clock format, so show() can leave KEY_IS_24_HOUR out and
     * let the dialog follow the device setting.
     */
    private boolean mIs24HourTimeSet;
    private int mTheme = HOLO_LIGHT;

    public SlideDateTimePicker(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Throws NullPointerException when no listener was set. A null initial date becomes the
     * current moment.
     */
    public void show() {
        if (mListener == null) {
            throw new NullPointerException("SlideDateTimePicker needs a SlideDateTimeListener");
        }
        Bundle args = new Bundle();
        // Dates are stored as epoch milliseconds and turned back into a Date or Calendar time in
        // onCreateDialog.
        args.putLong(PickerDialogFragment.KEY_INITIAL_DATE,
                (mInitialDate != null ? mInitialDate : new Date()).getTime());
        // An unset minimum stays absent from the Bundle; onCreateDialog tests for the key rather
        // than for a special value.
        if (mMinDate != null) {
            args.putLong(PickerDialogFragment.KEY_MIN_DATE, mMinDate.getTime());
        }
        if (mIs24HourTimeSet) {
            args.putBoolean(PickerDialogFragment.KEY_IS_24_HOUR, mIs24HourTime);
        }
        args.putInt(PickerDialogFragment.KEY_THEME, mTheme);

        PickerDialogFragment fragment = new PickerDialogFragment();
        fragment.setArguments(args);
        // Assigned directly to the field, so the listener lasts only as long as this fragment
        // instance.
        fragment.mListener = mListener;
        fragment.show(mFragmentManager, TAG);
    }

    public static class Builder {
        private final SlideDateTimePicker mPicker;

        /**
         * Each Builder wraps one picker, and build returns that same instance, so setter calls
         * made after build still change it.
         */
        public Builder(FragmentManager fm) {
            mPicker = new SlideDateTimePicker(fm);
        }

        public Builder setListener(SlideDateTimeListener listener) {
            mPicker.mListener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            mPicker.mInitialDate = initialDate;
            return this;
        }

        /**
         * Days before this date cannot be picked, and an earlier time on that day is raised to it.
         */
        public Builder setMinDate(Date minDate) {
            mPicker.mMinDate = minDate;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            mPicker.mIs24HourTime = is24HourTime;
            mPicker.mIs24HourTimeSet = true;
            return this;
        }

        /**
         * HOLO_DARK or HOLO_LIGHT; any other value gives the light theme.
         */
        public Builder setTheme(int theme) {
            mPicker.mTheme = theme;
            return this;
        }

        public SlideDateTimePicker build() {
            return mPicker;
        }
    }

    /**
     * The dialog itself. The listener lives only in memory, so a copy recreated by the system
     * (which has none) closes itself.
     */
    public static class PickerDialogFragment extends DialogFragment {
        static final String KEY_INITIAL_DATE = "initialDate";
        static final String KEY_MIN_DATE = "minDate";
        static final String KEY_IS_24_HOUR = "is24HourTime";
        static final String KEY_THEME = "theme";
        /**
         * Holds the moment picked so far across recreation; when present it takes precedence over
         * the initial date.
         */
        private static final String KEY_CURRENT = "current";

        SlideDateTimeListener mListener;
        /**
         * The date listener sets year, month and day here, the time listener sets hour and minute,
         * and the tab titles and OK button read the combined value.
         */
        private final Calendar mCalendar = Calendar.getInstance();
        private Date mMinDate;
        private boolean mIs24HourTime;
        private PagerAdapter mPagerAdapter;

        public PickerDialogFragment() {
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Missing arguments fall back to an empty Bundle, so the date defaults to now and the
            // clock format to the device setting.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            long start = savedInstanceState != null
                    ? savedInstanceState.getLong(KEY_CURRENT)
                    : args.getLong(KEY_INITIAL_DATE, System.currentTimeMillis());
            mCalendar.setTimeInMillis(start);
            mMinDate = args.containsKey(KEY_MIN_DATE) ? new Date(args.getLong(KEY_MIN_DATE)) : null;
            // Without an explicit choice, the clock follows the device's 24-hour setting.
            mIs24HourTime = args.containsKey(KEY_IS_24_HOUR)
                    ? args.getBoolean(KEY_IS_24_HOUR)
                    : android.text.format.DateFormat.is24HourFormat(getActivity());
            // HOLO_DARK selects the dark Holo dialog theme; any other stored value gives the light
            // one.
            int themeRes = args.getInt(KEY_THEME, HOLO_LIGHT) == HOLO_DARK
                    ? android.R.style.Theme_Holo_Dialog_NoActionBar
                    : android.R.style.Theme_Holo_Light_Dialog_NoActionBar;

            Dialog dialog = new Dialog(getActivity(), themeRes);
            dialog.setContentView(buildContent(dialog.getContext()));
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            // A recreated instance has no listener because the field is not restored.
            // dismissAllowingStateLoss does not throw if the state has already been saved.
            if (mListener == null) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            // Storing the live calendar keeps the user's unfinished choice across recreation, and
            // onCreateDialog reads it back in preference to the arguments.
            outState.putLong(KEY_CURRENT, mCalendar.getTimeInMillis());
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Runs for the cancel button and for any other cancel of the dialog, such as the back
            // key.
            if (mListener != null) {
                mListener.onDateTimeCancel();
            }
        }

        private View buildContent(Context context) {
            final DatePicker datePicker = new DatePicker(context);
            datePicker.setCalendarViewShown(false);
            // The minimum is applied before init, and the resulting day is read back into the
            // calendar just below.
            if (mMinDate != null) {
                datePicker.setMinDate(mMinDate.getTime());
            }
            datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                    mCalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Setting year, month and day leaves the hour and minute already
                            // picked unchanged; the month is zero-based in both the picker and
                            // Calendar.
                            mCalendar.set(year, monthOfYear, dayOfMonth);
                            if (mPagerAdapter != null) {
                                // Refreshing the adapter makes SlidingTabLayout, which observes
                                // it, read the tab titles again, so the date tab shows the new
                                // day.
                                mPagerAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            // The picker may have raised the day to the minimum.
            mCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(mIs24HourTime);
            // The picker is seeded from the calendar in 24-hour form; setIs24HourView changes only
            // how the time is displayed.
            timePicker.setCurrentHour(mCalendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(mCalendar.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    mCalendar.set(Calendar.MINUTE, minute);
                    mPagerAdapter.notifyDataSetChanged();
                }
            });

            // Both pages are built once here and reused; the adapter only adds and removes these
            // same two views.
            mPagerAdapter = new PickerPagerAdapter(new View[]{datePicker, timePicker});
            WrapContentViewPager viewPager = new WrapContentViewPager(context);
            // A generated id lets the pager save and restore its state along with the view
            // hierarchy.
            viewPager.setId(View.generateViewId());
            viewPager.setAdapter(mPagerAdapter);

            SlidingTabLayout tabLayout = new SlidingTabLayout(context);
            // Runs after setAdapter, because setViewPager reads the pager's adapter to create one
            // tab per page.
            tabLayout.setViewPager(viewPager);

            Button cancelButton = new Button(context);
            cancelButton.setText("取消");
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        // Cancelling runs onCancel, which tells the listener.
                        dialog.cancel();
                    }
                }
            });
            Button okButton = new Button(context);
            okButton.setText("确定");
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zeroing seconds and milliseconds makes the result match the minute shown. A
                    // moment before the minimum is replaced by a copy of it: with a minimum of
                    // 10:30 and 10:15 picked on the same day, 10:30 is returned.
                    mCalendar.set(Calendar.SECOND, 0);
                    mCalendar.set(Calendar.MILLISECOND, 0);
                    Date date = mCalendar.getTime();
                    if (mMinDate != null && date.before(mMinDate)) {
                        date = new Date(mMinDate.getTime());
                    }
                    // The listener is kept in a local variable before dismiss, so the callback
                    // runs after the dialog has closed.
                    SlideDateTimeListener listener = mListener;
                    dismiss();
                    if (listener != null) {
                        listener.onDateTimeSet(date);
                    }
                }
            });
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Zero width with weight 1 gives each button half of the row.
            buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            buttons.addView(okButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(tabLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(viewPager, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return root;
        }

        /**
         * Pages are the two pickers; their titles are the date and the time picked so far.
         */
        private class PickerPagerAdapter extends PagerAdapter {
            private final View[] mPages;

            PickerPagerAdapter(View[] pages) {
                mPages = pages;
            }

            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page views serve as their own key objects, which is what instantiateItem
                // returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Adds the stored view to the pager; destroyItem removes it again, so the same
                // view can be re-added when its page comes back.
                View page = mPages[position];
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Page 0 shows the date with its weekday, page 1 the time. For example, 14:05
                // appears as 14:05 in 24-hour mode and as 02:05 PM otherwise in an English locale.
                String pattern = position == 0 ? "yyyy-MM-dd EEE" : (mIs24HourTime ? "HH:mm" : "hh:mm a");
                return new SimpleDateFormat(pattern, Locale.getDefault()).format(mCalendar.getTime());
            }
        }
    }

    /**
     * ViewPager as tall as its tallest page, so the dialog wraps the pickers.
     */
    private static class WrapContentViewPager extends ViewPager {

        WrapContentViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The first pass adds the pages.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Each page gets the pager's width exactly and an unbounded height, so it reports its
            // natural height.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // When no page has been measured, the first result stands; otherwise a second pass
            // fixes the pager's height at that of the tallest page.
            if (height > 0) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }
}
