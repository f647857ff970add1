/*
 * Operations the edit presenter calls to render and read the single-field edit form, covering text
 * entry, choice lists, a two-way choice and date picking.
 */
package com.brivimex.atelier.ui.file.details;

import com.brivimex.atelier.data.model.RealmString;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.Calendar;
import java.util.List;

public interface FileMileageView extends MvpView {

    void changeKeyBoard(int inputType);

    void showTitle(String title);

    void showTitle(int title);

    void showDescription(int message, Integer fileNumber);

    void showDescription(int message, String name, Integer fileNumber);

    void hideDescription();

    void showHint(int hint);

    void showValue(String value);

    void showLoading();

    /**
     * Index 0 means nothing is chosen; a positive index is one past the list position of the
     * stored value.
     */
    void showValueList(int index, List<RealmString> values);

    String getListValue();

    void closeSuccess();

    void cancelImeOptions();

    void showValueBoolean(int index);

    int getBooleanIndex();

    void disableEditTextAndAddListener(Calendar calendar);

    void dismissLoading();
}
