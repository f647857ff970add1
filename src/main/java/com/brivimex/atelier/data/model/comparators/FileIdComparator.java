/*
 * Orders File objects by order number; a null file gives a null key, which sorts last.
 */
package com.brivimex.atelier.data.model.comparators;

import com.brivimex.atelier.data.model.File;

public class FileIdComparator extends IntComparator<File> {

    @Override
    public Integer getValue(File file) {
        return file == null ? null : file.getOrderNr();
    }
}
