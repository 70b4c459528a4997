/*
 * Plain data holder for one step's title, checked flag and time text.
 */
package com.syravel.kinbos.app.client.model;

public class Step {
    public String title;
    public boolean stagecheck;
    public String stagetime;

}
