/*
 * Holds a three-level area tree read from JSON, where each node carries an id, a parent id, a name
 * and a hot flag. The city list reads only the first two levels.
 */
package com.dorrivan.cityselect.bean;

import java.util.List;

public class AreasBean {

    public int id;
    public int parent_id;
    public String name;
    /**
     * A value of 1 marks the entry as hot when CityPickerActivity builds its City objects.
     */
    public int is_hot;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {
        public int id;
        public int parent_id;
        public String name;
        public int is_hot;
        public List<ChildrenBean> children;
        /**
         * The third, innermost level. The city list never reads it.
         */
        public static class ChildrenBean {
            public int id;
            public int parent_id;
            public String name;
            public int is_hot;
        }

    }


}
