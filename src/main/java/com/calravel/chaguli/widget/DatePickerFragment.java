package com.calravel.chaguli.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.calravel.chaguli.mvp.events.DateSetEvent;
import com.calravel.chaguli.mvp.rxbus.RxBus;

import java.util.Calendar;

/**
 * Posts the chosen date on RxBus as a DateSetEvent.
 */
public class DatePickerFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(),
                (view, year, month, day) -> RxBus.get().post("date", new DateSetEvent(year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
}
