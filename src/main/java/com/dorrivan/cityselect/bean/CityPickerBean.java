/*
 * Response whose data wraps the top-level area list that the city picker parses from its asset
 * file.
 */
package com.dorrivan.cityselect.bean;

import java.util.List;

public class CityPickerBean extends BaseBean {

    public DataBean data;
    public static class DataBean {
        public List<AreasBean> areas;
    }
}
