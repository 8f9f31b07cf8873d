package com.dorronor.shbstaff.model;

/**
 * App-wide values: the staff intro and type from the last account load, and the reminder switches
 * that SettingActivity saves in Hawk.
 */
public class Global {
    public static String intro;
    public static String from;
    public static boolean vibrator;
    public static boolean speech;
}
