/*
 * Orders File objects by predicted end date in epoch milliseconds, with missing dates sorting
 * last.
 */
package com.brivimex.atelier.data.model.comparators;

import com.brivimex.atelier.data.model.File;

public class FileDeliveryDateComparator extends LongComparator<File> {

    @Override
    public Long getValue(File file) {
        return file != null && file.getPredictedEndDate() != null ? file.getPredictedEndDate().getTime() : null;
    }
}
