/*
 * One evaluation sub-entry keyed by order and employee codes, with a list name and list ID.
 */
package com.syravel.kinbos.app.client.bean;

public class ArgCommentSub {

    public String TelServiceCode;
    public String EmpCode;
    public String ListName;
    public String Listid;
    public boolean StopFlag;
    public int Id;
}
