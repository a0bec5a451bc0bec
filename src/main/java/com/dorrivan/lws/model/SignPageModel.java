package com.dorrivan.lws.model;

import java.util.List;

/**
 * The user's sign-ins: the count of days in a row and the sign-ins of the week.
 */
public class SignPageModel {

    public int signInDay;
    public List<SignModel> list;

    public int getSignInDay() {
        return signInDay;
    }

    public List<SignModel> getList() {
        return list;
    }

    /**
     * One sign-in: its date and its day of the week (0 is Sunday).
     */
    public static class SignModel {

        public String date;
        public int dayOfWeek;

        public String getDate() {
            return date;
        }

        public int getDayOfWeek() {
            return dayOfWeek;
        }
    }
}
