/*
 * A date-picking dialog: it inflates a calendar layout, lets a CalendarConfigurer adjust the
 * MaterialCalendarView, preselects today and then keeps the latest selected day through
 * onDateSelected. Tapping OK hands that day to the OnDateConfirmListener. Listeners come from the
 * setters or public fields, and onAttach fills any that are still missing from the host context,
 * which the framework attaches before it asks for the dialog.
 */
package com.jalvotec.carbehalfservice.ui.order.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvotec.carbehalfservice.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.util.Calendar;


/**
 * Shows a single-selection calendar and passes the chosen day to confirmListener when OK is
 * pressed. Both calendarConfigurer and confirmListener must be set before the dialog is created or
 * shown; when the system builds the dialog again (rotation, restore), the screen it is attached to
 * supplies them.
 */
public class ReturnRecordAddDialog extends RxAppCompatDialogFragment implements OnDateSelectedListener {
    private MaterialCalendarView calendarView;
    private CalendarDay selectedDay;
    public OnDateConfirmListener confirmListener;
    public CalendarConfigurer calendarConfigurer;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener set through a setter wins; the host context is used only when the field is
        // still null and the context implements the interface.
        if (calendarConfigurer == null && context instanceof CalendarConfigurer) {
            calendarConfigurer = (CalendarConfigurer) context;
        }
        if (confirmListener == null && context instanceof OnDateConfirmListener) {
            confirmListener = (OnDateConfirmListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_calendar, null);
        calendarView = view.findViewById(R.id.calendarView);
        // calendarConfigurer must be non-null by now, from a setter or from the host; otherwise
        // this call throws.
        calendarConfigurer.configure(calendarView);
        calendarView.setOnDateChangedListener(this);
        // Today is shown selected and is also stored in selectedDay directly, so pressing OK
        // without touching the calendar confirms today.
        calendarView.setSelectedDate(Calendar.getInstance().getTime());
        selectedDay = CalendarDay.from(Calendar.getInstance().getTime());
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.order_return_number_calendar)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the day held when OK is tapped; confirmListener must be non-null
                        // at this point.
                        confirmListener.onDateConfirm(selectedDay);
                    }
                })
                .create();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Only selections update the field; a deselect event leaves the last picked day in place.
        if (selected) {
            selectedDay = date;
        }
    }

    public void setOnDateConfirmListener(OnDateConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCalendarConfigurer(CalendarConfigurer calendarConfigurer) {
        this.calendarConfigurer = calendarConfigurer;
    }

    public interface OnDateConfirmListener {
        void onDateConfirm(CalendarDay date);
    }

    public interface CalendarConfigurer {
        void configure(MaterialCalendarView calendarView);
    }
}
