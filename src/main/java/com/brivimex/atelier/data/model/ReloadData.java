/*
 * Event carrying whether a reload is wanted; the no-argument constructor leaves the flag false.
 */
package com.brivimex.atelier.data.model;

public class ReloadData {
    private boolean reload;

    public ReloadData(){

    }

    public ReloadData(boolean reload){
        this.reload = reload;
    }

    public boolean isReload() {
        return reload;
    }
}
