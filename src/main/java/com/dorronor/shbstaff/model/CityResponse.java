/*
 * error and message carry the reply's status; data holds the provinces with their cities.
 */
package com.dorronor.shbstaff.model;

import java.util.List;

/**
 * Reply of staff/data/city.
 */
public class CityResponse {
    public String error;
    public String message;
    public List<DataCity> data;
}
