// Stand-in for GridPagerSnapHelper's GridPagerUtils: fills the last page with filler items and
// reorders the data so a horizontal grid shows each page row by row.
package com.hhl.gridpagersnaphelper;

import com.hhl.gridpagersnaphelper.transform.AbsRowDataTransform;

import java.util.ArrayList;
import java.util.List;

public final class GridPagerUtils {

    private GridPagerUtils() {
    }

    public static <T> List<T> transformAndFillEmptyData(AbsRowDataTransform<T> transform, List<T> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return new ArrayList<>();
        }
        int pageSize = transform.getRow() * transform.getColumn();
        List<T> filled = new ArrayList<>(dataList);
        int remainder = filled.size() % pageSize;
        if (remainder != 0) {
            for (int i = remainder; i < pageSize; i++) {
                filled.add(transform.a(filled.size()));
            }
        }

        List<T> result = new ArrayList<>(filled);
        for (int i = 0; i < filled.size(); i++) {
            int position = transform.c(i, transform.getColumn(), transform.getRow());
            result.set(position, filled.get(i));
        }
        return result;
    }
}
