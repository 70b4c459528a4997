/*
 * Main evaluation: order and employee codes, int level, text, stop flag and ID.
 */
package com.syravel.kinbos.app.client.bean;

public class ArgCommentMain {
    public String TelServiceCode;
    public String EmpCode;
    public int EvaluationLevel;
    public String Evaluation;
    public boolean StopFlag;
    public int Id;
}
