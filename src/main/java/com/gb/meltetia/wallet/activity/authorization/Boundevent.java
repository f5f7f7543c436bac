/*
 * Mutable holder for one name string, read and written through a plain getter and setter with no
 * checks.
 */
package com.gb.meltetia.wallet.activity.authorization;

public class Boundevent {

String boundname;

    public String getBoundname() {
        return boundname;
    }

    public void setBoundname(String boundname) {
        this.boundname = boundname;
    }
}
