package com.dorronor.shbstaff.model;

import java.util.List;

/**
 * A province with its cities, from staff/data/city.
 */
public class DataCity {
    public String province_name;
    public List<ChildrenEntity> children;

    public static class ChildrenEntity {
        public String city_id;
        public String city_name;
    }
}
