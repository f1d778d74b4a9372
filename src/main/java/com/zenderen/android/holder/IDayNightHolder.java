/*
 * Keeps one shared night-mode flag; the interface field is implicitly static final, so every user
 * shares one DayNightInfoHolder.
 */
package com.zenderen.android.holder;

public interface IDayNightHolder {


    DayNightInfoHolder dayNightInfo = new DayNightInfoHolder();

    class DayNightInfoHolder {
        boolean isNightInfo;

        public boolean isNightInfo() {
            return isNightInfo;
        }

        public void setNightInfo(boolean nightInfo) {
            isNightInfo = nightInfo;
        }
    }


}
