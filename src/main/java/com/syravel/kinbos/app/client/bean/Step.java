/*
 * One stage entry: title, time text and a checked flag.
 */
package com.syravel.kinbos.app.client.bean;

public class Step {

    public String title;
    public String stagetime;
    public boolean stagecheck;
}
